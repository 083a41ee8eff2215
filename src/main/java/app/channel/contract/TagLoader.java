/*
 * Declares the plan, coupon and plan-change calls, each reporting through the BundleCallback under
 * the given tag.
 */
package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

public interface TagLoader {

    void fetchPlans(Context context, int tag, BundleCallback callback);

    void fetchCoupons(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void purchasePlan(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);
}
