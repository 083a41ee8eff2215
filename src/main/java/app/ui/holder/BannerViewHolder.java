/*
 * Holds one banner row of a RecyclerView. The constructor finds the title and image views once,
 * and bind fills them from a Content and makes the whole row open that content through Navigator.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.navigation.Navigator;
import app.params.AppUtils;
import app.params.ImageLoader;

import com.inspeero.ilimageview.rounded.ILRoundedImageView;
import com.drarorio.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    ILRoundedImageView bannerView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.movie_name);
        bannerView = itemView.findViewById(R.id.iv_banner);
    }

    public void bind(Content content) {
        // A null content leaves the recycled row showing its previous text, image and click
        // listener.
        if (content != null) {
            // The title view shows the formatted release date text rather than a title.
            titleView.setText(AppUtils.formatReleaseDate(content.releaseDateText));
            ImageLoader.loadMetadataImage(content.banner, bannerView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.getInstance().openContentItem(itemView.getContext(), content);
                }
            });
        }
    }
}
