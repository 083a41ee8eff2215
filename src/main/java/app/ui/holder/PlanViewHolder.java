/*
 * Looks up its five views once, when the holder is created, and fills them on each bind. The
 * caller passes the price to show, so one holder serves both list prices and discounted prices.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Plan;

import com.drarorio.R;

/**
 * One plan: title, description, period and price, with a check shown when the plan is enabled.
 */
public class PlanViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final TextView description;
    private final TextView period;
    private final TextView price;
    private final ImageView check;

    public PlanViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_plan_title);
        description = itemView.findViewById(R.id.tv_plan_description);
        period = itemView.findViewById(R.id.tv_plan_period);
        price = itemView.findViewById(R.id.tv_plan_price);
        check = itemView.findViewById(R.id.iv_plan_check);
    }

    public void bind(Plan plan, int shownPrice) {
        title.setText(plan.planTitle);
        description.setText(plan.planDescription);
        period.setText(plan.period);
        // The price is shown as a bare integer, with no currency and no grouping.
        price.setText(String.valueOf(shownPrice));
        // The icon follows the plan's enabled flag at bind time, so a changed flag shows only
        // after the row is bound again.
        check.setImageResource(plan.getEnabled() ? R.drawable.ic_checked_checkbox : R.drawable.ic_unchecked_checkbox);
    }
}
