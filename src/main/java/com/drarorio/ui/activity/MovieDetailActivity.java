/*
 * Shows one movie's detail screen. It takes the movie from the shared CartState selection or from
 * an "id" intent extra, asks the presenter for full details and related titles, and renders them
 * into the bound views. Presenter results arrive through the ShowListView callbacks, which post
 * their view work to the UI thread. Play, trailer, download, favourite and watch-later clicks all
 * go through onClick and need movie to be set; a finished local download is played directly
 * instead of requesting a URL. onResume restores stored download state and registers a progress
 * listener that onPause removes, and onDestroy saves the resume position before releasing the
 * presenter.
 */
package com.drarorio.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.a.x0.f_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cart.CartState;
import app.download.DownloadTracker;
import app.content.Category;
import app.content.Content;
import app.session.SessionManager;
import app.episodes.CategoryAdapter;
import app.episodes.CategoryListAdapter;
import app.views.AnalyticsTracker;
import app.views.ShowListView;
import app.ui.holder.ContentViewHolder;
import app.auth.ActionResultHandler;
import app.params.AppUtils;
import app.params.ImageLoader;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.views.KeyValue;
import com.drarorio.ui.views.SeeMoreTextView;

import java.util.List;

/**
 * Plays media through PlayerActivity's playVideo and notification helpers, while ShowListView lets
 * the presenter push its results back into this screen.
 */
public class MovieDetailActivity extends PlayerActivity implements View.OnClickListener, ShowListView {

