/*
 * Builds, shows and returns the dialog in one call; the caller keeps the returned instance to
 * dismiss it later.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarorio.R;

/**
 * A transparent dialog with a spinner and an optional message.
 */
public class ProgressHud extends Dialog {

    public ProgressHud(Context context) {
        super(context, R.style.ProgressHud);
    }

    public static ProgressHud showProgressHud(Context context, CharSequence message, boolean indeterminate,
                                              boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHud dialog = new ProgressHud(context);
        // The layout must be set before findViewById, which otherwise finds no message view.
        dialog.setContentView(R.layout.layout_progress_hud);
        TextView messageView = dialog.findViewById(R.id.message);
        messageView.setText(message);
        // A null or empty message hides the text view entirely, leaving only the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        // With cancelable false, the back key does not cancel the dialog, so this listener then
        // runs only when code calls cancel.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
