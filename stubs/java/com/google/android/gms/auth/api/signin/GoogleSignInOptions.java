// Stand-in for Google Sign-In options (no registry serves it), under the names the code calls;
// the stand-in sign-in needs none of the options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions q = new GoogleSignInOptions();

    /** Builder */
    public static class a_2 {

        public a_2(GoogleSignInOptions options) {
        }

        /** requestIdToken */
        public a_2 a(String clientId) {
            return this;
        }

        /** requestEmail */
        public a_2 b() {
            return this;
        }

        /** build */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
