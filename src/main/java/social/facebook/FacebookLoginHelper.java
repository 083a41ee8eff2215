/*
 * The Builder collects the callback manager and the listener, build copies them into a helper, and
 * bind registers one callback on a login button that forwards each outcome to the listener. The
 * activity must pass its onActivityResult calls to the same CallbackManager, or the callback never
 * fires.
 */
package social.facebook;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

/**
 * Hands the Facebook login result of a LoginButton to the listener, through the caller's
 * CallbackManager.
 */
public class FacebookLoginHelper {
    private final CallbackManager callbackManager;
    private final FacebookLoginListener listener;

    private FacebookLoginHelper(Builder builder) {
        this.callbackManager = builder.callbackManager;
        this.listener = builder.listener;
    }

    public void bind(LoginButton loginButton) {
        // Success, cancel and error go to onFacebookSuccess, onCancel and onFacebookError. The
        // listener is called without a null check, so the builder needs one.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onFacebookSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFacebookError(error);
            }
        });
    }

    public static class Builder {
        private CallbackManager callbackManager;
        private FacebookLoginListener listener;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setCallbackManager(CallbackManager callbackManager) {
            this.callbackManager = callbackManager;
            return this;
        }

        public Builder setListener(FacebookLoginListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Values are read once here; later builder calls do not change a helper that is already
         * built.
         */
        public FacebookLoginHelper build() {
            return new FacebookLoginHelper(this);
        }
    }
}
