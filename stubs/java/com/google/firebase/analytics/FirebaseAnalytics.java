// Stand-in for Firebase Analytics (no registry serves it): records events in memory, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<>();
    public Bundle defaultParameters;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** logEvent */
    public synchronized void a(String name, Bundle params) {
        events.add(name);
    }

    /** setDefaultEventParameters */
    public void a(Bundle params) {
        defaultParameters = params;
    }
}
