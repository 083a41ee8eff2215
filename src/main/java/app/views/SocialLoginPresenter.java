/*
 * Actions a login screen calls: binding the Facebook button, email login, registration, password
 * reset, Google sign-in, forwarding activity results and releasing screen references.
 */
package app.views;

import android.content.Intent;

import com.facebook.login.widget.LoginButton;

public interface SocialLoginPresenter {

    void attachLoginButton(LoginButton loginButton);

    void sendPasswordReset(String email);

    void login(String username, String password);

    void register(String email, String password, String phone, String firstName, String lastName, String confirmPassword);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void startGoogleSignIn();

    void release();
}
