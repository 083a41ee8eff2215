/*
 * Assigns ReadActivity's toolbar, text and logo fields from the bound view and clears them again
 * in unbind.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;
import com.drarorio.ui.views.Toolbar;

public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    /**
     * Each lookup throws an exception naming the field if its id is missing from source.
     */
    public ReadActivity_ViewBinding(ReadActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReadActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.text = null;
        target.logo = null;
    }
}
