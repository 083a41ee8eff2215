/*
 * Base for content lists: subclasses bind rows from the protected items list, which may be null
 * and then counts as empty. setItems replaces the list and redraws every row.
 */
package app.episodes;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;

import java.util.List;

/**
 * A list of content items shown under a shelf tag or a category name.
 */
public abstract class CategoryListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<Content> items;

    public void setItems(List<Content> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The shelf tag or category name; the list shows every item it is given. */
    public void onFilterChanged(String filter) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
