/*
 * Connects AuthenticationActivity to its inflated layout. The constructor assigns the img field
 * and routes clicks on btn_free, btn_sign_in and btn_sign_up to target.onClick, and unbind
 * reverses all of it. Each lookup throws if its id is missing from source, and unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View viewBtnFree;

    private View viewBtnSignIn;

    private View viewBtnSignUp;

    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_free, "method 'onClick'");
        viewBtnFree = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the
        // main thread, so taps arriving before then are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
        viewBtnSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onClick'");
        viewBtnSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above throw on any later call.
        this.target = null;

        target.img = null;

        viewBtnFree.setOnClickListener(null);
        viewBtnFree = null;
        viewBtnSignIn.setOnClickListener(null);
        viewBtnSignIn = null;
        viewBtnSignUp.setOnClickListener(null);
        viewBtnSignUp = null;
    }
}
