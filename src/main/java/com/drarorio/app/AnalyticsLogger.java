/*
 * Static helpers that pass an event name and a bundle built by AnalyticsBundles to the a method of
 * one shared FirebaseAnalytics instance. Most helpers start a new thread for each call, but
 * logScreenView and logScreen run on the caller's thread. The instance is created on first use
 * through getAnalytics, which takes its context from Scope.getInstance(), so it relies on
 * Scope.onCreate having already run. applyDefaults passes the user properties from AppUtils and
 * does nothing until the instance exists.
 */
package com.drarorio.app;

import android.app.Activity;

import app.params.AnalyticsBundles;
import app.params.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    /**
     * Null until the first getAnalytics call; applyDefaults reads it directly and skips its work
     * while it is still null.
     */
    private static FirebaseAnalytics analytics;

    public static void logSignUp(String firstName, String lastName) {
        // Each call gets its own thread, so two calls made close together have no guaranteed order
        // between them.
        Thread logThread = new Thread(() -> {
            getAnalytics().a("sign_up", AnalyticsBundles.getInstance().buildMethodBundle(firstName, lastName));
        });
        logThread.start();
    }

    public static void logLogin(String firstName, String lastName) {
        Thread logThread = new Thread(() -> {
            getAnalytics().a("login", AnalyticsBundles.getInstance().buildMethodBundle(firstName, lastName));
        });
        logThread.start();
    }

    public static void logCoupon(String id, String couponCode) {
        Thread logThread = new Thread(() -> {
            getAnalytics().a("coupon", AnalyticsBundles.getInstance().buildCouponBundle(id, couponCode));
        });
        logThread.start();

    }

    public static void logScreenView(Activity view) {
        // Drops every "Activity" in the simple class name, so "MovieDetailActivity" becomes
        // "MovieDetail".
        String name = view.getClass().getSimpleName().replace("Activity", "");
        getAnalytics().a("screen_view", AnalyticsBundles.getInstance().buildScreenBundle(name));
    }

    public static void logScreen(String type, String id) {
        getAnalytics().a("screen_view", AnalyticsBundles.getInstance().buildScreenClassBundle(type, id));
    }

    public static void logPlayShow(String title, String id) {
        Thread logThread = new Thread(() -> {
            getAnalytics().a("play_show", AnalyticsBundles.getInstance().buildDownloadBundle(title, id));
        });
        logThread.start();
    }

    public static void logShowView(String title, String id) {
        Thread logThread = new Thread(() -> {
            // Sends "play_show", the same name logPlayShow uses, but with the screenplay bundle
            // rather than the download bundle.
            getAnalytics().a("play_show", AnalyticsBundles.getInstance().buildScreenplayBundle(title, id));
        });
        logThread.start();
    }

    /**
     * Safe to call before first use, since it does nothing then; getAnalytics calls it again right
     * after creating the instance, so the properties are applied on first use.
     */
    public static void applyDefaults() {
        if(analytics != null) {
            analytics.a(AppUtils.getUserProperties());
        }
    }

    public static void logFavourite(String title, String id, boolean add) {
        Thread logThread = new Thread(() -> getAnalytics().a("favourite", AnalyticsBundles.getInstance().buildFavouriteBundle(title, id, add)));
        logThread.start();
    }

    /**
     * Synchronized so that background logging threads calling this at the same moment create only
     * one instance.
     */
    private static synchronized FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(Scope.getInstance());
            // Runs after the field is assigned, so the null check inside applyDefaults passes and
            // the properties are applied while the lock is still held.
            applyDefaults();
        }
        return analytics;
    }

    public static void logPlayTrailer(String title, String id) {
        Thread logThread = new Thread(() -> {
            getAnalytics().a("play_trailer", AnalyticsBundles.getInstance().buildScreenplayBundle(title, id));
        });
        logThread.start();
    }

    public static void logPayment(String id, int cost, boolean free, String coupon) {
        Thread logThread = new Thread(() -> getAnalytics().a("payment", AnalyticsBundles.getInstance().buildPaymentBundle(id, cost, free, coupon)));
        logThread.start();
    }

    public static void logPlayMovie(String title, String id) {
        Thread logThread = new Thread(() -> {
            getAnalytics().a("play_movie", AnalyticsBundles.getInstance().buildScreenplayBundle(title, id));
        });
        logThread.start();
    }

    public static void logWatchlist(String title, String id, boolean add) {
        Thread logThread = new Thread(() -> getAnalytics().a("watchlist", AnalyticsBundles.getInstance().buildWatchlistBundle(title, id, add)));
        logThread.start();
    }
}
