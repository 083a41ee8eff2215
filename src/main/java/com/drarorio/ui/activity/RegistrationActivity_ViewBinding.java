/*
 * Binds RegistrationActivity's views. The constructor looks up each required view by id, fills the
 * activity's seven fields and routes five clickable views to activity.onClick through
 * DebouncingOnClickListener. unbind reverses all of this: it nulls the fields, removes the
 * listeners and drops the view references. A second unbind throws.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;

public class RegistrationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from the constructor until unbind; null means the bindings were already cleared.
     */
    private RegistrationActivity target;
    /**
     * These view references are kept only so that unbind can detach their listeners.
     */
    private View signUpButton;
    private View signInLink;
    private View gmailLoginButton;
    private View facebookLoginButton;
    private View backButton;

    public RegistrationActivity_ViewBinding(RegistrationActivity activity, View view) {
        this.target = activity;
        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has the wrong type.
        activity.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", EditText.class);
        activity.password = Utils.findRequiredViewAsType(view, R.id.password, "field 'password'", EditText.class);
        activity.firstname = Utils.findRequiredViewAsType(view, R.id.fname, "field 'firstname'", EditText.class);
        activity.lastname = Utils.findRequiredViewAsType(view, R.id.lname, "field 'lastname'", EditText.class);
        activity.mobile = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mobile'", EditText.class);
        activity.confirmPassword = Utils.findRequiredViewAsType(view, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
        activity.privacy_policy = Utils.findRequiredViewAsType(view, R.id.cb_provacy_policy, "field 'privacy_policy'", CheckBox.class);

        // All five clickable views go to the same onClick, which switches on view id. The
        // debouncing listener ignores rapid repeat clicks.
        backButton = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        signInLink = Utils.findRequiredView(view, R.id.sign_in_link, "method 'onClick'");
        signInLink.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        signUpButton = Utils.findRequiredView(view, R.id.sign_up, "method 'onClick'");
        signUpButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        gmailLoginButton = Utils.findRequiredView(view, R.id.gmail_login, "method 'onClick'");
        gmailLoginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        facebookLoginButton = Utils.findRequiredView(view, R.id.fb_login, "method 'onClick'");
        facebookLoginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        RegistrationActivity activity = target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a repeated call fails at the check above.
        target = null;

        activity.email = null;
        activity.password = null;
        activity.firstname = null;
        activity.lastname = null;
        activity.mobile = null;
        activity.confirmPassword = null;
        activity.privacy_policy = null;

        // Removing each listener stops the views from holding the activity through the anonymous
        // listener classes.
        backButton.setOnClickListener(null);
        backButton = null;
        signInLink.setOnClickListener(null);
        signInLink = null;
        signUpButton.setOnClickListener(null);
        signUpButton = null;
        gmailLoginButton.setOnClickListener(null);
        gmailLoginButton = null;
        facebookLoginButton.setOnClickListener(null);
        facebookLoginButton = null;
    }
}
