/*
 * RecyclerView adapter for a paged list of content rows with an optional loading footer. The
 * footer is an empty Content appended to the list while loadingFooter is true, and getItemViewType
 * then treats the last position as a progress spinner. Item rows are sized from the screen width
 * and open their content through Navigator when tapped. Each addLoadingFooter call needs a
 * matching removeLoadingFooter so the placeholder does not stay behind as a row.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.navigation.Navigator;
import app.params.AppUtils;
import app.ui.holder.ContentViewHolder;

import com.drarorio.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Holds the real items plus, while loadingFooter is true, one trailing placeholder.
     */
    List<Content> items;

    public boolean loadingFooter;

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public CategoryAdapter2() {
        items = new ArrayList<>();
    }

    public void addItem(Content item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<Content> newItems) {
        for (Content item : newItems) {
            addItem(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 entries and the footer on, position 4 is LOADING and positions 0 to
        // 3 are ITEM.
        return (position == items.size() - 1 && loadingFooter) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
            // row height: 45% of the screen width
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth(parent.getContext()) * 0.45));
            // Adds 10dp space above and to the right of each row, converted to pixels for the
            // current screen.
            params.setMargins(0, AppUtils.dpToPx(parent.getContext(), 10), AppUtils.dpToPx(parent.getContext(), 10), 0);
            itemView.setLayoutParams(params);
            itemView.setTag(ITEM);
            viewHolder = new ContentViewHolder(itemView);
        } else {
            View footer = new ProgressBar(parent.getContext());
            footer.setTag(LOADING);
            viewHolder = new RecyclerView.ViewHolder(footer) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM:
                ContentViewHolder viewHolder = (ContentViewHolder) holder;

                // Skips binding when the position no longer maps to an entry.
                if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
                    break;
                }

                Content item = items.get(position);

                viewHolder.bind(item);

                // The click opens the item bound here.
                holder.itemView.setOnClickListener(view -> Navigator.getInstance().openContentItem(holder.itemView.getContext(), item));

                break;

            case LOADING:
                // Do nothing
                break;
        }
    }

    public void removeItem(Content item) {
        // Removes only the first match found by indexOf; an item not in the list is ignored.
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }


    public Content getItem(int position) {
        // Only -1 returns null. Any other out-of-range position throws from List.get.
        if (position != -1)
            return items.get(position);
        else return null;
    }

    public void addLoadingFooter() {
        loadingFooter = true;
        addItem(new Content());
    }

    public void clearItems() {
        loadingFooter = false;
        // Empties the list from the front, one removal notification per item, and clears the
        // footer flag first.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    public List<Content> getItems() {
        return items;
    }

    public void removeLoadingFooter() {
        loadingFooter = false;

        // remove
        int removePosition = items.size() - 1;
        if (getItem(removePosition) != null) {
            items.remove(removePosition);
            notifyItemRemoved(removePosition);
        }
    }
}
