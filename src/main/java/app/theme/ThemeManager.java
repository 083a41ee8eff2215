/*
 * Maps the theme name onto AppCompat's default night mode and saves it under the key "theme" in
 * the preferences file of the same name. restoreTheme reads that entry back at start.
 */
package app.theme;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.drarorio.app.Scope;

/**
 * Applies the night mode picked on the theme screen ("dark", "light" or "default") and keeps it
 * for the next start.
 */
public class ThemeManager {
    private static final String PREFS = "theme";

    public static void applyTheme(String theme) {
        switch (theme) {
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            // Any name other than "dark" or "light", including "default", follows the system
            // setting.
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        Scope.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREFS, theme).apply();
    }

    /** Applies the theme kept by applyTheme, if any. */
    public static void restoreTheme(Context context) {
        String theme = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, null);
        if (theme != null) {
            // Re-applying also writes the same value again, which leaves the stored entry
            // unchanged.
            applyTheme(theme);
        }
    }
}
