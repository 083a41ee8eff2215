/*
 * Lists the logged-in user's coupons page by page and returns the one the user picks to the
 * calling activity. loadCoupons fetches the current page on a worker thread. appendCoupons and
 * refreshCoupons post results to the UI thread and add an empty placeholder coupon at the end
 * while more remain. The scroll listener bumps page and loads again.
 */
package com.drarorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.store.StoreProvider;
import app.model.Coupon;
import app.episodes.CouponAdapter;
import app.session.SessionManager;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.EndlessScrollListener;

import java.util.HashMap;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.rv_coupons)
    RecyclerView recyclerView;
    /**
     * page starts at 1 and grows by one per loadMore. While totalCount keeps its initial -1, any
     * non-empty batch in appendCoupons compares false and sets endReached.
     */
    int page = 1, totalCount = -1;
    private LinearLayoutManager layoutManager;
    private CouponAdapter couponAdapter;
    boolean loading;
    private boolean endReached;

    private void loadCoupons() {
        showLoadingDialog();
        new Thread(() -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("user_id", SessionManager.getInstance().getLoginData().id);
            params.put("page", page);
            // The request is issued from this worker thread with the current page number, and its
            // outcome goes to a CouponsResultCallback holding this activity.
            StoreProvider.getSubscriptionStore().fetchCoupons(this, 117, new CouponsResultCallback(this), params);
        }).start();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        couponAdapter = new CouponAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return endReached;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading is set before page grows and stays true until refreshCoupons clears it.
                loading = true;
                page++;
                loadCoupons();
            }
        });
    }

    final void appendCoupons(final List<Coupon> coupons) {
        runOnUiThread(() -> {
            // An empty batch or a missing adapter changes nothing, endReached included.
            if (coupons.size() > 0 && couponAdapter != null) {
                couponAdapter.addCoupons(coupons);
                couponAdapter.refresh();
                if (couponAdapter.getCount() < totalCount)
                    couponAdapter.addEmptyCoupon();
                else endReached = true;
            }
        });
    }

    final void refreshCoupons(final List<Coupon> coupons) {
        runOnUiThread(() -> {
            // Removes the last entry, the placeholder added while the count was below totalCount,
            // before the new page is appended.
            couponAdapter.removeLastCoupon();
            loading = false;
            couponAdapter.addCoupons(coupons);
            // Example: with totalCount 20 and 20 coupons held, no placeholder is re-added and
            // endReached becomes true.
            if (totalCount != couponAdapter.getCount())
                couponAdapter.addEmptyCoupon();
            else endReached = true;
        });
    }

    public void onCouponSelected(Coupon coupon) {
        AnalyticsLogger.logCoupon(SessionManager.getInstance().getUserName(), coupon.getCouponCode());
        Intent returnIntent = new Intent();
        // The chosen coupon goes back under the key result with RESULT_OK, then the screen closes.
        returnIntent.putExtra("result", coupon);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        setUnbinder(ButterKnife.bind(this));
        setupRecyclerView();
        loadCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }

}
