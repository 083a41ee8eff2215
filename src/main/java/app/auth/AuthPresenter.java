/*
 * Presenter for the subscription screen. fetchPlans, purchasePlan and fetchCoupons each start a
 * new thread that calls the subscription store with a request code (108, 109 and 117) and this
 * object as callback. Replies come back through onResult or onResultWithMessage, which switch on
 * the same codes and pass plans, payment, coupons, messages or errors to the view. Plans are
 * sorted by price before they are shown.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;

import app.model.ApiResponse;
import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;
import app.params.BundleCallback;
import app.session.SessionManager;
import app.store.StoreProvider;
import app.views.SessionCallback;
import app.views.SubscriptionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AuthPresenter implements SessionCallback, BundleCallback {
    private Context context;
    private SubscriptionView view;

    public AuthPresenter(Context context, SubscriptionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void fetchPlans() {
        // The store call runs on a fresh thread, and the reply is tagged 108 so onResult can
        // recognise it.
        new Thread(() -> {
            StoreProvider.getSubscriptionStore().fetchPlans(context, 108, this);
        }).start();
    }

    @Override
    public void onResult(int reqCode, Bundle success) {
        // Declared once here because several cases share it.
        ApiResponse response = null;
        switch (reqCode) {
            case 108:
                // The plan list is read from the "success" key and sorted in place, cheapest
                // first. For example, prices 499, 99 and 199 reach the view as 99, 199, 499.
                ArrayList<Plan> list = success.getParcelableArrayList("success");
                Collections.sort(list, new IndexComparator());
                if (view != null)
                    view.showPlans(list);
                break;

            case 109:
                response = success.getParcelable("response");

                // Data on the response means a payment was created; without data, only the server
                // message is shown.
                if (response.getData() != null) {
                    view.showPayment((Payment) response.getData());
                } else {
                    view.showMessage(response.getMessage());
                }

                break;

            case 117:
                if (view == null)
                    return;

                response = success.getParcelable("response");

                if (response != null) {

                    // A missing response, null data and an empty list all end in
                    // showCoupons(false, null), so the view never gets an empty coupon list.
                    if (response.getData() != null && ((List<Coupon>) response.getData()).size() != 0) {
                        view.showCoupons(true, (List<Coupon>) response.getData());
                    } else {
                        view.showCoupons(false, null);
                    }
                } else {
                    view.showCoupons(false, null);
                }

                break;

            case 115:
                if (view == null)
                    return;

                response = success.getParcelable("response");
                view.showMessage(response.getMessage());
                break;
        }
    }

    @Override
    public void onResultWithMessage(int reqCode, Bundle error, String message) {
        switch (reqCode) {
            case 109:
                // An empty or null message falls back to the "error" string in the bundle. This
                // runs before the view check, but the result is only used when a view is attached.
                if (message == null || message.isEmpty())
                    message = error.getString("error");
                if (view == null)
                    return;

                view.onError(message);
                break;

            case 115:
                if (message == null || message.isEmpty())
                    message = error.getString("error");
                if (view == null)
                    return;
                view.onError(message);
                break;

        }
    }

    @Override
    public void purchasePlan(String planId, String couponCode) {
        new Thread(() -> {

            HashMap<String, Object> params = new HashMap<>();
            // A null coupon is left out of the map, so a purchase without a coupon sends only
            // plan_id.
            params.put("plan_id", planId);

            if (couponCode != null)
                params.put("coupon_code", couponCode);

            StoreProvider.getSubscriptionStore().purchasePlan(context, 109, this, params);

        }).start();
    }

    @Override
    public void fetchCoupons() {
        new Thread(() -> {

            HashMap<String, Object> params = new HashMap<>();
            // Reads the user id from the stored login on the worker thread, so login data must
            // already be saved.
            params.put("user_id", SessionManager.getInstance().getLoginData().id);
            StoreProvider.getSubscriptionStore().fetchCoupons(context, 117, this, params);

        }).start();
    }

    /**
     * Orders plans by ascending price. For example, 199 - 99 = 100 is positive, so the plan
     * costing 99 sorts first.
     */
    public class IndexComparator implements Comparator<Plan> {
        @Override
        public int compare(Plan o1, Plan o2) {
            return o1.price - o2.price;
        }
    }
}
