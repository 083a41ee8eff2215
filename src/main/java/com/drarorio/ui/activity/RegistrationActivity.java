/*
 * Runs the sign-up screen, which offers three routes: the email form, Google sign-in and Facebook
 * login. Each route is blocked until the privacy-policy checkbox is ticked. The
 * SocialAuthPresenter built in onCreate does the work and reports back through the
 * AuthResultListener callbacks onLoading, onSuccess, onSuccessMessage and onError. Results from
 * sign-in screens come back through onActivityResult and are handed to the presenter. The
 * presenter must be created after the views are bound, and it is released and dropped in
 * onDestroy.
 */
package com.drarorio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.auth.SocialAuthPresenter;
import app.navigation.Navigator;
import app.params.AppUtils;
import app.session.SessionManager;
import app.views.AuthResultListener;
import app.views.SocialLoginPresenter;

import com.facebook.login.widget.LoginButton;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener, AuthResultListener {

    /**
     * Created in onCreate and set to null in onDestroy, so it exists only between those two calls.
     */
    private SocialLoginPresenter registrationPresenter;

    /**
     * Filled by the view binding when ButterKnife.bind runs in onCreate, and set back to null when
     * it unbinds.
     */
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.fname)
    EditText firstname;
    @BindView(R.id.lname)
    EditText lastname;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    /**
     * Gates all three sign-up routes (gmail_login, fb_login and sign_up) in onClick.
     */
    @BindView(R.id.cb_provacy_policy)
    CheckBox privacy_policy;

    @Override
    public void onSuccessMessage(String message) {
        // The activity stays open until the user confirms the dialog; only then does it open login
        // and finish.
        hideLoadingDialog();
        showDialog("SUCCESS", message, (dialogInterface, i) -> {
            Navigator.getInstance()
                    .openLogin(RegistrationActivity.this, true);

            finish();
        });
    }

    @Override
    public void onSuccess() {
        // A first-time login goes to plans, and finishAffinity closes every activity below it in
        // the task, so back cannot return here. Otherwise only this activity finishes after the
        // dashboard opens.
        if (!SessionManager.getInstance().getLoginData().isFirstTimeLogin) {
            Navigator.getInstance()
                    .openDashboard(this);
            finish();
        } else {
            Navigator.getInstance()
                    .openPlans(this);
            finishAffinity();
        }
    }

    @Override
    public void onLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the results of the Google or Facebook sign-in screens would
        // never reach the presenter.
        registrationPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // The view binding wires back, sign_in_link, sign_up, gmail_login and fb_login to this
        // method, and the switch tells them apart by id.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.gmail_login:
                if (!privacy_policy.isChecked()) {
                    showDialog("ALERT", "Please read and accept the privacy policy", null);
                    // Returning here, rather than breaking, means no loading dialog appears when
                    // the checkbox is unticked.
                    return;
                }
                // This dialog is hidden again in onSuccessMessage or onError.
                showLoadingDialog();
                registrationPresenter.startGoogleSignIn();
                break;
            case R.id.fb_login:
                if (!privacy_policy.isChecked()) {
                    showDialog("ALERT", "Please read and accept the privacy policy", null);
                    return;
                }
                showLoadingDialog();
                // The visible fb_login view only stands in for the real button. It sets the read
                // permissions on the LoginButton given to the presenter in onCreate and then
                // clicks that button in code.
                LoginButton loginButton = findViewById(R.id.fb_login_button);
                loginButton.setReadPermissions("public_profile", "email");
                findViewById(R.id.fb_login_button).performClick();
                break;
            case R.id.sign_in_link:
                Navigator.getInstance()
                        .openLogin(this, true);
                finish();
                break;
            case R.id.sign_up:
                if (!privacy_policy.isChecked()) {
                    showDialog("ALERT", "Please read and accept the privacy policy", null);
                    return;
                }
                showLoadingDialog();
                // No field is checked here. The presenter gets the raw text in this order: email,
                // password, mobile, first name, last name, confirm password.
                registrationPresenter.register(email.getText().toString(),
                        password.getText().toString(),
                        mobile.getText().toString(),
                        firstname.getText().toString(),
                        lastname.getText().toString(),
                        confirmPassword.getText().toString());
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding needs the layout set first, and the returned unbinder is handed to the base
        // class.
        setUnbinder(ButterKnife.bind(this));
        // The activity is passed for both constructor arguments. attachLoginButton needs the
        // layout, so it must run after setContentView.
        registrationPresenter = new SocialAuthPresenter(this, this);
        registrationPresenter.attachLoginButton(findViewById(R.id.fb_login_button));
        // Makes the "Privacy Policy" words inside the sentence a blue clickable span that opens
        // the policy link.
        AppUtils.setClickableSpanWithAction(findViewById(R.id.tv_privacy_policy),
                "I confirm that I have read, consent and agree to the Privacy Policy",
                "Privacy Policy",
                Color.BLUE,
                "https://www.provider.example/policy");
    }

    @Override
    protected void onDestroy() {
        registrationPresenter.release();
        registrationPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onError(String errorMsg) {
        // The dialog work is posted to the UI thread. An empty or null message only hides the
        // loading dialog and shows no error.
        this.runOnUiThread(() -> {
            hideLoadingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                showDialog("ERROR", errorMsg, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }

}
