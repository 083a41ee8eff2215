/*
 * Inflates each poster at a fixed share of the screen width and opens the tapped item through
 * Navigator, which records it as selected and picks the movie or show screen.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.Navigator;
import app.params.AppUtils;
import app.ui.holder.ContentViewHolder;

import com.drarorio.R;

/**
 * The horizontal strand of posters; a tap opens the item.
 */
public class CategoryAdapter extends CategoryListAdapter<ContentViewHolder> {

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        // The width is 30 percent of the screen width, truncated: on a 1080-pixel screen each
        // poster is 324 pixels wide, with a 10 dp gap on its right.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (AppUtils.getScreenWidth(parent.getContext()) * 0.3),
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, AppUtils.dpToPx(parent.getContext(), 10), 0);
        view.setLayoutParams(params);
        view.setTag(0);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(view -> Navigator.getInstance().openContentItem(view.getContext(), items.get(position)));
    }
}
