/*
 * Assigns EditProfileActivity's four TextView fields from the inflated layout and clears them in
 * unbind. Each lookup throws if its id is missing or is not a TextView, and unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.fname, "field 'name'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lastName'", TextView.class);
        target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes the guard above fail on a repeat call.
        this.target = null;

        target.name = null;
        target.lastName = null;
        target.dob = null;
        target.gender = null;
    }
}
