// Stand-in for Firebase Analytics (no registry serves it): takes the app's events and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** logEvent */
    public void a(String name, Bundle params) {
    }

    /** setDefaultEventParameters */
    public void a(Bundle params) {
    }
}
