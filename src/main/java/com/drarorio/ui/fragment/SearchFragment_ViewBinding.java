/*
 * Binds SearchFragment's four views from an inflated layout and clears them again on unbind. Each
 * lookup is required, so a missing or wrongly typed view makes the constructor throw, with the
 * quoted field description in the error. unbind may be called only once.
 */
package com.drarorio.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'search'", SearchView.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'recyclerViewSearch'", RecyclerView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so code that uses them must run only
        // while the views are bound.
        target.search = null;
        target.recyclerViewSearch = null;
        target.hint = null;
        target.progressBar = null;
    }
}
