/*
 * Shows a confirmation dialog. Its title, message, button captions, listeners, negative-button
 * visibility and cancelability are collected by the nested builder. The private constructor copies
 * them into the dialog. build() is the only way to get an instance, and nothing is drawn until the
 * dialog is shown. Then onCreate inflates the layout, sizes the window, looks up the four views,
 * wires both buttons to this dialog's onClick and calls updateViews to push the copied values into
 * them. A button click dismisses the dialog and then calls the matching listener, if one was set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drarorio.R;
import com.drarorio.app.Scope;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Copied once from the builder, so later builder calls do not reach a dialog that was already
     * built.
     */
    private String message, title, positiveText, negativeText;
    private DialogInterface.OnClickListener positiveListener, negativeListener;
    private boolean hideNegative;

    /**
     * View references stay null until onCreate looks them up after setContentView.
     */
    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    private TextView titleView;
    private boolean cancelable;


    private ConfirmDialog(Context context, ConfirmDialogBuilder builder) {
        super(context);
        message = builder.message;
        title = builder.title;
        positiveText = builder.positiveText;
        negativeText = builder.negativeText;
        positiveListener = builder.positiveListener;
        negativeListener = builder.negativeListener;
        hideNegative = builder.hideNegative;
        cancelable = builder.cancelable;
    }

    /**
     * Runs at the end of onCreate, after all four views have been looked up, and moves the copied
     * strings into them.
     */
    private void updateViews() {

        if (titleView != null)
            titleView.setText(title);
        else
            titleView.setText("ERROR");

        if (messageView != null)
            messageView.setText(message);

        if (positiveButton != null)
            positiveButton.setText(positiveText);

        if (negativeButton != null)
            negativeButton.setText(negativeText);

        // GONE rather than INVISIBLE, so a hidden negative button also gives up its layout space.
        if (hideNegative)
            negativeButton.setVisibility(View.GONE);
        else
            negativeButton.setVisibility(View.VISIBLE);
    }

    // Listeners receive 1 for the positive button and -1 for the negative one
    @Override
    public void onClick(View view) {

        // Dispatches on the view id, so only the two button ids react and clicks from any other
        // view fall through the switch.
        switch (view.getId()) {
            case R.id.btn_positive:
                // The dialog is dismissed before the listener is called, and a null listener still
                // closes it.
                dismiss();
                if (positiveListener != null)
                    positiveListener.onClick(ConfirmDialog.this, 1);
                break;


            case R.id.btn_negative:
                dismiss();
                if (negativeListener != null)
                    negativeListener.onClick(ConfirmDialog.this, -1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog);
        // This full-screen size is replaced a few lines later by the 85 percent width set inside
        // the null check.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (getWindow() != null) {
            DisplayMetrics metrics = Scope.getInstance().getResources().getDisplayMetrics();
            // Width is 85 percent of the screen width, truncated, so a 1080-pixel screen gives 918
            // pixels; height follows the content.
            int width = (int) (metrics.widthPixels * 0.85);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(width, height);

            // A transparent window background lets only the inflated layout's own drawing show
            // around the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Cancelability comes from the builder and defaults to false, so a dialog built without
        // setCancelable(true) is not cancelled by the back key or by an outside tap.
        setCancelable(cancelable);
        messageView = findViewById(R.id.tv_message);
        titleView = findViewById(R.id.tv_title);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);

        // Both buttons share this dialog as their click listener; onClick tells them apart by id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        updateViews();
    }

    /**
     * Collects settings through chainable setters. A field left unset stays null or false. Each
     * build call makes a new dialog from the values held at that moment.
     */
    public static class ConfirmDialogBuilder {

        private String message, title, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private Context context;
        private boolean hideNegative;
        private boolean cancelable;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable=cancelable;
            return this;
        }

        public ConfirmDialog build() {


            return new ConfirmDialog(context, this);
        }

        public ConfirmDialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * true removes the negative button in updateViews; the default false keeps it visible.
         */
        public ConfirmDialogBuilder setHideNegative(boolean hideNegative) {
            this.hideNegative = hideNegative;
            return this;
        }


        public ConfirmDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
