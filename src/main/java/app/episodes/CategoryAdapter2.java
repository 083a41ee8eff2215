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

/**
 * Paged list adapter. The loading footer is a placeholder Content appended as the last list item,
 * so the item count includes it.
 */
public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    List<Content> episodes;

    public boolean loadingFooter;

    @Override
    public int getItemCount() {
        if (episodes == null)
            return 0;
        return episodes.size();
    }

    public CategoryAdapter2() {
        episodes = new ArrayList<>();
    }

    public void addEpisode(Content episode) {
        episodes.add(episode);
        notifyItemInserted(episodes.size() - 1);
    }

    public void addEpisodes(List<Content> categories) {
        for (Content category : categories) {
            addEpisode(category);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while loadingFooter is set. With an empty list,
        // size() - 1 is -1 and matches no position.
        return (position == episodes.size() - 1 && loadingFooter) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
            // row height: 45% of the screen width
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth(parent.getContext()) * 0.45));
            // Margins are 10dp on top and 10dp on the right; left and bottom are 0.
            params.setMargins(0, AppUtils.dpToPx(parent.getContext(), 10), AppUtils.dpToPx(parent.getContext(), 10), 0);
            v1.setLayoutParams(params);
            v1.setTag(ITEM);
            viewHolder = new ContentViewHolder(v1);
        } else {
            // The footer is a bare ProgressBar and gets no binding.
            View v2 = new ProgressBar(parent.getContext());
            v2.setTag(LOADING);
            viewHolder = new RecyclerView.ViewHolder(v2) {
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

                if (episodes == null || episodes.isEmpty() || position < 0 || position >= episodes.size()) {
                    break;
                }

                Content episode = episodes.get(position);

                viewHolder.bind(episode);

                // The click opens the item bound here.
                holder.itemView.setOnClickListener(view -> Navigator.getInstance().openContentItem(holder.itemView.getContext(), episode));

                break;

            case LOADING:
                // Do nothing
                break;
        }
    }

    /**
     * Removes the first equal element found by indexOf. Does nothing if the element is absent.
     */
    public void removeEpisode(Content episode) {
        int position = episodes.indexOf(episode);
        if (position > -1) {
            episodes.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Returns null only for -1. Other out-of-range positions throw from List.get.
     */
    public Content getEpisode(int position) {
        if (position != -1)
            return episodes.get(position);
        else return null;
    }

    /**
     * The flag is set before adding, so getItemViewType types the new last item as the footer.
     */
    public void addLoadingFooter() {
        loadingFooter = true;
        addEpisode(new Content());
    }

    public void clearEpisodes() {
        loadingFooter = false;
        // The flag is cleared first, so no row is typed as the footer while the list shrinks. Each
        // removal from the front is notified separately.
        while (getItemCount() > 0) {
            removeEpisode(getEpisode(0));
        }
    }

    /**
     * Returns the live list. Changes made through it are not notified.
     */
    public List<Content> getEpisodes() {
        return episodes;
    }

    public void removeLoadingFooter() {
        loadingFooter = false;

        // remove
        int removePosition = episodes.size() - 1;
        if (getEpisode(removePosition) != null) {
            episodes.remove(removePosition);
            notifyItemRemoved(removePosition);
        }
    }
}
