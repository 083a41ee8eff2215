/*
 * The Builder collects a context and a client id; signIn builds sign-in options from that id and
 * starts the sign-in screen for a result.
 */
package social.google;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Starts the Google sign-in for a result with request code 101, which the screen hands to
 * SocialAuthPresenter.onActivityResult.
 */
public class GoogleLoginHelper {
    /**
     * Public so the screen can match the returned request code before passing the result on.
     */
    public static final int REQUEST_CODE = 101;
    private final Context context;
    private final String clientId;

    private GoogleLoginHelper(Builder builder) {
        this.context = builder.context;
        this.clientId = builder.clientId;
    }

    /**
     * The context must be an Activity, because the sign-in screen is started from it; any other
     * context fails the cast with ClassCastException.
     */
    public void signIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.a_2(GoogleSignInOptions.q).a(clientId).b().a();
        ((Activity) context).startActivityForResult(
                com.google.android.gms.auth.api.signin.a_2.a(context, options).getSignInIntent(), REQUEST_CODE);
    }

    public static class Builder {
        private Context context;
        private String clientId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public GoogleLoginHelper build() {
            return new GoogleLoginHelper(this);
        }
    }
}
