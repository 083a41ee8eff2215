// Stand-in for the Facebook LoginManager (no registry serves it), under the names the code calls.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.Profile;

public class m {
    private static final m instance = new m();

    /** getInstance */
    public static m b() {
        return instance;
    }

    /** logOut */
    public void a() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
