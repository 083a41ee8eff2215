/*
 * Binds SearchActivity's four views by id. There are no click listeners. unbind nulls the fields
 * and throws if called twice.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarorio.R;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        this.target = activity;
        activity.search = Utils.findRequiredViewAsType(view, R.id.search_field, "field 'search'", SearchView.class);
        activity.recyclerViewSearch = Utils.findRequiredViewAsType(view, R.id.rv_search_data, "field 'recyclerViewSearch'", RecyclerView.class);
        activity.hint = Utils.findRequiredViewAsType(view, R.id.hint_text, "field 'hint'", TextView.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchActivity activity = target;
        // A second unbind throws rather than nulling the fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.search = null;
        activity.recyclerViewSearch = null;
        activity.hint = null;
        activity.progressBar = null;
    }
}
