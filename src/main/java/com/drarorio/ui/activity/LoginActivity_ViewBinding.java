/*
 * Connects LoginActivity's email and password fields and six clickable views to the activity, and
 * undoes this in unbind. Each clickable view gets a DebouncingOnClickListener that forwards to
 * target.onClick, where the view id picks the action. Each view is kept in a field so unbind can
 * remove its listener. fb_login_button is not bound here; LoginActivity looks it up itself.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Held only so unbind can detach the listeners set in the constructor.
     */
    private View backView;
    private View signUpLinkView;
    private View forgotPasswordLinkView;
    private View gmailLoginView;
    private View signInView;
    private View fbLoginView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; findRequiredView throws if the layout lacks one
        // of these ids.
        View view;
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before its reset is
        // posted, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is a final parameter so the anonymous listener can capture it.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_link, "method 'onClick'");
        signUpLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_link, "method 'onClick'");
        forgotPasswordLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gmail_login, "method 'onClick'");
        gmailLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_login, "method 'onClick'");
        fbLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws; nulling target first makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.email = null;
        target.password = null;

        // Each listener is cleared before its field is nulled, so the view stops holding the
        // activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        signUpLinkView.setOnClickListener(null);
        signUpLinkView = null;
        forgotPasswordLinkView.setOnClickListener(null);
        forgotPasswordLinkView = null;
        gmailLoginView.setOnClickListener(null);
        gmailLoginView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        fbLoginView.setOnClickListener(null);
        fbLoginView = null;
    }
}
