/*
 * Binds each downloaded entry to its movie or its show content, chosen by the entry's isMovie flag
 * rather than by the content type. A tap records the content as selected in CartState and then
 * starts the detail screen with the content id, so that screen finds the selection already set.
 */
package app.episodes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartState;
import app.content.Content;
import app.params.AppUtils;
import app.ui.holder.ContentViewHolder;

import com.drarorio.R;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;

import java.util.List;

/**
 * The downloaded movies and shows. A tap opens the movie, or the show with the
 * FROm_DOWNLOAD_SCREEN extra so that it can show its stored seasons offline.
 */
public class ShowCategoryAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    /**
     * Each entry carries either a movie or a show, told apart by isMovie; a null list shows no
     * rows.
     */
    private List<DownloadStrand> items;

    public void setItems(List<DownloadStrand> items) {
        this.items = items;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (AppUtils.getScreenWidth(parent.getContext()) * 0.45)));
        view.setTag(0);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        DownloadStrand strand = items.get(position);
        Content content = strand.isMovie ? strand.movieStrand : strand.showStrand;
        holder.bind(content);
        holder.itemView.setOnClickListener(view -> {
            CartState.getInstance().setSelected(content);
            Intent intent = new Intent(view.getContext(), strand.isMovie ? MovieDetailActivity.class : ShowDetailsActivity.class)
                    .putExtra("id", content.id);
            // Only shows get the download flag; movies open with the id alone.
            if (!strand.isMovie) {
                intent.putExtra("FROm_DOWNLOAD_SCREEN", true);
            }
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
