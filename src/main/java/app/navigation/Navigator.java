/*
 * One shared instance opens every screen through a single start helper, which launches the intent
 * and can drop the transition animation when the context is an Activity. Each open method builds
 * its intent with the extras keys its screen reads, so a renamed key must change on both sides.
 * openContentItem and openCoupons differ from the rest: the first also records the chosen content
 * in CartState, and the second waits for a result.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.cart.CartState;
import app.content.Content;

import com.drarorio.ui.activity.AuthenticationActivity;
import com.drarorio.ui.activity.CouponsActivity;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.EditProfileActivity;
import com.drarorio.ui.activity.LoginActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.MyActivePlansActivity;
import com.drarorio.ui.activity.PlansActivity;
import com.drarorio.ui.activity.ReadActivity;
import com.drarorio.ui.activity.RegistrationActivity;
import com.drarorio.ui.activity.SearchActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;
import com.drarorio.ui.activity.UiModeActivity;
import com.drarorio.ui.activity.ViewAllActivity;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class Navigator {
    private static Navigator instance;

    public static synchronized Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * overridePendingTransition(0, 0) must follow startActivity to cancel that launch's animation.
     * With a non-Activity context the flag is ignored and the default animation plays.
     */
    private void start(Context context, Intent intent, boolean noAnimation) {
        context.startActivity(intent);
        if (noAnimation && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void openLogin(Context context, boolean noAnimation) {
        start(context, new Intent(context, LoginActivity.class), noAnimation);
    }

    public void openRegistration(Context context, boolean noAnimation) {
        start(context, new Intent(context, RegistrationActivity.class), noAnimation);
    }

    public void openAuthentication(Context context, boolean noAnimation) {
        start(context, new Intent(context, AuthenticationActivity.class), noAnimation);
    }

    public void openDashboard(Context context) {
        // CLEAR_TOP closes every screen above an existing dashboard in the task and returns to
        // that dashboard, so going home never stacks a second one.
        start(context, new Intent(context, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), false);
    }

    public void openPlans(Context context) {
        start(context, new Intent(context, PlansActivity.class), false);
    }

    public void openMyPlans(Context context) {
        start(context, new Intent(context, MyActivePlansActivity.class), false);
    }

    public void openEditProfile(Context context) {
        start(context, new Intent(context, EditProfileActivity.class), false);
    }

    public void openUiMode(Context context) {
        start(context, new Intent(context, UiModeActivity.class), false);
    }

    public void openSearch(Context context) {
        start(context, new Intent(context, SearchActivity.class), false);
    }

    public void openCoupons(Activity activity, int requestCode) {
        // The result comes back to this activity's onActivityResult under the given requestCode.
        activity.startActivityForResult(new Intent(activity, CouponsActivity.class), requestCode);
    }

    public void openViewAll(Context context, String tags) {
        start(context, new Intent(context, ViewAllActivity.class).putExtra("tag_filter", tags), false);
    }

    public void openReader(Context context, String title, int textId, String filename, boolean enableLogo) {
        Intent intent = new Intent(context, ReadActivity.class)
                .putExtra("title", title)
                .putExtra("TEXT_ID", textId)
                .putExtra("filename", filename)
                .putExtra("ENABLE_LOGO", enableLogo);
        start(context, intent, false);
    }

    public void openContentItem(Context context, Content content) {
        CartState.getInstance().setSelected(content);
        // Only a type of exactly "movie" opens the movie screen; any other type, or null, opens
        // the show screen. The selection is recorded first, so the detail screen finds it when it
        // starts.
        Class<?> screen = "movie".equals(content.type) ? MovieDetailActivity.class : ShowDetailsActivity.class;
        start(context, new Intent(context, screen).putExtra("id", content.id), false);
    }

    public void sendFeedbackEmail(Context context, String address) {
        // The address goes into a mailto URI for ACTION_SENDTO, so only email apps offer to handle
        // it. startActivity throws ActivityNotFoundException to the caller when no such app is
        // installed.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)), false);
    }

    public void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false);
    }
}
