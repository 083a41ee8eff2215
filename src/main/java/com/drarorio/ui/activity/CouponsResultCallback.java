/*
 * Handles coupon list answers for CouponsActivity, writing page, totalCount and loading back into
 * the activity's fields and choosing between the empty-state view and the activity's list methods.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.model.ApiResponse;
import app.params.BundleCallback;

import com.drarorio.R;

import java.util.List;

class CouponsResultCallback implements BundleCallback {

    final CouponsActivity activity;

    CouponsResultCallback(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle items) {
        activity.hideLoadingDialog();

        ApiResponse response = items.getParcelable(
                "response"
        );

        // The empty state shows when there is no response or no data, or when the list is empty
        // while totalCount is still -1, before any page has loaded; an empty later page passes
        // through.
        if (response == null || response.getData() == null ||
                (((List) response.getData()).size() == 0 && activity.totalCount == -1)) {

            activity.runOnUiThread(() -> {
                activity.findViewById(R.id.tv_no_coupons).setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            });

            return;
        }

        activity.page = response.page;
        activity.totalCount = response.totals;

        // page and totalCount were just taken from the response, so this branch follows the page
        // number the server reports, not the one requested.
        if (activity.page == 1) {
            activity.appendCoupons((List) response.getData());
        } else {
            activity.refreshCoupons((List) response.getData());
        }
    }

    @Override
    public void onResultWithMessage(int requestCode, Bundle items, String message) {
        activity.hideLoadingDialog();
        // A failed next page is asked for again on the next scroll.
        if (activity.loading) {
            activity.loading = false;
            activity.page--;
        }
        // A null or empty message only hides the loader, with no dialog.
        if (message != null && !message.isEmpty()) {
            activity.showErrorDialog(message, null);
        }
    }
}
