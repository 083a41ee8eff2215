// Stand-in for Facebook app events (AppEventsLogger, no registry serves it): remembers activation, sends nothing.
package com.facebook.g0;

import android.app.Application;

public class g_2 {
    public static Application activated;

    /** activateApp */
    public static void a(Application application) {
        activated = application;
    }
}
