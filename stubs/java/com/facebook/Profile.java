// Stand-in for the Facebook SDK (no registry serves it): the current profile, kept with the access token.
package com.facebook;

import android.net.Uri;

public class Profile {
    /**
     * Held in memory only, whereas the SDK also stores the current profile on the device.
     */
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    /** getId */
    public String a() {
        return id;
    }

    /** getName */
    public String b() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
