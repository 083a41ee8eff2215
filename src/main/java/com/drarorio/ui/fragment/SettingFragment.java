/*
 * Settings screen that shows the signed-in user's profile and routes taps to other screens. Each
 * onResume logs the screen and reads the session again. It fills the profile fields and switches
 * between the login entry and the plan and logout entries. onClick dispatches on the tapped view's
 * id to the Navigator. The logout entry first asks for confirmation in a dialog that is built once
 * and kept.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.ConfirmDialog;

import app.model.User;
import app.navigation.Navigator;
import app.params.ImageLoader;
import app.session.SessionManager;

import com.inspeero.ilimageview.ILCircularImageView;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.activity.BaseActivity;
import com.drarorio.ui.views.KeyIcon;

public class SettingFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.fname)
    TextView name;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.mobile)
    TextView mobile;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.profile_image)
    ILCircularImageView profile;

    @BindView(R.id.autoPlay)
    Switch autoPlay;

    @BindView(R.id.login_signup)
    KeyIcon login_signup;

    @BindView(R.id.activeplan)
    KeyIcon activePlans;

    @BindView(R.id.upgrade_plans)
    KeyIcon upgradePlans;

    @BindView(R.id.logout)
    KeyIcon logout;

    /**
     * Created on first use and reused for every later logout tap.
     */
    private ConfirmDialog logoutDialog;


    private void showLogoutDialog() {
        if (logoutDialog == null) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext());
            builder.setCancelable(false);
            builder.setPositiveText("Logout");
            builder.setTitle("ALERT");
            builder.setNegativeText("Cancel");
            builder.setMessage("Are you sure you want to logout ?");
            builder.setHideNegative(false);
            // The positive button casts the context to BaseActivity and logs out through it, so
            // the host must be a BaseActivity.
            builder.setPositiveListener((dialog, which) -> {
                ((BaseActivity) getContext()).logout(getContext());
            });
            logoutDialog = builder.build();
        }
        // Showing is skipped when the dialog is already up, so repeated taps do not stack it.
        if (!logoutDialog.isShowing())
            logoutDialog.show();
    }

    private void refreshProfile() {
        version.setText("1.0.11");

        // The profile fields are first filled from the stored user. When the session is not logged
        // in, they are overwritten with NA below.
        User user = SessionManager.getInstance().getLoginData();
        if (user != null) {
            // With no last name, the name reads as the first name followed by a trailing space.
            if (user.lastName == null)
                name.setText(user.firstName + " ");
            else
                name.setText(user.firstName + " " + user.lastName);

            email.setText(user.email);
            mobile.setText(user.mobile);
            ImageLoader.loadProfileImage(user.profilePic, profile);
        }
        // Exactly one group is visible: the login entry when logged out, or the three account
        // entries when logged in.
        if (!SessionManager.getInstance().isLoggedIn()) {
            name.setText("NA");
            email.setText("NA");
            mobile.setText("NA");
            ImageLoader.loadProfileImage(null, profile);
            login_signup.setVisibility(View.VISIBLE);
            activePlans.setVisibility(View.GONE);
            upgradePlans.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
        } else {
            login_signup.setVisibility(View.GONE);
            activePlans.setVisibility(View.VISIBLE);
            upgradePlans.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("Settings",SettingFragment.class.getSimpleName());

        // This runs on every resume, so changes from login, logout or profile editing appear when
        // the user returns.
        refreshProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding sets the view fields and the click listeners. They are usable only after this
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

    }

    @Override
    @OnClick
    public void onClick(View s) {

        // Called by SettingFragment_ViewBinding for each of the nine wired views, and the id picks
        // the destination.
        switch (s.getId()) {
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.privacypolicy:
                // Privacy policy and terms open the reader with a text file name and 0. Feedback
                // passes a string resource and no file instead.
                Navigator.getInstance().openReader(getContext(), "PRIVACY POLICY", 0, "privacy_policy.txt", false);
                break;
            case R.id.termsandconditions:
                Navigator.getInstance().openReader(getContext(), "TERMS OF USE", 0, "terms_and_cond.txt", false);
                break;
            case R.id.feedback:
                Navigator.getInstance().openReader(getContext(), "FEEDBACK", R.string.feedback, null, true);
                break;
            case R.id.login_signup:
                Navigator.getInstance().openLogin(getContext(), false);
                break;
            case R.id.et_profile:
                // Edit profile opens only when logged in. Otherwise the tap does nothing.
                if (SessionManager.getInstance().isLoggedIn())
                    Navigator.getInstance().openEditProfile(getContext());
                break;
            case R.id.activeplan:
                Navigator.getInstance().openMyPlans(getContext());
                break;
            case R.id.upgrade_plans:
                Navigator.getInstance().openPlans(getContext());
                break;
            case R.id.theme:
                Navigator.getInstance().openUiMode(getContext());
                break;
        }
    }
}
