/*
 * Application subclass that stores itself in a static field when created, so code without a
 * context, such as AnalyticsLogger, can reach it, and then runs start-up steps in a fixed order.
 * It also holds app-wide mutable values: a navigation height, a popup flag and a timeout with a
 * fixed default of 1000.
 */
package com.drarorio.app;

import android.app.Application;

import app.core.AppInitializer;
import app.params.NoOpHelper;
import app.params.InternetChecker;

import com.facebook.g0.g_2;
import com.drarorio.notification.FcmTokenRegistrar;

public class Scope extends Application {

    public int navigationHeight;
    /**
     * Starts at 0 and changes only through setTimeout; defaultTimeout has no setter and stays at
     * 1000.
     */
    private long timeout = 0;
    private long defaultTimeout = 1000;
    public boolean popupShown = false;

    /**
     * Null until onCreate runs, so getInstance returns null before that point.
     */
    private static Scope instance;
    public static Scope getInstance() {
        return instance;
    }

    public long getDefaultTimeout() { return this.defaultTimeout; }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() { return this.timeout; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the start-up calls so that any of them that reach Scope.getInstance()
        // already see this object.
        instance = this;
        AppInitializer.init(this);
        FcmTokenRegistrar.TokenRegistrarFactory tokenRegistrarFactory = new FcmTokenRegistrar.TokenRegistrarFactory();
        tokenRegistrarFactory
                .create(false);

        InternetChecker.getInstance().checkInternet();
        g_2.a(this);

        NoOpHelper.onSet(true);

    }
}
