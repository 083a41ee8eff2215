/*
 * Connects PlansActivity's annotated fields to the views in its layout and routes taps on the back
 * view to onBackPressed; unbind undoes all of it. ButterKnife.bind(this) in PlansActivity creates
 * this object, and setUnbinder stores the Unbinder it returns.
 */
package com.drarorio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ilexpandablelayoutlibrary.ExpandableLayout;
import com.drarorio.R;

public class PlansActivity_ViewBinding implements Unbinder {
    private PlansActivity activity;

    private View backButtonView;

    /**
     * Each findRequired call throws an exception naming the field if its id is missing from view,
     * so a layout change shows up at bind time rather than later.
     */
    public PlansActivity_ViewBinding(PlansActivity activity, View view) {
        this.activity = activity;
        activity.apply = Utils.findRequiredViewAsType(view, R.id.apply, "field 'apply'", TextView.class);
        activity.cpn_box = Utils.findRequiredViewAsType(view, R.id.cpn_box, "field 'cpn_box'", LinearLayout.class);
        activity.get_cpn = Utils.findRequiredViewAsType(view, R.id.get_cpn, "field 'get_cpn'", TextView.class);

        activity.payment = Utils.findRequiredViewAsType(view, R.id.payment, "field 'payment'", Button.class);

        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.packages_list, "field 'recyclerView'", RecyclerView.class);
        activity.coupon_select_view = Utils.findRequiredViewAsType(view, R.id.coupon_select_view, "field 'coupon_select_view'", ExpandableLayout.class);
        activity.coupon_selected_view = Utils.findRequiredViewAsType(view, R.id.coupon_selected_view, "field 'coupon_selected_view'", ExpandableLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.back, "method 'onBackPressed'");
        this.backButtonView = view1;
        // The debouncing listener filters out repeated clicks that arrive together, so one double
        // tap does not run onBackPressed twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Nulls the same seven fields the constructor set and detaches the back listener. A second
     * call throws, because activity is already null.
     */
    @Override
    public void unbind() {
        PlansActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.apply = null;
            target.cpn_box = null;
            target.get_cpn = null;
            target.payment = null;
            target.recyclerView = null;
            target.coupon_select_view = null;
            target.coupon_selected_view = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
