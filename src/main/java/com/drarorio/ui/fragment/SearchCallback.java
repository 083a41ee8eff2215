/*
 * Handles one search request's result for SearchFragment. Loading is turned off first in every
 * case. A result whose query no longer matches the search field is dropped. Otherwise the callback
 * records the query, computes totalPages and posts the items. An error shows a dialog only when
 * the message has text.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;

import app.content.Content;
import app.model.ApiResponse;
import app.params.BundleCallback;

import java.util.ArrayList;

class SearchCallback implements BundleCallback {
    final SearchFragment fragment;
    final String query;

    SearchCallback(SearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onResult(int status, Bundle dataBundle) {
        SearchFragment.postLoading(fragment, false);
        // An answer to a query that the field no longer holds is dropped.
        if (fragment.search != null && !query.equals(fragment.search.getQuery().toString()))
            return;
        fragment.lastQuery = query;
        ArrayList<Content> data = dataBundle.getParcelableArrayList("success");
        ApiResponse response = dataBundle.getParcelable("response");
        // This is integer division: totals of 20 gives 2, and any totals below 9 gives 0.
        fragment.totalPages = response.totals / 9;
        SearchFragment.postResults(fragment, data);
    }

    @Override
    public void onResultWithMessage(int status, Bundle dataBundle, String message) {
        SearchFragment.postLoading(fragment, false);
        if (message != null && !message.isEmpty())
            fragment.showError(message, null);

    }
}
