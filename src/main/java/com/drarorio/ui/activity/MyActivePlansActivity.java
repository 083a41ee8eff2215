/*
 * Lists the signed-in user's active plan. onCreate asks the presenter for all plans, derives the
 * active plan id from the stored user's current plan, shows a loading dialog and starts a
 * background load of user details. showPlans, called back through SubscriptionView, keeps only the
 * plans whose id matches that id, marks them enabled and shows either the list or the empty view.
 * The loading dialog is hidden by showPlans or by onError.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.Coupon;
import app.model.Payment;
import app.model.Plan;
import app.model.Subscription;
import app.model.User;
import app.episodes.PackageAdapter;
import app.store.StoreProvider;
import app.session.SessionManager;
import app.views.SessionCallback;
import app.views.SubscriptionView;
import app.auth.AuthPresenter;

import com.google.gson.Gson;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

public class MyActivePlansActivity extends BaseActivity implements SubscriptionView {

    @BindView(R.id.packages_list)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private SessionCallback presenter;
    /**
     * Compared against each plan id in showPlans. It keeps this initial value when the user or
     * their current plan is missing, or when the conversion fails.
     */
    private String activePlanId = "";
    private PackageAdapter adapter;

    @Override
    public void showPayment(Payment payment) {
    }

    @Override
    public void showCoupons(boolean available, List<Coupon> coupons) {
    }

    /**
     * The filter runs inside the UI-thread task, so it reads activePlanId as it stands at that
     * moment. Packages are replaced only when something matched, but refresh always runs.
     */
    @Override
    public void showPlans(List<Plan> plans) {
        hideLoadingDialog();

        runOnUiThread(() -> {
            List<Plan> subscriptions = new ArrayList<>();

            for (Plan subscription : plans) {
                if (subscription.id.equals(activePlanId)) {
                    subscription.setEnabled(true);

                    subscriptions.add(subscription);
                }
            }

            findViewById(R.id.tv_empty).setVisibility(subscriptions.size() > 0 ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(subscriptions.size() > 0 ? View.VISIBLE : View.GONE);

            if (subscriptions.size() > 0)
                adapter.setPackages(subscriptions);

            adapter.refresh();
        });
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active_plans);

        setUnbinder(ButterKnife.bind(this));

        layoutManager = new LinearLayoutManager(this);
        adapter = new PackageAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        presenter = new AuthPresenter(this, this);

        presenter.fetchPlans();

        try {
            User user = SessionManager.getInstance().getUserData();

            if (user != null && user.currentPlan != null) {
                Gson converter = new Gson();

                // Converts planId to JSON and back into a SubscriptionRef to read its id; any
                // failure is caught below and logged.
                Subscription.SubscriptionRef ref = converter.fromJson(converter.toJson(user.currentPlan.planId), Subscription.SubscriptionRef.class);

                activePlanId = ref.id;
            }
        } catch (Exception ignored) {
            Log.e("TAG", "setData: ");
        }

        showLoadingDialog();

        // User details are loaded on a new thread only for signed-in users, passing this activity,
        // null and 101.
        new Thread(() -> {
            if (SessionManager.getInstance().isLoggedIn()) {
                StoreProvider.getAccountStore().loadUserDetails(this, null, 101);
            }
        }).start();
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }
}
