/*
 * Presenter for the login screen. It covers email login, registration, password reset, Google
 * sign-in and Facebook sign-in. Input checks run on the calling thread and report failures to the
 * view at once. Network calls run on new threads against the account store with request codes 101
 * (login), 102 (sign-up), 103 (social sign-in) and 104 (reset). onResult saves the user for codes
 * 101 and 103 and signals success. The photoUrl field links the start of a social sign-in to its
 * reply. After release, context, view and the callback manager are null, and onResult and
 * onResultWithMessage drop late replies.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.model.User;
import app.params.AppUtils;
import app.params.BundleCallback;
import app.params.InternetChecker;
import app.params.RequestParams;
import app.session.SessionManager;
import app.store.StoreProvider;
import app.views.AuthResultListener;
import app.views.SocialLoginPresenter;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

import social.facebook.FacebookLoginHelper;
import social.facebook.FacebookLoginListener;
import social.google.GoogleLoginHelper;

public class SocialAuthPresenter implements SocialLoginPresenter, BundleCallback, FacebookLoginListener {

    /**
     * Created in the constructor and shared two ways: attachLoginButton hands it to the Facebook
     * helper, and onActivityResult feeds it activity results. After release it is null.
     */
    private CallbackManager callbackManager;
    private AuthResultListener view;
    private Context context;
    /**
     * Written when a social sign-in starts and read when its code 103 reply arrives, where it
     * becomes the user's profilePic. There is one field, so the latest social attempt sets it.
     */
    private String photoUrl;

    public SocialAuthPresenter(Context context, AuthResultListener view) {
        this.context = context;
        this.view = view;
        this.callbackManager = CallbackManager.Factory.create();
    }


    private String getString(int stringId) {
        return context.getString(stringId);
    }

    /**
     * Shows loading and stores the picture URL before the thread starts, so the 103 reply can copy
     * it onto the user. The sign-in parameters use the provider name "facebook" and an empty
     * string as the third value.
     */
    private void signInWithFacebook(Profile profile, String email, String userId, String accessToken, String username, String profileId, String picUrl) {
        if (view == null) return;
        view.onLoading();
        photoUrl = picUrl;
        new Thread(() -> {
            AnalyticsLogger.logLogin("facebook", email);
            StoreProvider.getAccountStore().signIn(context, this, 103, RequestParams.getInstance().buildSocialLoginParams(email, username, "", "facebook", accessToken, userId, picUrl));
        }).start();
    }

    private void signInWithGoogle(GoogleSignInAccount account) {
        view.onLoading();
        new Thread(() -> {
            // Set inside the worker thread, but before signIn is called, so the value is in place
            // before any reply. An account without a photo stores an empty string.
            photoUrl = account.s() != null ? account.s().toString() : "";
            AnalyticsLogger.logLogin("gmail", account.h());
            StoreProvider.getAccountStore().signIn(context, this, 103, RequestParams.getInstance().buildSocialLoginParams(account.h(), account.p(), account.l(), "google", account.r(),
                    account.q(), photoUrl));
        }).start();
    }

    /**
     * Checks the email first, then that the password is non-empty, and reports only the first
     * failure to the view. For example, a bad email with an empty password shows only the email
     * error.
     */
    private boolean validateEmailLogin(String email, String pass) {
        String message = null;
        if (!AppUtils.isValidEmail(email))
            message = getString(R.string.error_email);
        else if (pass.isEmpty())
            message = "Please enter password.";
        if (message == null)
            return true;

        view.onError(message);
        return false;
    }

    /**
     * Checks run in order and stop at the first failure. When the email or password check fails,
     * validateEmailLogin has already reported the error, so this returns false without calling
     * onError again.
     */
    private boolean validateRegistration(String email, String pass, String phone, String firstName, String lastName, String confirmPass) {
        String message = null;
        if (firstName.isEmpty())
            message = "First Name cannot be empty";
        else if (lastName.isEmpty())
            message = "Last name cannot be empty";
        else if (!validateEmailLogin(email, pass))
            return false;
        else if (!AppUtils.isValidPassword(pass))
            message = getString(R.string.error_password);
        else if (!pass.equals(confirmPass))
            message = getString(R.string.error_confirm_password);
        else if (!AppUtils.isValidPhone(phone))
            message = "Not a valid 10-digit phone number ";
        else return true;

        view.onError(message);
        return false;
    }

    @Override
    public void onCancel() {
        view.onError("Canceled");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that are not OK show "No Internet Connection." when offline and an empty message
        // otherwise.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
                try {
                    // getResult throws ApiException when Google sign-in fails. The catch below
                    // ignores it, so the view gets no error and stays as it was.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    if (account != null)
                        signInWithGoogle(account);
                    Log.e(getClass().getSimpleName(), "onActivityResult: ");
                } catch (ApiException e) {
                }
            } else if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else {

            view.onError(!InternetChecker.getInstance().isConnected ? "No Internet Connection." : "");
        }
    }

    @Override
    public void onResult(int reqCode, Bundle success) {
        // A null view means release was called, so late replies are dropped here.
        if (view == null) return;
        User user = null;
        switch (reqCode) {
            case 101:
                user = (User) success.get("success");
                break;

            case 103:
                user = (User) success.get("success");
                // The server's user takes the picture URL recorded when the social sign-in
                // started.
                user.profilePic = photoUrl;
                break;

            // Sign-up and password reset only show a success text; neither saves a user nor logs
            // in.
            case 102:
                view.onSuccessMessage(getString(R.string.success_signUp));
                return;

            case 104:
                view.onSuccessMessage(getString(R.string.success_forgotPassword));
                return;

            default:
                return;
        }

        // Only codes 101 and 103 reach this point; every other case has already returned.
        SessionManager.getInstance().saveLoginData(user);
        view.onSuccess();
    }

    @Override
    public void onResultWithMessage(int reqCode, Bundle error, String message) {
        if (view == null) return;
        switch (reqCode) {

            case 101:
            case 102:
            case 104:
                view.onError((String) error.get("error"));
                break;
            // Code 103 serves both providers, so a failed social sign-in signs out of Facebook and
            // Google before the error is shown.
            case 103:
                AppUtils.logOutFacebook();
                AppUtils.signOutGoogle(context);
                view.onError((String) error.get("error"));
                break;
        }
    }

    @Override
    public void onFacebookError(FacebookException facebookException) {
        if (facebookException != null)
            view.onError(facebookException.getMessage());
    }

    @Override
    public void onFacebookSuccess(LoginResult loginResult) {
        if (loginResult != null && loginResult.getAccessToken() != null) {
            // The callback reads the email from the Graph response, using an empty string when it
            // is missing. With a current Profile, name, id and a 200x200 picture come from the
            // Profile. Without one, the name comes from the response and both id and image stay
            // empty.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                String imageUrl = "";
                String email = object.optString("email", "");
                String name, id;
                if (Profile.getCurrentProfile() != null) {
                    name = Profile.getCurrentProfile().b();
                    id = Profile.getCurrentProfile().a();
                    imageUrl = Profile.getCurrentProfile().getProfilePictureUri(200, 200).toString();
                } else {
                    name = object.optString("name", "");
                    id = "";
                }
                signInWithFacebook(Profile.getCurrentProfile(), email, loginResult.getAccessToken().l(), loginResult.getAccessToken().k(), name, id, imageUrl);
            });

            Bundle parameters = new Bundle();
            // Limits the Graph "me" response to these fields; the callback reads email and,
            // without a Profile, name.
            parameters.putString("fields", "id,name,email,gender");

            request.setParameters(parameters);
            request.b();
        }
    }

    @Override
    public void attachLoginButton(LoginButton loginButton) {
        // Binds the button with the shared callbackManager and this object as listener. Results
        // forwarded from onActivityResult then reach onFacebookSuccess or onFacebookError.
        FacebookLoginHelper.Builder builder = new FacebookLoginHelper.Builder();
        builder.setContext(context);
        builder.setCallbackManager(callbackManager);
        builder.setListener(this);

        builder.build().bind(loginButton);
    }

    @Override
    public void sendPasswordReset(String email) {
        // An invalid email is reported at once and no request is sent.
        if (AppUtils.isValidEmail(email)) {
            new Thread(() -> {
                StoreProvider.getAccountStore().resetPassword(context, this, 104, RequestParams.getInstance().buildEmailParams(email));
            }).start();
        } else {
            view.onError(getString(R.string.error_email));
        }
    }

    @Override
    public void login(String username, String password) {
        // Validation runs on the caller's thread; only when it passes does a thread sign in with
        // code 101.
        if (validateEmailLogin(username, password))
            new Thread(() -> {
                AnalyticsLogger.logLogin("email_password", username);
                StoreProvider.getAccountStore().signIn(context, this, 101, RequestParams.getInstance().buildLoginParams(username, password));
            }).start();
    }

    @Override
    public void register(String email, String password, String phone, String firstName, String lastName, String confirmPassword) {
        if (validateRegistration(email, password, phone, firstName, lastName, confirmPassword))
            new Thread(() -> {
                AnalyticsLogger.logSignUp("register", email);
                // isValidPhone lets spaces and dashes through, so only the digits reach parseLong.
                StoreProvider.getAccountStore().signUp(context, this, 102, RequestParams.getInstance().buildSignupParams(firstName, lastName, email, Long.parseLong(phone.replaceAll("\\D", "")),
                        password, 1));
            }).start();
    }

    @Override
    public void startGoogleSignIn() {
        GoogleLoginHelper.Builder builder = new GoogleLoginHelper.Builder();
        builder.setContext(context);
        // The client id comes from string resources. The Google result comes back through
        // onActivityResult under GoogleLoginHelper.REQUEST_CODE.
        builder.setClientId(getString(R.string.google_client_id));
        builder.build().signIn();
    }

    /**
     * Clears the screen references. Afterwards onActivityResult skips Facebook forwarding because
     * callbackManager is null, and replies that arrive later are dropped.
     */
    @Override
    public void release() {
        this.context = null;

        this.view = null;

        this.callbackManager = null;
    }
}
