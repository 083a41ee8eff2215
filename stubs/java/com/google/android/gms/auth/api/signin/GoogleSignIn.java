// Stand-in for Google Sign-In (no registry serves it): no account is signed in, so a sign-in
// answers cancelled, unless a test's own call has set one with setAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount account;

    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    /**
     * Ignores the intent, from which the SDK reads the account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return account != null ? new Task<>(account, null) : new Task<>(null, new ApiException(12501));
    }
}
