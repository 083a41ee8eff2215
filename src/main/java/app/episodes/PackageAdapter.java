/*
 * Shows each plan at its list price, with no coupon applied, using the same row layout and holder
 * as the plan picker.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Plan;
import app.ui.holder.PlanViewHolder;

import com.drarorio.R;

import java.util.List;

/**
 * The user's plans; the active one is enabled and shows its check.
 */
public class PackageAdapter extends RecyclerView.Adapter<PlanViewHolder> {
    private List<Plan> packages;

    /**
     * Stores the list only; call refresh afterwards to redraw. A null list shows no rows.
     */
    public void setPackages(List<Plan> packages) {
        this.packages = packages;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        holder.bind(packages.get(position), packages.get(position).price);
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }
}
