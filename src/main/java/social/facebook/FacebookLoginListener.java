/*
 * Receives the one outcome that FacebookLoginHelper forwards: a login result, an error or a
 * cancel.
 */
package social.facebook;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface FacebookLoginListener {
    void onFacebookSuccess(LoginResult loginResult);

    void onFacebookError(FacebookException facebookException);

    void onCancel();
}
