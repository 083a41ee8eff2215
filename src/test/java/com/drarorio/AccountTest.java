/*
 * Exercises the app's account flows through its real screens against the local API server started
 * by the shared base class: email sign-in and its errors, sign-up checks, forgotten passwords,
 * session expiry, and Google and Facebook sign-in. Each test builds a screen with Robolectric,
 * fills its fields through type, clicks its buttons, and then waits with waitFor for replies that
 * come back on worker threads. Outcomes are read from three places: the intents a screen started,
 * the texts of the dialog on screen, and the SessionManager singleton or the server's stored
 * users. Some tests call the reply handlers directly to cover replies the server never sends.
 */
package com.drarorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;


import app.auth.SocialAuthPresenter;
import app.model.ApiResponse;
import app.model.User;
import app.network.api.ResponseCallback;
import app.params.BundleCallback;
import app.params.InternetChecker;
import app.session.SessionManager;

import apiserver.ApiServer;

import com.drarorio.ui.activity.AuthenticationActivity;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.LoginActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.PlansActivity;
import com.drarorio.ui.activity.RegistrationActivity;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Sets a field's text directly, without key events. It fails with a ClassCastException if the
     * id does not resolve to an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a fully set-up registration screen with fixed name and email values and the given
     * mobile and passwords. It also clicks the privacy-policy checkbox once, so a caller that
     * clicks it again leaves the box unticked.
     */
    private static RegistrationActivity registration(String mobile, String password, String confirm) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.fname, "Asha");
        type(registration, R.id.lname, "Rao");
        type(registration, R.id.email, "asha@drarorio.example");
        type(registration, R.id.mobile, mobile);
        type(registration, R.id.password, password);
        type(registration, R.id.confirm_password, confirm);
        registration.findViewById(R.id.cb_provacy_policy).performClick();
        return registration;
    }

    @Test
    public void emailSignInSavesTheSessionAndOpensTheDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "demo@drarorio.example");
        type(login, R.id.password, "Demo@1234");
        login.findViewById(R.id.sign_in).performClick();
        // The sign-in reply arrives on another thread, so the test polls until the screen has
        // started something. peek leaves the intent in place, so the next line can still read it.
        waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SessionManager.getInstance().isLoggedIn());
        assertEquals("demo@drarorio.example", SessionManager.getInstance().getUserName());
    }

    @Test
    public void signInMistakesAreCaught() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "demo@drarorio");
        type(login, R.id.password, "whatever");
        login.findViewById(R.id.sign_in).performClick();
        // A badly formed address gets its error dialog straight away, with no wait, so the check
        // is made on the device before any request.
        assertTrue(dialogTexts().contains(login.getString(R.string.error_email)));
        // Closing the error dialog is needed before the second attempt, so that dialog() later
        // finds the server's dialog rather than this one.
        dialog().findViewById(R.id.btn_positive).performClick();

        type(login, R.id.email, "demo@drarorio.example");
        type(login, R.id.password, "Wrong@1234");
        login.findViewById(R.id.sign_in).performClick();
        // Only a well-formed address reaches the server, and its error text shows in the dialog
        // unchanged.
        waitFor("the server's message", () -> dialogTexts().contains("Invalid email or password"));
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void repliesThatArriveAfterTheSignInScreenClosesAreDropped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SocialAuthPresenter presenter = new SocialAuthPresenter(login, login);
        // release comes before any result arrives, so both replies below, a user and an error,
        // reach a presenter that should no longer act on them.
        presenter.release();
        Bundle reply = new Bundle();
        reply.putParcelable("success", new User());
        reply.putString("error", "Invalid email or password");
        // A reply that carries a User still saves no session after release, which the assertion
        // below shows.
        presenter.onResult(101, reply);
        presenter.onResultWithMessage(103, reply, "Something went wrong, Please try again later.");
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void signUpRegistersAndAFirstSignInOpensThePlans() {
        RegistrationActivity registration = registration("98765-43210", "Secret@123", "Secret@123");
        registration.findViewById(R.id.sign_up).performClick();
        waitFor("the success dialog", () -> dialogTexts().contains(registration.getString(R.string.success_signUp)));
        // The mobile number was typed with a dash, "98765-43210", and the server holds
        // "9876543210", so the dash is removed before the number is sent.
        assertEquals("9876543210", server.user("asha@drarorio.example").get("mobile").getAsString());
        dialog().findViewById(R.id.btn_positive).performClick();
        // Confirming the success dialog starts the sign-in screen. follow checks that intent and
        // builds that screen.
        LoginActivity login = follow(registration, LoginActivity.class);

        type(login, R.id.email, "asha@drarorio.example");
        type(login, R.id.password, "Secret@123");
        login.findViewById(R.id.sign_in).performClick();
        // On this first sign-in the new account opens the plans screen rather than the dashboard.
        waitFor("the plans screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PlansActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpChecksRefuseBadInput() {
        // Each failing check below shows its own dialog and sends nothing. The weak password is
        // caught first.
        RegistrationActivity registration = registration("9876543210", "weak", "weak");
        registration.findViewById(R.id.sign_up).performClick();
        assertTrue(dialogTexts().contains(registration.getString(R.string.error_password)));
        dialog().findViewById(R.id.btn_positive).performClick();

        type(registration, R.id.password, "Secret@123");
        // The passwords differ only in their last digit, so only the confirm-password check fails.
        type(registration, R.id.confirm_password, "Secret@124");
        registration.findViewById(R.id.sign_up).performClick();
        assertTrue(dialogTexts().contains(registration.getString(R.string.error_confirm_password)));
        dialog().findViewById(R.id.btn_positive).performClick();

        type(registration, R.id.confirm_password, "Secret@123");
        // This second click unticks the privacy box that registration ticked, so now only the
        // policy check fails.
        registration.findViewById(R.id.cb_provacy_policy).performClick();
        registration.findViewById(R.id.sign_up).performClick();
        assertTrue(dialogTexts().contains("Please read and accept the privacy policy"));
        // None of the three attempts reached the server, since it holds no user for the address.
        assertNull(server.user("asha@drarorio.example"));
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownAddresses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "demo@drarorio.example");
        login.findViewById(R.id.forgot_password_link).performClick();
        waitFor("the success dialog", () -> dialogTexts().contains(login.getString(R.string.success_forgotPassword)));
        // resetRequests records the addresses the server was asked to reset, in the order asked.
        // Index 0 is the first request.
        assertEquals("demo@drarorio.example", server.resetRequests.get(0));
        dialog().findViewById(R.id.btn_positive).performClick();

        type(login, R.id.email, "nobody@drarorio.example");
        login.findViewById(R.id.forgot_password_link).performClick();
        // For an address the server does not know, its own error text shows.
        waitFor("the server's error", () -> dialogTexts().contains("No account uses this email address"));
    }

    @Test
    public void aStaleSessionIsLoggedOutToTheLandingScreen() throws Exception {
        signIn();
        MovieDetailActivity movie = details("trending", "The Long Road", MovieDetailActivity.class).get();
        // A fresh server keeps nothing from the sign-in, so the saved token is no longer valid.
        // api.url is pointed at the new server because it may listen on another port.
        server.stop();
        server = new ApiServer();
        System.setProperty("api.url", server.start());
        movie.findViewById(R.id.favourite).performClick();
        waitFor("the server's answer", () -> dialogTexts().contains("Your session has expired, please sign in again"));
        // Confirming the expiry dialog clears the session and starts the authentication screen.
        // follow asserts that this is the screen that starts.
        dialog().findViewById(R.id.btn_positive).performClick();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        follow(movie, AuthenticationActivity.class);
    }

    @Test
    public void repliesWithoutABodyACodeOrAScreenStillReachTheCaller() {
        // A CopyOnWriteArrayList lets waitFor read the list on the test thread while the callbacks
        // add to it.
        List<String> errors = new CopyOnWriteArrayList<>();
        BundleCallback caller = new BundleCallback() {
            @Override
            public void onResult(int id, Bundle data) {
                errors.add("result");
            }

            @Override
            public void onResultWithMessage(int id, Bundle data, String message) {
                errors.add(data.getString("error"));
            }
        };
        // A reply with no body is expected to reach the caller as an error with the text
        // "unsuccess".
        new ResponseCallback(1, caller).onResponse(null, Response.success(null));
        // A body with a message but no code passes that message on as the error.
        new ResponseCallback(1, caller).onResponse(null, Response.success(new Gson().fromJson("{\"msg\":\"no code\"}", ApiResponse.class)));
        // A code of 401 still reaches the caller, with the server's message as the error.
        new ResponseCallback(1, caller).onResponse(null, Response.success(new Gson().fromJson("{\"code\":401,\"msg\":\"expired\"}", ApiResponse.class)));
        waitFor("three answers", () -> errors.size() == 3);
        // containsAll ignores order. Because size is exactly 3 and "result" is not among the
        // wanted strings, none of the three replies went to onResult.
        assertTrue(errors.containsAll(List.of("unsuccess", "no code", "expired")));
    }

    @Test
    public void googleSignInSendsTheAccountToTheServer() {
        // Installs a fixed account that the Google sign-in flow will return. The finally block
        // clears it so that later tests do not see it.
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-42", "gina@drarorio.example", "Gina", "Lopez", "id-token", null));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.gmail_login).performClick();
            // Takes the sign-in intent so that a cancelled result can be fed back for it.
            ShadowActivity.IntentForResult cancelled = shadowOf(login).getNextStartedActivityForResult();
            // The connection check must have finished before the result is delivered.
            waitFor("the connection check", () -> InternetChecker.getInstance().isConnected);
            shadowOf(login).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
            // After the cancel, the most recent dialog must exist but must no longer be showing,
            // and no session is made.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            login.findViewById(R.id.gmail_login).performClick();
            ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
            // The second attempt is started with request code 101, which the OK result must match.
            assertEquals(101, request.requestCode);
            shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            waitFor("the session", () -> SessionManager.getInstance().isLoggedIn());
            assertEquals("gina@drarorio.example", SessionManager.getInstance().getUserName());
            // The server stores the account's given and family names joined by one space.
            assertEquals("Gina Lopez", server.user("gina@drarorio.example").get("name").getAsString());
        } finally {
            GoogleSignIn.setAccount(null);
        }
    }

    @Test
    public void facebookSignInWorksAndACancelShowsTheError() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.cb_provacy_policy).performClick();
        // No Facebook access token is set yet, so the OK result below must produce the "Canceled"
        // error dialog.
        registration.findViewById(R.id.fb_login).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(registration).getNextStartedActivityForResult();
        shadowOf(registration).receiveResult(cancelled.intent, Activity.RESULT_OK, new Intent());
        assertTrue(dialogTexts().contains("Canceled"));
        dialog().findViewById(R.id.btn_positive).performClick();

        // Installs a token that carries a display name and an email. The finally block clears it
        // again.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-7", "Farah Khan", "farah@drarorio.example"));
        try {
            registration.findViewById(R.id.fb_login).performClick();
            ShadowActivity.IntentForResult request = shadowOf(registration).getNextStartedActivityForResult();
            shadowOf(registration).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            waitFor("the session", () -> SessionManager.getInstance().isLoggedIn());
            assertEquals("farah@drarorio.example", SessionManager.getInstance().getUserName());
            // The token's single name field is not split, so the server stores an empty last_name.
            assertEquals("", server.user("farah@drarorio.example").get("last_name").getAsString());
        } finally {
            AccessToken.setCurrentAccessToken(null);
        }
    }
}
