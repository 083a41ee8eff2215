/*
 * Attaches CouponsActivity's recyclerView on construction and detaches it in unbind, which may run
 * only once per instance.
 */
package com.drarorio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

/**
 * Binds rv_coupons to recyclerView. The binding throws if the layout lacks that id.
 */
public class CouponsActivity_ViewBinding implements Unbinder {
    private CouponsActivity target;

    public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the field makes any second unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.recyclerView = null;
    }
}
