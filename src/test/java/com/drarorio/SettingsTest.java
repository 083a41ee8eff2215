/*
 * Drives the settings page and the screens it opens under Robolectric, with sign-in, the test
 * server, and the dialog and tap helpers coming from AppTest. settings() and opened() are the
 * shared path: build the dashboard, switch to settings, drain the main looper, click a row and
 * read the class of the next started activity. Other tests cover the guest view, the text reader
 * and its mail link, profile editing, and logout cleanup of the session, lists and downloads. The
 * last test covers the stored night mode.
 */
package com.drarorio;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.cart.CartState;
import app.core.AppInitializer;
import app.session.SessionManager;

import com.drarorio.app.Scope;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.activity.AuthenticationActivity;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.EditProfileActivity;
import com.drarorio.ui.activity.LoginActivity;
import com.drarorio.ui.activity.MyActivePlansActivity;
import com.drarorio.ui.activity.PlansActivity;
import com.drarorio.ui.activity.ReadActivity;
import com.drarorio.ui.activity.UiModeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Builds a fresh dashboard, taps the settings tab and runs the main looper so the settings
     * page is laid out before callers read its views.
     */
    private DashboardActivity settings() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.setting).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static String opened(DashboardActivity dashboard, int row) {
        // The looper is drained first so work queued by earlier clicks has run before this one. If
        // the row started nothing, getNextStartedActivity returns null and getComponent throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dashboard.findViewById(row).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void settingsShowTheUserAndOpenEachScreen() throws Exception {
        signIn();
        DashboardActivity dashboard = settings();
        List<String> texts = texts(dashboard.findViewById(R.id.vp_dashboard));
        assertTrue(texts.contains("Demo Viewer"));
        assertTrue(texts.contains("demo@drarorio.example"));
        assertTrue(texts.contains("9876543210"));
        assertTrue(texts.contains("1.0.11"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.login_signup).getVisibility());
        assertEquals(EditProfileActivity.class.getName(), opened(dashboard, R.id.et_profile));
        assertEquals(MyActivePlansActivity.class.getName(), opened(dashboard, R.id.activeplan));
        assertEquals(PlansActivity.class.getName(), opened(dashboard, R.id.upgrade_plans));
        assertEquals(UiModeActivity.class.getName(), opened(dashboard, R.id.theme));
        // The privacy row is checked by the filename extra it passes, not by the screen it opens.
        tap(dashboard.findViewById(R.id.privacypolicy));
        assertEquals("privacy_policy.txt", shadowOf(dashboard).getNextStartedActivity().getStringExtra("filename"));
    }

    @Test
    public void aGuestSeesTheSignInRowOnly() {
        DashboardActivity dashboard = settings();
        // A guest sees NA in place of the user details, and the logout row is hidden.
        assertTrue(texts(dashboard.findViewById(R.id.vp_dashboard)).contains("NA"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.logout).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(dashboard, R.id.login_signup));
    }

    @Test
    public void readerShowsTheTextsAndTheFeedbackLinkOpensMail() {
        DashboardActivity dashboard = settings();
        dashboard.findViewById(R.id.termsandconditions).performClick();
        // Replaying the captured intent builds the screen the row would open, with the same
        // extras, so its loaded text can be read.
        ReadActivity terms = Robolectric.buildActivity(ReadActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.text)).getText().toString().startsWith("Terms of use"));

        dashboard.findViewById(R.id.feedback).performClick();
        ReadActivity feedback = Robolectric.buildActivity(ReadActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        TextView text = feedback.findViewById(R.id.text);
        // The first clickable span in the feedback text is taken as the mail link. Its click
        // starts the mail intent from the reader, which is why the intent is read from feedback
        // and not from dashboard.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@drarorio.example", mail.getDataString());
    }

    @Test
    public void editProfileSavesToTheServerAndTheSession() throws Exception {
        signIn();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Demo", ((TextView) edit.findViewById(R.id.fname)).getText().toString());
        edit.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, which is why the field then shows
        // 1990-05-12.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained so any work queued by the positive button has run before the field
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1990-05-12", ((TextView) edit.findViewById(R.id.dob)).getText().toString());
        ((EditText) edit.findViewById(R.id.gender)).setText("female");
        edit.findViewById(R.id.save).performClick();
        // The test waits for the screen to finish before it checks the server record and the
        // session, since saving completes later than the click.
        waitFor("the screen to close", edit::isFinishing);
        assertEquals("1990-05-12", server.user("demo@drarorio.example").get("dob").getAsString());
        assertEquals("female", SessionManager.getInstance().getLoginData().gender);
    }

    @Test
    public void logoutClearsTheSessionListsAndDownloads() throws Exception {
        signIn();
        // A download row and a file under media in external storage are created so that logout has
        // something to remove.
        DownloadStrand strand = new DownloadStrand();
        strand.setId("m1");
        strand.downloadUrl = "http://127.0.0.1/media/m1/master.m3u8";
        DownloadRepository.getInstance().insertStrand(strand);
        File file = new File(Scope.getInstance().getExternalFilesDir(null), "media/stored");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        addToList("fav", "m1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Opening My List loads the favourites into the cart state. The wait makes activeItems
        // non-null first, so the later null check proves that logout cleared it.
        dashboard.findViewById(R.id.myList).performClick();
        waitFor("the favourites", () -> CartState.getInstance().activeItems != null);
        tap(dashboard.findViewById(R.id.setting));
        tap(dashboard.findViewById(R.id.logout));
        assertTrue(dialogTexts().contains("Are you sure you want to logout ?"));
        // Session and list state are asserted right after the confirm click, so clearing them must
        // happen before the click returns.
        dialog().findViewById(R.id.btn_positive).performClick();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(CartState.getInstance().activeItems);
        // The landing screen is followed back to the dashboard, and the removal of the file and
        // the download row is waited for since it finishes later.
        AuthenticationActivity landing = follow(dashboard, AuthenticationActivity.class);
        follow(landing, DashboardActivity.class);
        waitFor("the downloads to go", () -> !file.exists() && DownloadsTest.row("m1") == null);
    }

    @Test
    public void themePickerAppliesAndKeepsTheNightMode() {
        UiModeActivity picker = Robolectric.buildActivity(UiModeActivity.class).setup().get();
        for (RadioButton button : new RadioButton[]{picker.findViewById(R.id.radio_dark)}) {
            button.setChecked(true);
        }
        picker.findViewById(R.id.btn_apply).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(DashboardActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Night mode is reset to follow-system before the initializer runs again, so the second
        // assertion shows the dark choice was stored and re-applied at start, not left in memory.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppInitializer.init(Scope.getInstance());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Reset again so the static night mode set here does not carry into other tests in the
        // same JVM.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
