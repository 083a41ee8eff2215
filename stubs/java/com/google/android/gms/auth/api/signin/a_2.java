// Stand-in for GoogleSignIn.getClient (no registry serves it), under the name the code calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Ignores both arguments, and every call gives a new client.
 */
public class a_2 {
    public static GoogleSignInClient a(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
