// Stand-in for the Google Sign-In client (no registry serves it).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** signOut */
    public Task<Void> k() {
        GoogleSignIn.account = null;
        return new Task<>(null, null);
    }
}
