/*
 * Receives the dashboard load result for a DiscoverFragment and updates its views. A success waits
 * 250 ms on the main looper, checks that the fragment's context is still alive, and then fills the
 * dashboard rows. A failure shows the refresh control, hides the loader and shows an error dialog.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.params.AppUtils;
import app.params.BundleCallback;

import com.drarorio.R;

import java.util.List;

class DashboardCallback implements BundleCallback {
    final DiscoverFragment fragment;
    final View view;

    DashboardCallback(DiscoverFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(int status, Bundle dataBundle) {
        // The alive check runs after the delay, so a fragment that went away during the 250 ms is
        // left untouched.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            if (AppUtils.isContextAlive(fragment.getContext())) {
                fragment.getActivity().runOnUiThread(() -> {
                    fragment.refresh.setVisibility(View.GONE);
                    List data = (List) dataBundle.get("success");
                    // With no success list the rows stay as they were and dataLoaded is not set.
                    // The refresh control still stays hidden and the loader still closes.
                    if (data != null) {
                        fragment.dataLoaded = true;
                        fragment.dashboardViews = view.findViewById(R.id.dv_dashboard);
                        fragment.dashboardViews.setRows(data, fragment);
                    }
                    fragment.hideLoader();
                });
            }
        }, 250);
    }

    @Override
    public void onResultWithMessage(int status, Bundle dataBundle, String message) {
        fragment.runOnUi(() -> {
            fragment.refresh.setVisibility(View.VISIBLE);
            fragment.hideLoader();
            fragment.showError(message, null);
        });
    }
}
