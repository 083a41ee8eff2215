// Stand-in for Facebook app events (AppEventsLogger, no registry serves it): activation sends nothing.
package com.facebook.g0;

import android.app.Application;

public class g_2 {

    /** activateApp */
    public static void a(Application application) {
    }
}
