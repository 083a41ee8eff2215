/*
 * Sign-in screen offering email/password, Google and Facebook login, password reset and a link to
 * registration. Button clicks arrive through onClick, which usually shows the loading dialog and
 * hands the work to a SocialAuthPresenter. The presenter reports back through the
 * AuthResultListener methods. onSuccess sends first-time users to plans and others to the
 * dashboard. The presenter is created in onCreate, fed activity results, and released in
 * onDestroy.
 */
package com.drarorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.auth.SocialAuthPresenter;
import app.navigation.Navigator;
import app.session.SessionManager;
import app.views.AuthResultListener;
import app.views.SocialLoginPresenter;

import com.facebook.login.widget.LoginButton;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

public class LoginActivity extends BaseActivity implements View.OnClickListener, AuthResultListener {


    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;


    private SocialLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setUnbinder(ButterKnife.bind(this));
        setupFacebookLogin();
    }

    private void setupFacebookLogin() {
        // The activity is passed twice, once as the AuthResultListener whose onSuccess, onError
        // and other methods receive the results.
        presenter = new SocialAuthPresenter(this, this);
        // The Facebook LoginButton is wired here; the fb_login case clicks it programmatically.
        presenter.attachLoginButton(findViewById(R.id.fb_login_button));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter, whatever its requestCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Released and dropped before super.onDestroy.
        presenter.release();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero resource ids turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    @OnClick({R.id.sign_in, R.id.gmail_login, R.id.forgot_password_link, R.id.sign_up_link, R.id.fb_login, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in:
                showLoadingDialog();
                presenter.login(email.getText().toString(), password.getText().toString());
                break;
            case R.id.forgot_password_link:
                showLoadingDialog();
                presenter.sendPasswordReset(email.getText().toString());
                break;
            case R.id.sign_up_link:
                Navigator.getInstance().openRegistration(this, true);
                // Finished so that going back from registration does not return here.
                finish();
                break;
            case R.id.gmail_login:
                showLoadingDialog();
                presenter.startGoogleSignIn();
                break;
            case R.id.fb_login:
                showLoadingDialog();
                ((LoginButton) findViewById(R.id.fb_login_button)).setReadPermissions("public_profile", "email");
                findViewById(R.id.fb_login_button).performClick();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // First-time logins go to plans, and finishAffinity closes this activity and those below
        // it in the task; other logins open the dashboard and close only this screen.
        if (!SessionManager.getInstance().getLoginData().isFirstTimeLogin) {
            Navigator.getInstance().openDashboard(this);
            finish();
        } else {
            Navigator.getInstance().openPlans(this);
            finishAffinity();
        }
    }

    @Override
    public void onSuccessMessage(String message) {
        hideLoadingDialog();
        showDialog("SUCCESS", message, (dialog, which) -> {
        });
    }

    @Override
    public void onLoading() {
        showLoadingDialog();
    }

    @Override
    public void onError(String error) {
        // Posted to the UI thread so it works when called from another thread; the password is
        // cleared on every error, and a null or empty message only hides the loading dialog.
        this.runOnUiThread(() -> {
            hideLoadingDialog();
            password.getText().clear();
            if (!TextUtils.isEmpty(error))
                showErrorDialog(error, null);
        });
    }
}
