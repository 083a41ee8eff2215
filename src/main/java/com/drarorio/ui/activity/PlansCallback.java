/*
 * Reports the outcome of a plan action on PlansActivity: both callbacks hide the loader and show a
 * SUCCESS dialog with the message given at construction, whose OK closes the screen.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;

import app.params.BundleCallback;

class PlansCallback implements BundleCallback {

    final PlansActivity activity;
    final String message;

    PlansCallback(PlansActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResult(int requestCode, Bundle items) {
        activity.hideLoadingDialog();

        activity.showDialog("SUCCESS", message, (dialog, which) -> {
            activity.closeScreen();
        });
    }

    @Override
    public void onResultWithMessage(int requestCode, Bundle items, String message) {
        activity.hideLoadingDialog();

        // this.message is the text stored at construction, not the message argument.
        activity.showDialog("SUCCESS", this.message, (dialog, which) -> {
            activity.closeScreen();
        });
    }
}
