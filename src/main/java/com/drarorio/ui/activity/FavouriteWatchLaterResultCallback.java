/*
 * Handles favourite and watch-later list answers for FavouriteWatchLaterActivity, updating its
 * page, totalPages and loading fields and toggling its message and refresh views. Both methods do
 * their view work inside runOnUiThread.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.model.ApiResponse;
import app.params.BundleCallback;

import java.util.List;

class FavouriteWatchLaterResultCallback implements BundleCallback {

    final FavouriteWatchLaterActivity activity;

    FavouriteWatchLaterResultCallback(FavouriteWatchLaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle items) {
        activity.runOnUiThread(() -> {
            activity.hideLoadingDialog();

            ApiResponse response = items.getParcelable(
                    "response"
            );

            // An empty list counts as no data only while totalPages is still -1, before any page
            // has loaded; a missing response or missing data always does.
            if (response == null || response.getData() == null ||
                    (((List) response.getData()).size() == 0 && activity.totalPages == -1)) {
                activity.message.setVisibility(View.VISIBLE);
                activity.message.setText("No data found.");
                return;
            }

            activity.message.setVisibility(View.GONE);
            activity.page = response.page;
            activity.totalPages = response.totals;

            if (activity.page == 1) {
                activity.appendItems((List) response.getData());
            } else {
                activity.replaceItems((List) response.getData());
            }
        });
    }

    @Override
    public void onResultWithMessage(int requestCode, Bundle items, String message) {
        activity.runOnUiThread(() -> {
            // The error dialog has no OK action; the refresh view appears only when no page has
            // ever loaded, since totalPages is then still -1.
            activity.showDialog("ERROR", message, null);
            // A failed next page is asked for again on the next scroll.
            if (activity.loading) {
                activity.loading = false;
                activity.page--;
            }

            if (activity.totalPages == -1) {
                activity.refresh.setVisibility(View.VISIBLE);
            }
        });

        // hideLoadingDialog posts its own dismissal to the UI thread, so it can be called here
        // outside the block.
        activity.hideLoadingDialog();
    }
}
