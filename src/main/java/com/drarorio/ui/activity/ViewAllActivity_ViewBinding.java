/*
 * Fills ViewAllActivity's recyclerView field from source and clears it on unbind, which the
 * activity triggers from onDestroy through the unbinder it stores.
 */
package com.drarorio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

/**
 * Binds recyclerView to rv_search_data. The lookup throws if the view is missing or is not a
 * RecyclerView.
 */
public class ViewAllActivity_ViewBinding implements Unbinder {

    private ViewAllActivity target;

    public ViewAllActivity_ViewBinding(ViewAllActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewAllActivity target = this.target;
        // Throws on a second call because the first has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
