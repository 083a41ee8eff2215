// Stand-in for Google Sign-In options (no registry serves it), under the names the code calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions q = new GoogleSignInOptions(null, false);
    public final String serverClientId;
    public final boolean email;

    GoogleSignInOptions(String serverClientId, boolean email) {
        this.serverClientId = serverClientId;
        this.email = email;
    }

    /** Builder */
    public static class a_2 {
        private String serverClientId;
        private boolean email;

        public a_2(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            email = options.email;
        }

        /** requestIdToken */
        public a_2 a(String clientId) {
            serverClientId = clientId;
            return this;
        }

        /** requestEmail */
        public a_2 b() {
            email = true;
            return this;
        }

        /** build */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(serverClientId, email);
        }
    }
}