    String logTag = "TAG";
    @BindView(R.id.related_view)
    LinearLayout relatedView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.movie_name)
    TextView movieName;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.image_header)
    ImageView movie_photo;
    @BindView(R.id.favourite)
    ImageView favourite;
    @BindView(R.id.watch_later)
    ImageView watchLater;
    @BindView(R.id.collapsible_toolbar)
    Toolbar toolbar;
    @BindView(R.id.original_title)
    KeyValue originalTitle;
    @BindView(R.id.category)
    KeyValue category;
    @BindView(R.id.starring)
    KeyValue starring;
    @BindView(R.id.genre)
    KeyValue genre;
    @BindView(R.id.writer)
    KeyValue writer;
    @BindView(R.id.director)
    KeyValue director;
    @BindView(R.id.runtime)
    KeyValue runtime;
    @BindView(R.id.age_restriction)
    KeyValue ageRestriction;
    @BindView(R.id.content_warning)
    KeyValue content_warning;
    @BindView(R.id.storyline)
    SeeMoreTextView storyline;
    @BindView(R.id.playerContainer)
    FrameLayout player;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Set by the repository lookup in onResume and read by the play button, so a finished download
     * is played from its stored URL.
     */
    DownloadStrand downloadItem;
    /**
     * Filled from the shared CartState selection in onCreate and showMovieDetails; onClick ignores
     * every click while it is null.
     */
    private Content movie;
    /**
     * Created in onCreate before the first showMovieDetails call, released in onDestroy, and
     * nulled afterwards by resetState.
     */
    private AnalyticsTracker presenter;
    /**
     * Set by onClick before a URL is requested, then passed to playVideo when onPlayUrl receives
     * the URL.
     */
    private String playingTitle;

    /**
     * Runs last in onDestroy, after the presenter has already been released.
     */
    private void resetState() {
        presenter = null;
        movie = null;
    }

    /**
     * Re-reads the shared selection instead of trusting the field, so it also renders content that
     * showDetails stored there. When nothing is selected it still refreshes the two toggle icons
     * before returning. It needs presenter to be set, because it requests related titles.
     */
    private void showMovieDetails() {
        movie = CartState.getInstance().getSelected();
        hideStatusBar();

        if (movie == null) return;

        movieName.setText(movie.title);

        if (movie.runtime != null) {
            try {
                // Any exception from the formatter falls back to the trimmed raw runtime text.
                duration.setText(AppUtils.formatMinutesLabel(movie.runtime.trim()));
            } catch (Exception e) {
                duration.setText(movie.runtime.trim());
            }
        }
        // Copies whatever duration now displays, so with a null runtime the runtime row repeats
        // the duration view's existing text.
        runtime.setValue(duration.getText().toString());

        if (movie.overview != null) {
            storyline.setContent(movie.overview);
        }

        ImageLoader.loadMetadataImage(movie.banner, movie_photo);

        // Related titles are requested only when genres exist; the answer comes back through
        // showRelated.
        if (movie.genres != null)
            presenter.loadRelated("movies", movie.genres);

        if (movie.title != null)
            originalTitle.setValue(movie.title);

        if (movie.tagString != null)
            category.setValue(movie.tagString);

        // Each list goes through capitalizeAll and is joined with a comma and a space, so two
        // entries become one line such as "X, Y".
        if (movie.genres != null)
            genre.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.genres)));

        if (movie.casts != null)
            starring.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.casts)));

        if (movie.directors != null)
            director.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.directors)));

        if (movie.writers != null)
            writer.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.writers)));

        // Null and empty both hide the row; when the row is shown, its value is set in the same
        // step.
        if (movie.ageRestriction != null && !movie.ageRestriction.isEmpty()) {
            ageRestriction.setVisibility(View.VISIBLE);
            ageRestriction.setValue(movie.ageRestriction);
        } else {
            ageRestriction.setVisibility(View.GONE);
        }

        if (movie.contentWarning != null && !movie.contentWarning.isEmpty()) {
            content_warning.setVisibility(View.VISIBLE);
            content_warning.setValue(movie.contentWarning);
        } else {
            content_warning.setVisibility(View.GONE);
        }

        // Play and download depend only on videoUrlAdded and the trailer on trailerUrlAdded, while
        // the play area stays visible if either a video or a trailer exists.
        findViewById(R.id.btn_play_movie).setVisibility(movie.videoUrlAdded ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_play_trailer).setVisibility(movie.trailerUrlAdded ? View.VISIBLE : View.GONE);
        download.setVisibility(movie.videoUrlAdded ? View.VISIBLE : View.GONE);

        var playView = findViewById(R.id.view_play);

        playView.setVisibility(movie.videoUrlAdded || movie.trailerUrlAdded ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one titled horizontal list for a Category. The row height is 55 percent of the screen
     * width, so a 1080 px wide screen gives (int) 594.0 = 594 px. The category name becomes the
     * view's tag and is passed to the adapter through onFilterChanged before the items are set.
     */
    private View createStrandView(Category strand) {
        // The view is inflated against relatedView only for its layout parameters; the caller adds
        // it.
        View container = LayoutInflater.from(this).inflate(R.layout.layout_related, relatedView, false);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth(this) * 0.55)));
        container.setTag(strand.categoryName);

        TextView title = container.findViewById(R.id.tv_strand_title);
        RecyclerView rvStrand = container.findViewById(R.id.rv_strand);

        rvStrand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        title.setText(strand.categoryName);

        CategoryListAdapter<ContentViewHolder> adapter = new CategoryAdapter();

        adapter.onFilterChanged(strand.categoryName);
        adapter.setItems(strand.categoryData);

        rvStrand.setAdapter(adapter);

        return container;
    }

    /**
     * Clears favourite's activated state, then asks CartState whether movie is active and whether
     * it is pending. Each answer is posted with runOnUiThread before it sets an icon's selected
     * state, which onClick later reads to decide the toggle.
     */
    public void hideStatusBar() {
        favourite.setActivated(false);
        CartState.getInstance().checkActive(movie, active -> {
            runOnUiThread(() -> {
                favourite.setSelected(active);
            });
        });

        CartState.getInstance().checkPending(movie, pending -> {
            runOnUiThread(() -> {
                watchLater.setSelected(pending);
            });
        });
    }

    /**
     * remainingMs and resumePositionSec come from PlayerActivity; the player's duration and the
     * played position are logged in seconds. Nothing is logged when no movie is shown.
     */
    protected void saveResumePosition() {
        if (movie != null) {
            // The first value is the chain's result divided by 1000.0, so 90500 becomes 90.5.
            presenter.saveProgress(movie.id, f_2.a(this).c().p() / 1000.0, resumePositionSec);
        }
    }

    /**
     * Stores the loaded content as the shared selection and then re-renders, because
     * showMovieDetails reads the selection rather than taking a parameter.
     */
    @Override
    public void showDetails(Content movie) {
        runOnUiThread(() -> {
            CartState.getInstance().setSelected(movie);

            showMovieDetails();
        });
    }

    /**
     * Left empty; season lists are not shown on this screen.
     */
    @Override
    public void showSeasons(List<Content> movies) {

    }

    /**
     * On success, it points mediaId at this movie, shows the media notification, logs a play event
     * and hands DownloadTracker a DownloadStrand keyed by movie.id. Progress for that download
     * reaches the listener registered in onResume.
     */
    @Override
    public void onDownloadUrl(String url) {
        hideLoadingDialog();

        // A null or empty URL means failure. movie must be non-null here.
        if (url == null || url.isEmpty())
            runOnUiThread(() -> Toast.makeText(this, "Error playing media", Toast.LENGTH_SHORT).show());
        else {
            mediaId = movie.id;

            showMediaNotification(player);

            // Both the id and strandID are the movie id. The whole Content is kept so that a
            // finished download can later supply its title to the play button.
            DownloadStrand strand = new DownloadStrand();
            strand.setId(movie.id);
            strand.downloadUrl = url;
            strand.isMovie = true;
            strand.strandID = movie.id;
            strand.movieStrand = movie;
            AnalyticsLogger.logPlayShow(strand.strandID, movie.title);
            DownloadTracker.getInstance().addDownload(strand);
        }
    }

    /**
     * Only an empty, non-null list is skipped. Otherwise the related area is cleared first, so
     * repeated results replace the single "Related" strand instead of stacking.
     */
    @Override
    public void showRelated(List<Content> movies) {
        runOnUiThread(() -> {
            if (movies != null && movies.size() == 0) return;

            Category strand = new Category();

            strand.categoryName = "Related";
            strand.categoryData = movies;

            relatedView.removeAllViews();
            relatedView.addView(createStrandView(strand));
        });
    }

    /**
     * Uses the same showErrorWithPlans call that the download button makes for signed-out users,
     * with the message passed through.
     */
    @Override
    public void showError(String message) {
        hideLoadingDialog();

        showErrorWithPlans(message, null);
    }

    /**
     * onClick also calls this directly with a local download URL. playingTitle must be set first,
     * because playVideo receives it.
     */
    @Override
    public void onPlayUrl(String url) {
        hideLoadingDialog();

        runOnUiThread(() -> {
            if (url != null && !url.isEmpty()) {
                playVideo(player, url, playingTitle);
            } else {
                Toast.makeText(this, "Error playing media", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Also bound to the back view's click. Clearing the shared selection first stops the next
     * detail screen from reading this movie from CartState in its onCreate.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        CartState.getInstance().setSelected(null);

        super.onBackPressed();
    }

    /**
     * Binding must come before any view access. The presenter is created before showMovieDetails
     * because that method calls loadRelated. The movie comes from the selection when there is one,
     * otherwise from the "id" extra; with neither, the action buttons are hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        setUnbinder(ButterKnife.bind(this));

        presenter = new ActionResultHandler(this, this);
        storyline.setTextMaxLength(150);
        // The player container stays hidden until playback is started through PlayerActivity.
        player.setVisibility(View.GONE);

        movie = CartState.getInstance().getSelected();

        if (movie != null) {
            mediaId = movie.id;
            // Full details are fetched even when a selection exists; showDetails then re-renders
            // with the loaded content.
            presenter.loadDetails(movie.id, "movies");
        } else {
            mediaId = getIntent().getStringExtra("id");

            if (mediaId != null)
                presenter.loadDetails(mediaId, "movies");
            else {
                download.setVisibility(View.GONE);
                favourite.setVisibility(View.GONE);
                watchLater.setVisibility(View.GONE);
            }
        }

        showMovieDetails();
    }

    /**
     * resetState runs after super.onDestroy, once the presenter has been released.
     */
    @Override
    protected void onDestroy() {
        // Runs before release so the resume event is included in it.
        saveResumePosition();

        presenter.release();
        super.onDestroy();
        resetState();
    }

    /**
     * For the two toggles, the log call, the presenter call and the local icon all use the
     * negation of the state before the flip; for example, an unselected favourite sends true and
     * then becomes selected.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        if (movie == null) return;

        switch (v.getId()) {

            case R.id.btn_play_trailer:
                if (movie == null) return;

                playingTitle = movie.title + " Trailer";
                // Hidden later by onDownloadUrl, showError or onPlayUrl.
                showLoadingDialog();

                AnalyticsLogger.logPlayMovie(movie.id, movie.title);

                presenter.requestPlayUrl("trailer", movie.id);
                break;

            case R.id.btn_play_movie:

                // A finished download is played from its local copy
                if (downloadItem != null && downloadItem.status == DownloadStrand.DownloadStatus.FINISH) {
                    // The title is taken from the download's stored Content rather than from
                    // movie.
                    playingTitle = downloadItem.movieStrand.title;

                    AnalyticsLogger.logPlayMovie(movie.id, movie.title);

                    onPlayUrl(downloadItem.downloadUrl);

                    return;
                } else if (movie == null)
                    return;

                playingTitle = movie.title;

                showLoadingDialog();

                AnalyticsLogger.logPlayMovie(movie.id, movie.title);

                presenter.requestPlayUrl("movies", movie.id);
                break;

            case R.id.watch_later:
                // Acts only when ensureSignedIn returns true.
                if (ensureSignedIn()) {
                    AnalyticsLogger.logWatchlist(movie.id, movie.title, !watchLater.isSelected());

                    presenter.setWatchLater(movie.id, !watchLater.isSelected());
                    watchLater.setSelected(!watchLater.isSelected());
                }
                break;

            case R.id.favourite:
                if (ensureSignedIn()) {
                    AnalyticsLogger.logFavourite(movie.id, movie.title, !favourite.isSelected());

                    presenter.setFavourite(movie.id, !favourite.isSelected());
                    favourite.setSelected(!favourite.isSelected());
                }
                break;

            case R.id.download:
                // Signed-out users get the plans error instead of a download request; for
                // signed-in users the URL comes back through onDownloadUrl.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showErrorWithPlans("", null);
                    return;
                }

                if (movie == null) return;

                showLoadingDialog();

                presenter.requestDownloadUrl("movies", movie.id);

                break;
        }
    }

    /**
     * Only replaces the stored intent, so getIntent returns the new one; the shown movie is not
     * reloaded here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(logTag, "onNewIntent: ");
        super.onNewIntent(intent);

        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the progress listener so DownloadTracker stops updating this screen while it is
        // paused.
        DownloadTracker.getInstance().setListener(null);

    }

    /**
     * Apart from logging the screen view, nothing happens until a movie is known. For signed-in
     * users it shows the action buttons, restores the stored download state, registers the
     * progress listener again (onPause removed it) and hooks up toolbar scroll locking.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);

        if (movie == null) return;

        if (SessionManager.getInstance().isLoggedIn()) {
            download.setVisibility(View.VISIBLE);
            favourite.setVisibility(View.VISIBLE);
            watchLater.setVisibility(View.VISIBLE);

            // The callback's view changes are posted to the UI thread. It also stores downloadItem
            // so that a finished file plays locally. Statuses other than FINISH and ONGOING change
            // nothing.
            DownloadRepository.getInstance().loadById(movie.id, strand -> {
                if (strand == null) return;

                downloadItem = strand;

                if (strand.status == DownloadStrand.DownloadStatus.FINISH) {
                    runOnUiThread(() -> {
                        download.setText("Downloaded");
                        download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_checkbox, 0, 0, 0);
                        download.setVisibility(View.VISIBLE);
                        download.setEnabled(false);
                        progressBar.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.GONE);
                    });

                } else if (strand.status == DownloadStrand.DownloadStatus.ONGOING) {
                    // An ongoing download starts the bar at 0 until setProgress reports from
                    // DownloadTracker.
                    runOnUiThread(() -> {
                        download.setText("Downloading");
                        download.setVisibility(View.GONE);
                        download.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.VISIBLE);
                        progressBar.setProgress(0);

                        progressBar.setProgressTintList(ColorStateList.valueOf(getColor(R.color.pink)));
                        tvProgress.setText("0");
                    });
                }
            });

            DownloadTracker.getInstance().setListener(new DownloadTracker.DownloadListener() {
                @Override
                public void onChanged() {
                }

                // Reports which content this listener follows; it matches the id set on the
                // DownloadStrand in onDownloadUrl.
                @Override
                public String getEpisodeId() {
                    if (movie == null) return "";

                    return movie.id;
                }

                // Each report shows the bar and the number. At exactly 100 the same call switches
                // to the disabled "Downloaded" look that onResume gives a FINISH download.
                @Override
                public void setProgress(int progress) {
                    runOnUiThread(() -> {
                        download.setText("Downloading");
                        download.setVisibility(View.GONE);
                        download.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);

                        progressBar.setProgressTintList(ColorStateList.valueOf(getColor(R.color.pink)));
                        tvProgress.setText("" + progress);

                        if (progress == 100) {
                            download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_checkbox, 0, 0, 0);
                            download.setText("Downloaded");
                            download.setVisibility(View.VISIBLE);
                            download.setEnabled(false);
                            progressBar.setVisibility(View.GONE);
                            tvProgress.setVisibility(View.GONE);
                        }
                    });
                }


            });

            // Passed to PlayerActivity's setToolbarStateListener; its two methods lock or unlock
            // the collapsing toolbar's scrolling.
            ToolbarStateListener listener = new ToolbarStateListener() {
                @Override
                public void lockScroll() {
                    disableAppBarScroll(collapsingToolbarLayout);
                }

                @Override
                public void unlockScroll() {
                    enableAppBarScroll(collapsingToolbarLayout);
                }
            };

            setToolbarStateListener(listener);

        } else {
            // Signed-out users only have the progress text hidden.
            tvProgress.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Callback pair for locking and unlocking app bar scrolling, implemented in onResume.
     */
    public interface ToolbarStateListener {
        void lockScroll();

        void unlockScroll();
    }
}
