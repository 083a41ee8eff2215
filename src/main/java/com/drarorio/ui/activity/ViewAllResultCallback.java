/*
 * Receives each page of ViewAllActivity's content request, hides the loader, records the page and
 * total in the activity and hands the items to showFirstPage or showNextPage; on a failure message
 * it rolls back a pending next-page request and shows the error.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;

import app.model.ApiResponse;
import app.content.Content;
import app.params.BundleCallback;

import java.util.List;

class ViewAllResultCallback implements BundleCallback {

    final ViewAllActivity activity;

    ViewAllResultCallback(ViewAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle items) {
        activity.hideLoadingDialog();
        ApiResponse response = items.getParcelable(
                "response"
        );

        // With no response, no data, or an empty first answer while totalItems is still -1, it
        // returns with nothing shown beyond the hidden loader.
        if (response == null || response.getData() == null ||
                (((List<Content>) response.getData()).size() == 0 && activity.totalItems == -1)) {
            return;
        }
        activity.page = response.page;
        activity.totalItems = response.totals;

        if (activity.page == 1) {
            activity.showFirstPage((List<Content>) response.getData());
        } else {
            activity.showNextPage((List<Content>) response.getData());
        }
    }

    @Override
    public void onResultWithMessage(int requestCode, Bundle items, String message) {
        activity.hideLoadingDialog();
        // A failed next page is asked for again on the next scroll.
        if (activity.loadingMore) {
            activity.loadingMore = false;
            activity.page--;
        }
        // A null or empty message shows no dialog.
        if (message != null && !message.isEmpty()) {
            activity.showErrorDialog(message, null);
        }
    }
}
