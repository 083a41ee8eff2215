/*
 * Connects DashboardActivity to its layout. The constructor assigns pager, navigationView and
 * toolbar and sends debounced clicks on the search view to target.search; unbind clears those
 * fields and the listener. Each lookup throws if its id is missing from source, and a second
 * unbind throws IllegalStateException.
 */
package com.drarorio.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarorio.R;
import com.drarorio.ui.views.NavigationView;
import com.drarorio.ui.views.SwipeableViewPager;
import com.drarorio.ui.views.Toolbar;

public class DashboardActivity_ViewBinding implements Unbinder {
    private DashboardActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewSearch;

    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.vp_dashboard, "field 'pager'", SwipeableViewPager.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.naviagtion_view, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_dashboard, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above reject any repeat call.
        this.target = null;

        target.pager = null;
        target.navigationView = null;
        target.toolbar = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
