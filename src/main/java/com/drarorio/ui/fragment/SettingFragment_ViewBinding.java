/*
 * Wires SettingFragment's views. Six display views are looked up and cast into fields, four
 * entries are both fields and click targets, and five more are click targets only. Every click
 * target gets a debouncing listener that forwards the view to target.onClick, which switches on
 * its id. unbind clears the fragment fields, then removes each listener and drops the stored view,
 * and may run only once.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inspeero.ilimageview.ILCircularImageView;
import com.drarorio.R;
import com.drarorio.ui.views.KeyIcon;

/**
 * Binds the settings views and sends clicks from nine views to SettingFragment.onClick. Each
 * click view is kept in a field so unbind can remove its listener.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private SettingFragment target;

    private View loginSignupView;
    private View activePlansView;
    private View upgradePlansView;
    private View logoutView;
    private View privacyPolicyView;
    private View feedbackView;
    private View editProfileView;
    private View termsView;
    private View themeView;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the layout or the view is not of
        // the given type. The quoted text names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.fname, "field 'name'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.profile = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile'", ILCircularImageView.class);
        target.autoPlay = Utils.findRequiredViewAsType(source, R.id.autoPlay, "field 'autoPlay'", Switch.class);
        // The view is found once and castView then checks its type for the field. The same view
        // gets the listener, so the field and the click target are one object.
        View view = Utils.findRequiredView(source, R.id.login_signup, "field 'login_signup' and method 'onClick'");
        target.login_signup = Utils.castView(view, R.id.login_signup, "field 'login_signup'", KeyIcon.class);
        loginSignupView = view;
        // DebouncingOnClickListener calls doClick for the first click and ignores further clicks
        // until the main thread runs its re-enable post, so a double tap opens one screen. The
        // listener holds the constructor's target parameter, which unbind's null assignment does
        // not reach.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for the active plan entry, whose id onClick maps to openMyPlans.
        view = Utils.findRequiredView(source, R.id.activeplan, "field 'activePlans' and method 'onClick'");
        target.activePlans = Utils.castView(view, R.id.activeplan, "field 'activePlans'", KeyIcon.class);
        activePlansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for the upgrade entry, whose id onClick maps to openPlans.
        view = Utils.findRequiredView(source, R.id.upgrade_plans, "field 'upgradePlans' and method 'onClick'");
        target.upgradePlans = Utils.castView(view, R.id.upgrade_plans, "field 'upgradePlans'", KeyIcon.class);
        upgradePlansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern for the logout entry, whose id onClick maps to showLogoutDialog.
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", KeyIcon.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (privacyPolicyView = Utils.findRequiredView(source, R.id.privacypolicy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (editProfileView = Utils.findRequiredView(source, R.id.et_profile, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (termsView = Utils.findRequiredView(source, R.id.termsandconditions, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (themeView = Utils.findRequiredView(source, R.id.theme, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // Reading into a local first lets the check and the clearing use one value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first. Any later use of them in the fragment gets
        // null.
        target.name = null;
        target.email = null;
        target.mobile = null;
        target.version = null;
        target.profile = null;
        target.autoPlay = null;
        target.login_signup = null;
        target.activePlans = null;
        target.upgradePlans = null;
        target.logout = null;

        // Listeners are removed so the views no longer reference the fragment. This assumes the
        // constructor set all nine click views.
        loginSignupView.setOnClickListener(null);
        loginSignupView = null;
        activePlansView.setOnClickListener(null);
        activePlansView = null;
        upgradePlansView.setOnClickListener(null);
        upgradePlansView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        themeView.setOnClickListener(null);
        themeView = null;
    }
}
