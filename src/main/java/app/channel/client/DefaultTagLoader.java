/*
 * Sends plan-listing, coupon-lookup and plan-change requests as asynchronous calls on the shared
 * API client, and relays both outcomes to the caller's callback under its tag. Each method also
 * passes the context to ResponseCallback. None of them checks the callback for null, so a null
 * callback throws when a reply is relayed.
 */
package app.channel.client;

import android.content.Context;
import android.os.Bundle;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.ResponseCallback;
import app.channel.contract.TagLoader;
import app.params.BundleCallback;

import java.util.HashMap;

public class DefaultTagLoader implements TagLoader {

    /**
     * Takes no params; getAllPlans is called with no arguments.
     */
    @Override
    public void fetchPlans(Context context, int tag, BundleCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getAllPlans().enqueue(responseCallback);
    }

    /**
     * The params map goes to getActiveCoupons unchanged.
     */
    @Override
    public void fetchCoupons(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getActiveCoupons(params).enqueue(responseCallback);
    }

    /**
     * Sends params to changePlan; nothing here records the change, so any local update is left to
     * the caller's callback.
     */
    @Override
    public void purchasePlan(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).changePlan(params).enqueue(responseCallback);
    }
}
