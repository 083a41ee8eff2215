/*
 * Adapter for a show's episode rows with download state. Each bind registers a DownloadTracker
 * listener keyed by episode id. Progress is written into that episode's Content on the UI thread
 * (sequence as percent, status as ONGOING or FINISH), and the whole list is redrawn. Tapping the
 * poster either selects the episode or, once downloaded, loads the stored entry and plays its
 * downloadUrl. The download button calls onEpisodeClicked. The context given to setData must be a
 * ShowDetailsActivity, since listeners cast it to Activity and ShowDetailsActivity.
 */
package app.episodes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.download.DownloadTracker;
import app.params.AppUtils;
import app.params.ImageLoader;

import com.drarorio.R;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.activity.ShowDetailsActivity;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    /**
     * Set by setData and used for runOnUiThread and the ShowDetailsActivity calls, so setData must
     * run before any row is bound or tapped.
     */
    Context context;
    List<Content> episodes;

    @Override
    public int getItemCount() {
        if (episodes == null)
            return 0;
        return episodes.size();
    }

    /**
     * Keeps the given list reference as is and redraws every row.
     */
    public void setData(Context context, List<Content> results) {
        this.context = context;
        this.episodes = results;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {

        if (episodes == null || position < 0 || position >= episodes.size()) {
            return;
        }

        Content content = episodes.get(position);

        // The listener captures this Content object, so tracker updates change the same instance
        // the row shows.
        DownloadTracker.getInstance().setEpisodeListener(content.id, new DownloadTracker.DownloadListener() {

            @Override
            public void setProgress(int progress) {

                ((Activity) context).runOnUiThread(() -> {

                    // sequence holds the download percentage here; updateProgressState shows it in
                    // the text and the progress bar.
                    content.sequence = progress;

                    // Exactly 100 marks the download FINISH; any other value is ONGOING. For
                    // example, 42 shows "42" and a partly filled bar.
                    if (progress == 100)
                        content.status = DownloadStrand.DownloadStatus.FINISH;
                    else content.status = DownloadStrand.DownloadStatus.ONGOING;
                    // Redraws all rows, so every visible row binds again and registers its
                    // listener again.
                    notifyDataSetChanged();
                });
            }

            @Override
            public void onChanged() {

            }

            @Override
            public String getEpisodeId() {
                return content == null ? "" : content.id;
            }
        });

        holder.showNameView.setText(content.title == null ? "" : content.title);

        // A numeric runtime is formatted by AppUtils.formatTime. Text that does not parse is shown
        // as is; for example, "45 min" appears unchanged. A null runtime leaves the view
        // untouched.
        try {
            if (content.runtime != null)
                holder.durationView.setText(AppUtils.formatTime(Long.parseLong(content.runtime)));
        } catch (Exception e) {
            holder.durationView.setText(content.runtime + "");
        }
        if (content.poster != null) {
            ImageLoader.loadMetadataImage(content.poster, holder.showImage);
            holder.showImage.setOnClickListener(view -> {

                // Episodes not yet downloaded are selected in the activity. Downloaded ones are
                // looked up by id and played from the stored downloadUrl.
                if (content.status != DownloadStrand.DownloadStatus.FINISH) {
                    ((ShowDetailsActivity) context).selectEpisode(episodes.get(position));
                } else {
                    DownloadRepository.getInstance().loadById(content.id, entity ->
                            ((ShowDetailsActivity) context).playMedia(entity.downloadUrl, content.title));
                }
            });
            // The premium icon shows only for episodes that are not free, and is set only when a
            // poster exists.
            holder.premiumIcon.setVisibility(content.free ? View.GONE : View.VISIBLE);
        }

        holder.updateProgressState(content);
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_episode_row, parent, false);
        return new EpisodeViewHolder(view);
    }


    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView showNameView, durationView, progressText;
        ImageView premiumIcon, downloadedIcon, downloadButton, showImage;
        ProgressBar progressBar;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            showNameView = itemView.findViewById(R.id.tv_showname);
            durationView = itemView.findViewById(R.id.tv_duration);
            showImage = itemView.findViewById(R.id.iv_show);
            downloadedIcon = itemView.findViewById(R.id.iv_downloaded);
            downloadButton = itemView.findViewById(R.id.iv_download);
            progressBar = itemView.findViewById(R.id.progress);
            progressText = itemView.findViewById(R.id.tv_progress_episode);
            premiumIcon = itemView.findViewById(R.id.is_premium);
        }

        /**
         * Sets the row's controls from the status. FINISH shows the downloaded icon, ONGOING shows
         * the percentage and bar, and NORMAL shows the download button. A null status leaves the
         * views as they were, and any exception is swallowed.
         */
        private void updateProgressState(Content content) {

            try {
                // The click listener is set before the status check, so the button is wired even
                // when status is null.
                downloadButton.setOnClickListener(view -> ((ShowDetailsActivity) itemView.getContext()).onEpisodeClicked(content));
                if (content.status != null) {
                    switch (content.status) {

                        case FINISH:
                            progressText.setVisibility(View.GONE);
                            downloadedIcon.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.GONE);
                            break;

                        case ONGOING:
                            progressText.setVisibility(View.VISIBLE);
                            progressText.setText(content.sequence + "");
                            downloadedIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(content.sequence);
                            downloadButton.setVisibility(View.GONE);
                            break;

                        case NORMAL:
                            progressText.setVisibility(View.GONE);
                            downloadedIcon.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.VISIBLE);
                            break;

                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
