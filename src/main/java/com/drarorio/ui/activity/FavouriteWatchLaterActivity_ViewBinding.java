/*
 * Binds FavouriteWatchLaterActivity's four @BindView fields to views in a source hierarchy and
 * clears them again; the constructor does the lookups, and unbind undoes them exactly once.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;
import com.drarorio.ui.views.Toolbar;

public class FavouriteWatchLaterActivity_ViewBinding implements Unbinder {
    private FavouriteWatchLaterActivity target;

    public FavouriteWatchLaterActivity_ViewBinding(FavouriteWatchLaterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'refresh'", Button.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }


    @Override
    public void unbind() {
        FavouriteWatchLaterActivity target = this.target;
        // A second unbind call throws; target is nulled first so this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.refresh = null;
        target.message = null;
    }
}
