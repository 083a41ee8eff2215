/*
 * Binds each plan at its list price or, after setCoupon, at that price less the coupon's discount.
 * It keeps exactly one plan enabled by resetting every plan's flag on each tap.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Coupon;
import app.model.Plan;
import app.params.AppUtils;
import app.ui.holder.PlanViewHolder;

import com.drarorio.R;

import java.util.List;

/**
 * A single-choice list of plans. A tap selects the plan and tells the listener; with a coupon set
 * each plan shows its discounted price.
 */
public class PlanSelectAdapter extends RecyclerView.Adapter<PlanViewHolder> {
    public List<Plan> items;
    private Coupon coupon;
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelect(Plan plan);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Plan> items) {
        this.items = items;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        notifyDataSetChanged();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        Plan plan = items.get(position);
        // The discounted price is cast to int, so any fraction is dropped: if the discount comes
        // back as 99.5, a 500 plan shows 400.
        int price = coupon == null ? plan.price : (int) (plan.price - AppUtils.calculateDiscount(coupon, plan.price));
        holder.bind(plan, price);
        holder.itemView.setOnClickListener(view -> {
            // Compares by reference, so only the tapped plan is enabled and all others are
            // disabled. The full redraw moves the check before the listener, which may be unset,
            // hears of the choice.
            for (Plan item : items) {
                item.setEnabled(item == plan);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
