/*
 * Sets UiModeActivity's radioGroup and apply fields from the views under source, throwing if
 * either id is missing or has another type, and clears both on unbind.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class UiModeActivity_ViewBinding implements Unbinder {
    private UiModeActivity target;

    public UiModeActivity_ViewBinding(UiModeActivity target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'apply'", Button.class);
    }

    @Override
    public void unbind() {
        UiModeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioGroup = null;
        target.apply = null;
    }
}
