/*
 * Handles paged list results for a MyListTypeFragment. A success either shows the empty message
 * and clears the adapter and cache, or marks each item with the list's flag and saves the page and
 * total counts from the response. Page 1 replaces the rows and later pages are appended. An error
 * shows an alert, rolls the page counter back if a load was in flight, and shows the refresh
 * control only when nothing has loaded yet.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.View;

import app.cart.CartState;
import app.content.Content;
import app.model.ApiResponse;
import app.params.BundleCallback;

import java.util.List;

class MyListCallback implements BundleCallback {
    final MyListTypeFragment fragment;

    MyListCallback(MyListTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, Bundle dataBundle) {

        fragment.runOnUi(() -> {
            ApiResponse response = dataBundle.getParcelable("response");
            // The first empty case covers no response, no data, or an empty list on a first load
            // where totalItems is still -1.
            if (response == null || response.getData() == null || (((List) response.getData()).size() == 0 && fragment.totalItems == -1)) {
                if (fragment.adapter != null) {
                    fragment.adapter.clearItems();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.message.setVisibility(View.VISIBLE);
                fragment.message.setText("No data found.");
                fragment.clearCache();
            } else {
                // An empty page after earlier loads also clears the rows and ends in the empty
                // message. Here the cache is cleared before the adapter instead of after.
                if (((List) response.getData()).size() == 0) {
                    fragment.clearCache();
                    if (fragment.adapter != null) {
                        fragment.adapter.clearItems();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.message.setVisibility(View.VISIBLE);
                    fragment.message.setText("No data found.");
                } else {
                    for (Content content : (List<Content>) response.getData()) {

                        // Items on the fav list get isFavorite and items on the watchlater list
                        // get isWatchLater. Any other list type leaves both flags unchanged.
                        switch (fragment.listType) {
                            case "fav":
                                content.isFavorite = true;
                                break;
                            case "watchlater":
                                content.isWatchLater = true;
                                break;
                        }
                    }
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.message.setVisibility(View.GONE);

                    fragment.page = response.page;
                    fragment.totalItems = response.totals;
                    // Example: a response with page 1 replaces the adapter contents through
                    // initData, and a response with page 3 appends through addData.
                    if (fragment.page == 1) {
                        fragment.initData((List<Content>) response.getData());
                    } else {
                        fragment.addData((List<Content>) response.getData());
                    }
                }
            }
        });
    }

    @Override
    public void onResultWithMessage(int status, Bundle dataBundle, String message) {
        CartState.getInstance().isFree = true;
        fragment.runOnUi(() -> {

            fragment.showAlert("ERROR", message, null);
            // The refresh button appears only when nothing has loaded yet. An error on a later
            // page keeps the current list, and that page is asked for again on the next scroll.
            if (fragment.loading) {
                fragment.loading = false;
                fragment.page--;
            }
            if (fragment.totalItems == -1)
                fragment.refresh.setVisibility(View.VISIBLE);

        });
        // This runs on the calling thread, outside the posted block. hideLoader checks the context
        // itself before touching the activity.
        fragment.hideLoader();
    }
}
