/*
 * Restores the saved night mode at start, so the first screen opens with the chosen theme.
 */
package app.core;

import android.app.Application;

import app.theme.ThemeManager;

/**
 * Start-up work that runs before anything else in Scope.onCreate.
 */
public class AppInitializer {
    public static void init(Application application) {
        ThemeManager.restoreTheme(application);
    }
}
