// Stand-in for Google Sign-In (no registry serves it): the signed-in account; the short getters
// are the names the code calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final String idToken;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String email, String givenName, String familyName, String idToken, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    /** getEmail */
    public String h() {
        return email;
    }

    /** getGivenName */
    public String p() {
        return givenName;
    }

    /** getFamilyName */
    public String l() {
        return familyName;
    }

    /** getIdToken */
    public String r() {
        return idToken;
    }

    /** getId */
    public String q() {
        return id;
    }

    /** getPhotoUrl */
    public Uri s() {
        return photoUrl;
    }
}
