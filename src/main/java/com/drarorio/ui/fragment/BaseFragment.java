/*
 * Base for fragments that show one modal dialog at a time and toggle the host activity's loading
 * dialog. showAlert and showError both post to the UI thread, close any dialog still on screen
 * from an earlier call, then build a non-cancelable dialog with only an OK button and keep it in
 * the shared dialog field. The loader methods forward to BaseActivity, so the host activity must
 * be one.
 */
package com.drarorio.ui.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialog;

import app.params.AppUtils;

import com.drarorio.ui.activity.BaseActivity;

public class BaseFragment extends Fragment {
    /**
     * The most recent alert or error dialog. Each call replaces it, so only one is kept and only
     * that one can be closed by the next call.
     */
    ConfirmDialog dialog;

    public final void runOnUi(Runnable runnable) {
        // Must be called while the fragment is attached, because getActivity() returns null
        // otherwise.
        getActivity().runOnUiThread(runnable);
    }

    public void showAlert(String title, String message,
                          DialogInterface.OnClickListener listener) {

        runOnUi(() -> {
            // A dialog still showing from an earlier call is closed first, so two dialogs never
            // stack.
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext());
            builder.setMessage(message);
            builder.setPositiveListener(listener);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setTitle("ALERT");
            builder.setPositiveText("OK");
            builder.setHideNegative(true);
            dialog = builder.build();
            dialog.show();
        });
    }

    public void showError(String message, DialogInterface.OnClickListener listener) {
        runOnUi(() -> {
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext());
            builder.setMessage(message);
            builder.setPositiveListener(listener);
            builder.setCancelable(false);
            builder.setTitle("ERROR");
            builder.setPositiveText("OK");
            builder.setHideNegative(true);
            dialog = builder.build();
            dialog.show();
        });

    }

    public void hideLoader() {
        // Nothing happens when the context is no longer alive. The cast requires the host to be a
        // BaseActivity.
        if (AppUtils.isContextAlive(getContext()))
            ((BaseActivity) getActivity()).hideLoadingDialog();
    }

    public void showLoader() {
        if (AppUtils.isContextAlive(getContext()))
            ((BaseActivity) getActivity()).showLoadingDialog();
    }

}
