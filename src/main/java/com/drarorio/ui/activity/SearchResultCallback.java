/*
 * Delivers the results of one search query to SearchActivity, clearing its loading state and
 * storing lastQuery and resultCount before showing the list.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;

import app.model.ApiResponse;
import app.params.BundleCallback;

import java.util.ArrayList;

class SearchResultCallback implements BundleCallback {

    final SearchActivity activity;
    final String query;

    SearchResultCallback(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResult(int requestCode, Bundle items) {
        activity.setLoading(false);
        // An answer to a query that the field no longer holds is dropped.
        if (activity.search != null && !query.equals(activity.search.getQuery().toString()))
            return;

        // lastQuery is updated only once the answer matches the text still in the search field.
        activity.lastQuery = query;
        ArrayList contentList = items.getParcelableArrayList(
                "success"
        );

        ApiResponse response = items.getParcelable(
                "response"
        );

        // calculate total pages
        int contentPerRequest = 9;
        // Integer division by the 9 items per request, so totals of 20 gives 2 and any total below
        // 9 gives 0.
        activity.resultCount = response.totals / contentPerRequest;

        activity.showResults(contentList);
    }

    @Override
    public void onResultWithMessage(int requestCode, Bundle items, String message) {
        activity.setLoading(false);
        // A null or empty message shows no dialog; loading is still cleared.
        if (message != null && !message.isEmpty()) {
            activity.showErrorDialog(message, null);
        }
    }
}
