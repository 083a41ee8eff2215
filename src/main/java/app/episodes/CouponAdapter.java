/*
 * Holds a list of coupons that callers grow page by page; while more pages remain, a blank Coupon
 * sits at the end as a placeholder row. None of the list changes redraw anything, so callers call
 * refresh after adding or removing.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Coupon;
import app.ui.holder.CouponViewHolder;

import com.drarorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons, with an empty coupon at the end as the placeholder while more pages remain.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {
    private final List<Coupon> coupons = new ArrayList<>();

    public void addCoupons(List<Coupon> list) {
        coupons.addAll(list);
    }

    public void addEmptyCoupon() {
        coupons.add(new Coupon());
    }

    /**
     * Drops the last row, which is the placeholder when one was added; on an empty list it does
     * nothing.
     */
    public void removeLastCoupon() {
        if (!coupons.isEmpty()) {
            coupons.remove(coupons.size() - 1);
        }
    }

    public int getCount() {
        return coupons.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // Resets each bound row's height to wrap its content, so a height left on a recycled view
        // does not carry over to another coupon.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.bind(coupons.get(position));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
