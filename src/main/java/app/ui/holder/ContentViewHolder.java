/*
 * Holds one poster tile: the constructor looks up the title, poster and premium icon views, and
 * bind shows the title and poster image, plus the premium icon only for content that is not free.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.params.ImageLoader;

import com.inspeero.ilimageview.rounded.ILRoundedImageView;
import com.drarorio.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private ImageView premiumIcon;
    private ILRoundedImageView posterView;

    public ContentViewHolder(View itemView) {
        super(itemView);
        // A row view tagged with Integer 1 skips these lookups and leaves the fields null, so bind
        // would throw on such a row.
        if (itemView.getTag() != null && itemView.getTag().equals(1)) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_name);
        posterView = itemView.findViewById(R.id.img);
        premiumIcon = itemView.findViewById(R.id.iv_premium);
    }

    public void bind(Content content) {
        titleView.setText(content.title);
        premiumIcon.setVisibility(content.free ? View.GONE : View.VISIBLE);
        ImageLoader.loadMetadataImage(content.poster, posterView);

    }

}
