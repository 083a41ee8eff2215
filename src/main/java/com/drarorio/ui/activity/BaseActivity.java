/*
 * Supplies the shared screen behaviour that other activities extend: a sign-in check, confirm
 * dialogs, a loading indicator, logout and focus handling. Each dialog method builds its
 * ConfirmDialog inside runOnUiThread and first dismisses whatever dialog alertDialog still holds,
 * so these methods can be called from worker-thread callbacks and at most one of their dialogs is
 * up at a time. The loading indicator lives in loadingDialog and is guarded by the context field,
 * which is set in onCreate and nulled in onDestroy, so loading calls that arrive after the screen
 * is destroyed check a null context.
 */
package com.drarorio.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import app.cart.CartState;
import app.dialog.ConfirmDialog;
import app.download.DownloadTracker;
import app.ui.dialog.ProgressHud;
import app.navigation.Navigator;
import app.params.AppUtils;
import app.session.SessionManager;

import com.drarorio.app.AnalyticsLogger;
import com.drarorio.db.DownloadRepository;
import com.drarorio.notification.FcmTokenRegistrar;

/**
 * <p>
 * Base activity for the app's screens.
 * It helps manage activity lifecycle
 * Defines methods for common use in activities inheriting this class
 * </p>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * <p>
     * Unbinder used to unbind resources used from Butterknife
     * </p>
     */
    private Unbinder unbinder;
    /**
     * Set to this activity in onCreate and nulled in onDestroy; the loading-dialog methods pass it
     * to AppUtils.isContextAlive before touching the dialog.
     */
    private Context context;
    private ProgressHud loadingDialog;
    /**
     * Package-private and shared by every dialog method below; each one dismisses the dialog still
     * showing here and then stores the dialog it builds.
     */
    ConfirmDialog alertDialog;

    /**
     * <p>
     * Keeps a reference to this activity as the context for dialogs
     * </p>
     *
     * @param savedInstanceState states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Returns true only when SessionManager reports a logged-in user; otherwise it shows the
     * sign-in prompt and returns false, so callers should go on only on true.
     */
    public boolean ensureSignedIn() {

        if (SessionManager.getInstance().isLoggedIn()) {
            return true;
        }

        this.showSignInDialog();
        return false;
    }

    public void showSignInDialog() {
        this.runOnUiThread(() -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage("PLEASE SIGN IN / SIGN UP TO ACCESS THIS FEATURE");
            // SIGN IN opens the login screen and SIGN UP the registration screen; unlike the other
            // dialogs this one is cancelable, so the user can dismiss it without choosing.
            builder.setPositiveListener((dialog, which) -> Navigator.getInstance().openLogin(this, false));
            builder.setNegativeListener((dialog, which) -> Navigator.getInstance().openRegistration(this, false));
            builder.setCancelable(true);
            builder.setTitle("ALERT");
            builder.setPositiveText("SIGN IN");
            builder.setHideNegative(false);
            builder.setNegativeText("SIGN UP");
            alertDialog = builder.build();
            alertDialog.show();
        });
    }

    /**
     * <p>Shows a loading dialog while the activity is alive</p>
     */
    public void showLoadingDialog() {
        if (AppUtils.isContextAlive(context)) {
            this.runOnUiThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Any indicator still showing is dismissed first, so repeated calls leave a single
                // indicator and loadingDialog refers to the visible one.
                loadingDialog = ProgressHud.showProgressHud(context, "", false, false, null);
            });
        }
    }

    /**
     * Tears down the signed-in state in a fixed order: cart lists, session, analytics defaults,
     * push token registration, Google and Facebook sign-out, downloaded data and cache, then opens
     * the authentication screen. The context parameter is used for sign-out, cache clearing and
     * navigation, while finish() ends this activity.
     */
    public void logout(Context context) {

        // clear cart state
        CartState.getInstance().pendingItems = null;
        CartState.getInstance().activeItems = null;

        // clear user session
        SessionManager.getInstance().clearSession();

        AnalyticsLogger.applyDefaults();

        new FcmTokenRegistrar
                .TokenRegistrarFactory()
                .create(true);

        AppUtils.signOutGoogle(context);
        AppUtils.logOutFacebook();

        // delete all downloaded data
        DownloadRepository.getInstance().clearAll();
        AppUtils.clearExternalCache(context);
        DownloadTracker.getInstance().clearAll();

        // Navigation comes after every clearing step, so the next screen starts with no session,
        // cart or downloads left.
        Navigator.getInstance().openAuthentication(context, false);
        finish();
    }

    /**
     * The loading indicator is hidden first so it does not stay over the error; the dialog cannot
     * be cancelled, so the only way out is OK, which logs out.
     */
    public void showErrorAndLogout(Context context, String error) {
        hideLoadingDialog();
        showDialog("ERROR", error, (dialog, which) -> logout(context));
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * Non-cancelable dialog with a single OK button that runs positiveListener; callers in this
     * package pass null when OK needs no action.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener) {
        this.runOnUiThread(() -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage(message);
            builder.setPositiveListener(positiveListener);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setPositiveText("OK");
            builder.setHideNegative(true);
            alertDialog = builder.build();
            alertDialog.show();
        });
    }

    /**
     * Same as showDialog with the title fixed to ERROR.
     */
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        this.runOnUiThread(() -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage(message);
            builder.setPositiveListener(listener);
            builder.setCancelable(false);
            builder.setTitle("ERROR");
            builder.setPositiveText("OK");
            builder.setHideNegative(true);
            alertDialog = builder.build();
            alertDialog.show();
        });
    }

    /**
     * Picks one of three dialogs. A message containing "internet" in any letter case, such as "No
     * Internet connection", gets a plain error dialog; otherwise a logged-in user gets a Choose
     * Plan dialog whose button opens the plans screen, and a logged-out user gets the sign-in
     * prompt. A null message skips the first case.
     */
    public void showErrorWithPlans(String message, DialogInterface.OnClickListener listener) {
        this.runOnUiThread(() -> {
            if (message != null && message.toLowerCase().contains("internet")) {
                // The runOnUiThread inside showErrorDialog runs at once here, since this block is
                // already on the UI thread.
                showErrorDialog(message, null);
            } else if (SessionManager.getInstance().isLoggedIn()) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
                builder.setMessage(message);
                builder.setPositiveListener((dialog, which) -> Navigator.getInstance().openPlans(this));
                builder.setCancelable(false);
                builder.setTitle("ERROR");
                builder.setPositiveText("Choose Plan");
                builder.setHideNegative(false);
                builder.setNegativeText("Cancel");
                alertDialog = builder.build();
                alertDialog.show();
            } else {
                showSignInDialog();
            }
        });
    }

    /**
     * Hides the soft keyboard through the window token of whichever view has focus, then clears
     * that focus; with no focused view neither step has anything to act on.
     */
    public void hideKeyboard(View view) {
        View v = getCurrentFocus();

        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        clearFocus();
    }

    @Override
    public void onBackPressed() {
        // When this activity is the last one in its task and is not the dashboard, back opens the
        // dashboard instead of calling super, which would finish the activity.
        if (isTaskRoot()) {
            if (!(this instanceof DashboardActivity)) {
                Navigator.getInstance().openDashboard(this);
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * <p>
     * Calls base class implementation of onDestroy
     * Unbinds all resources used from Butterknife
     * </p>
     */
    @Override
    protected void onDestroy() {
        // Releases the bound views before super.onDestroy so the subclass fields stop pointing at
        // views of a destroyed screen.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        this.unbinder = null;
        // A dialog still showing when its activity is destroyed leaks its window, so the indicator
        // is dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // After this, any late showLoadingDialog or hideLoadingDialog call from a pending callback
        // passes null to AppUtils.isContextAlive.
        this.context = null;
        this.loadingDialog = null;

        super.onDestroy();
    }

    /**
     * <p>
     * Ensures that no view keeps the focus when the activity resumes
     * </p>
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearFocus();
    }

    /**
     * <p>
     * Convenience method to clear the focus of the currently focused view
     * <p/>
     */
    public void clearFocus() {
        // Does nothing when no view has focus.
        if (getCurrentFocus() != null)
            getCurrentFocus().clearFocus();
    }

    /**
     * Dismisses on the UI thread only if the indicator is showing; the field keeps the dismissed
     * dialog until showLoadingDialog replaces it or onDestroy nulls it.
     */
    public void hideLoadingDialog() {
        if (AppUtils.isContextAlive(context)) {
            this.runOnUiThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            });
        }
    }
}
