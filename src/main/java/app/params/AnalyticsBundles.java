/*
 * Builds small Android Bundles of string fields for analytics events, one method per event kind,
 * through a single shared instance. Each call returns a fresh Bundle and keeps no state, so the
 * calls can be made in any order.
 */
package app.params;

import android.os.Bundle;

public class AnalyticsBundles {


    private AnalyticsBundles() {
    }

    /**
     * The holder class loads only on first use, so the instance is created lazily, and class
     * loading keeps it to one across threads.
     */
    public static AnalyticsBundles getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The boolean becomes added or removed under the favourite key; the watchlist builder below
     * does the same under its own key.
     */
    public Bundle buildFavouriteBundle(String id, String name, boolean type) {
        Bundle b = new Bundle();
        b.putString("screenplay_id", id);
        b.putString("screenplay_name", name);
        b.putString("favourite", type ? "added" : "removed");
        return b;
    }

    public Bundle buildWatchlistBundle(String id, String name, boolean type) {
        Bundle b = new Bundle();
        b.putString("screenplay_id", id);
        b.putString("screenplay_name", name);
        b.putString("watchlist", type ? "added" : "removed");
        return b;
    }

    public Bundle buildMethodBundle(String method, String email) {
        Bundle b = new Bundle();
        b.putString("method", method);
        b.putString("email", email);

        return b;
    }

    public Bundle buildScreenplayBundle(String id, String name) {
        Bundle b = new Bundle();
        b.putString("screenplay_id", id);
        b.putString("screenplay_name", name);

        return b;
    }

    /**
     * Stores the same value as both screen_name and screen_class; buildScreenClassBundle lets the
     * two differ.
     */
    public Bundle buildScreenBundle(String type) {
        Bundle b = new Bundle();
        b.putString("screen_name", type);
        b.putString("screen_class", type);
        return b;
    }

    public Bundle buildDownloadBundle(String id, String type) {
        Bundle b = new Bundle();
        b.putString("screenplay_id", id);
        b.putString("download", type);
        return b;
    }

    public Bundle buildCouponBundle(String email, String coupon) {
        Bundle b = new Bundle();
        b.putString("email", email);
        b.putString("coupon", coupon);
        return b;
    }

    public Bundle buildScreenClassBundle(String title, String name) {
        Bundle b = new Bundle();
        b.putString("screen_name", title);
        b.putString("screen_class", name);

        return b;
    }

    /**
     * status picks the key: 0 for initiated, 1 for success, 2 for failed. The value joins the
     * boolean and the id with a space, so true and 42 give "true 42". Any other status leaves only
     * the email.
     */
    public Bundle buildPaymentBundle(String email, int status, boolean type, String id) {
        Bundle b = new Bundle();
        b.putString("email", email);
        switch (status) {
            case 0:
                b.putString("payment_initiated", type + " " + id);
                break;
            case 1:
                b.putString("payment_success", type + " " + id);
                break;
            case 2:
                b.putString("payment_failed", type + " " + id);
                break;
        }

        return b;
    }

    private static class SingletonHolder {
        public final static AnalyticsBundles instance = new AnalyticsBundles();
    }
}
