/*
 * Inflates one coming-soon row per item and lets the banner holder fill it from the stored list.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.ui.holder.BannerViewHolder;

import com.drarorio.R;

import java.util.List;

/**
 * The coming-soon list: a banner and the release date for each item.
 */
public class ComingSoonAdapter extends RecyclerView.Adapter<BannerViewHolder> {
    private List<Content> items;

    /**
     * Keeps the given list as it is; no redraw is requested here. A null list counts as empty,
     * because getItemCount then returns zero.
     */
    public void setItems(List<Content> items) {
        this.items = items;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coming_soon, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
