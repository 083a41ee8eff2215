// Stand-in for the Facebook SDK (no registry serves it): the signed-in Facebook account. None is
// set, so a login answers cancelled, unless a test's own call sets one.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * The token is kept only in this field; the SDK also persists it and notifies its trackers.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /** getToken */
    public String k() {
        return token;
    }

    /** getUserId */
    public String l() {
        return userId;
    }
}
