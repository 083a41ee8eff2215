/*
 * Shows the details of the show currently selected in CartState. onCreate asks the presenter for
 * the details and seasons, and the results come back through the ShowListView callbacks, which
 * update the UI on the UI thread. showSeasons builds the season pager and stores the first
 * episode, which the play button requests through requestPlayUrl; onPlayUrl then plays it under
 * playingTitle. An episode click from a signed-in user requests a download URL, and onDownloadUrl
 * records a DownloadStrand with DownloadTracker. onDestroy releases the presenter, then
 * showStatusBar clears the episode listeners and drops the presenter and movie.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.auth.ActionResultHandler;
import app.cart.CartState;
import app.content.Category;
import app.content.Content;
import app.download.DownloadTracker;
import app.episodes.CategoryAdapter;
import app.episodes.CategoryListAdapter;
import app.episodes.SeasonPagerAdapter;
import app.params.AppUtils;
import app.params.ImageLoader;
import app.params.InternetChecker;
import app.session.SessionManager;
import app.ui.holder.ContentViewHolder;
import app.views.AnalyticsTracker;
import app.views.ShowListView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.views.KeyValue;
import com.drarorio.ui.views.SeeMoreTextView;

import java.util.List;

public class ShowDetailsActivity extends PlayerActivity implements ShowListView, View.OnClickListener {

	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindView(R.id.related_view)
	LinearLayout relatedView;
	@BindView(R.id.favourite)
	ImageView favourite;
	@BindView(R.id.watch_later)
	ImageView watchLater;
	@BindView(R.id.movie_name)
	TextView movieName;
	@BindView(R.id.duration)
	TextView duration;
	@BindView(R.id.collapsible_toolbar)
	Toolbar toolbar;
	@BindView(R.id.storyline)
	SeeMoreTextView storyline;
	@BindView(R.id.original_title)
	KeyValue originalTitle;
	@BindView(R.id.genre)
	KeyValue genre;
	@BindView(R.id.starring)
	KeyValue starring;
	@BindView(R.id.category)
	KeyValue category;
	@BindView(R.id.runtime)
	KeyValue runtime;
	@BindView(R.id.age_restriction)
	KeyValue ageRestriction;
	@BindView(R.id.content_warning)
	KeyValue content_warning;
	@BindView(R.id.director)
	KeyValue director;
	@BindView(R.id.writer)
	KeyValue writer;
	@BindView(R.id.image_header)
	ImageView movie_photo;
	@BindView(R.id.playerContainer)
	FrameLayout player;
	@BindView(R.id.seasonTabs)
	TabLayout seasonTabs;
	@BindView(R.id.seasonPager)
	ViewPager seasonPager;
	@BindView(R.id.tv_no_seasons_available)
	TextView noSeasonAvailable;

	/**
	 * Null before onCreate and after showStatusBar, so the click handlers and the delayed offline
	 * check test it first.
	 */
	private Content movie;
	private AnalyticsTracker presenter;
	/**
	 * Set by onEpisodeClicked and read by onDownloadUrl to give the download its id.
	 */
	private Content selectedEpisode;
	/**
	 * Stays null until a first season with episodes arrives; until then the play button does
	 * nothing.
	 */
	private Content firstEpisode;
	private SeasonPagerAdapter seasonAdapter;
	/**
	 * Set by selectEpisode or by a trailer click, and read when onPlayUrl starts playback.
	 */
	private String playingTitle;

	private void showStatusBar() {
		// Runs at the end of onDestroy, after presenter.release.
		DownloadTracker.getInstance().clearEpisodeListeners();
		presenter = null;
		movie = null;
	}

	/**
	 * Fills the header and metadata from the content selected in CartState. Also runs again when
	 * showDetails changes the selection. Fields whose source is null keep their previous text.
	 */
	private void saveResumePosition() {
		movie = CartState.getInstance().getSelected();
		// hideStatusBar reads movie, so it must run after movie is assigned above.
		hideStatusBar();
		if (movie != null) {
			movieName.setText(movie.title);
			if (movie.overview != null) {
				storyline.setContent(movie.overview);
			}
			ImageLoader.loadMetadataImage(movie.banner, movie_photo);
			// The related shows come back through showRelated.
			presenter.loadRelated("shows", movie.genres);

			originalTitle.setValue(movie.title);
			if (movie.title != null) {
				originalTitle.setValue(movie.title);
			}
			if (movie.tagString != null) {
				category.setValue(movie.tagString);
			}
			if (movie.genres != null) {
				genre.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.genres)));
			}
			if (movie.casts != null) {
				starring.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.casts)));
			}
			if (movie.directors != null) {
				director.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.directors)));
			}
			if (movie.writers != null) {
				writer.setValue(TextUtils.join(", ", AppUtils.capitalizeAll(movie.writers)));
			}
			// The row is hidden when the age restriction is null or empty, and content_warning
			// below follows the same rule.
			if(movie.ageRestriction != null && !movie.ageRestriction.isEmpty()) {
				ageRestriction.setVisibility(View.VISIBLE);
				ageRestriction.setValue(movie.ageRestriction);
			} else {
				ageRestriction.setVisibility(View.GONE);
			}
			if(movie.contentWarning != null && !movie.contentWarning.isEmpty()) {
				content_warning.setVisibility(View.VISIBLE);
				content_warning.setValue(movie.contentWarning);
			} else {
				content_warning.setVisibility(View.GONE);
			}

			// Both trailer controls are shown only when trailerUrlAdded is true.
			findViewById(R.id.btn_play_trailer).setVisibility(movie.trailerUrlAdded ? View.VISIBLE : View.GONE);
			findViewById(R.id.view_play).setVisibility(movie.trailerUrlAdded ? View.VISIBLE : View.GONE);

			// After 800 ms, if the screen was opened with the FROm_DOWNLOAD_SCREEN extra set to
			// true and there is no connection, it shows the seasons already stored on movie.
			new Handler().postDelayed(
					() -> {
						// movie is checked again because showStatusBar may have set it to null
						// during the delay.
						if (movie != null && getIntent()!= null && getIntent().getBooleanExtra("FROm_DOWNLOAD_SCREEN", false) &&
								!InternetChecker.getInstance().isConnected) {
							showSeasons(movie.seasons);
						}
					}, 800);
		}

	}

	private void setupSeasons(int size, List<Content> seasons) {
		seasonAdapter = new SeasonPagerAdapter(getSupportFragmentManager(), size);
		// A limit equal to the season count keeps every season page alive once it is created.
		seasonPager.setOffscreenPageLimit(size);
		seasonAdapter.setEpisodes(seasons);
		seasonPager.setAdapter(seasonAdapter);
		seasonTabs.setupWithViewPager(seasonPager);
		seasonTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	@Override
	public void onDownloadUrl(final String mediaUrl) {
		hideLoadingDialog();
		// A download is recorded only when the URL is non-empty and an episode was clicked.
		// strandID and showStrand point to the show, and the id points to the episode.
		if (mediaUrl != null && !mediaUrl.isEmpty() && selectedEpisode != null) {
			showMediaNotification(player);
			DownloadStrand downloadStrand = new DownloadStrand();
			downloadStrand.setId(selectedEpisode.id);
			downloadStrand.downloadUrl = mediaUrl;
			downloadStrand.isMovie = false;
			downloadStrand.strandID = movie.id;
			downloadStrand.showStrand = movie;
			// The second argument has the form show id, a slash, then the episode title; for
			// example, show 42 and "Pilot" give "42/Pilot".
			AnalyticsLogger.logPlayShow(movie.id, movie.id + "/" + selectedEpisode.title);
			DownloadTracker.getInstance().addDownload(downloadStrand);
		} else {
			runOnUiThread(() -> Toast.makeText(this, "Error playing media", Toast.LENGTH_SHORT).show());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_details);
		setUnbinder(ButterKnife.bind(this));
		// The activity is passed for both constructor arguments.
		presenter = new ActionResultHandler(this, this);
		movie = CartState.getInstance().getSelected();
		// With no selection, nothing is requested and no toolbar listener is set.
		if (movie != null) {
			presenter.loadDetails(movie.id, "shows");
			presenter.loadSeasons(movie.id);
			saveResumePosition();
			// The listener switches app bar scrolling off and on through the inherited helpers.
			setToolbarStateListener(new MovieDetailActivity.ToolbarStateListener() {

				@Override
				public void lockScroll() {
					disableAppBarScroll(collapsingToolbarLayout);
				}

				@Override
				public void unlockScroll() {
					enableAppBarScroll(collapsingToolbarLayout);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Released before showStatusBar sets the presenter to null.
		presenter.release();
		super.onDestroy();
		showStatusBar();
	}

	@Override
	public void showDetails(final Content episode) {
		runOnUiThread(
				() -> {
					// The selection is stored first because saveResumePosition reads it back from
					// CartState.
					CartState.getInstance().setSelected(episode);
					saveResumePosition();
				});
	}

	@Override
	public void showSeasons(final List<Content> seasons) {
		runOnUiThread(
				() -> {
					if (seasons != null && seasons.size() > 0) {
						// Stored on movie so the offline path in saveResumePosition can reuse the
						// seasons later.
						movie.seasons = seasons;
						noSeasonAvailable.setVisibility(View.GONE);
                        seasonPager.setVisibility(View.VISIBLE);
                        seasonTabs.setVisibility(View.VISIBLE);
                        setupSeasons(seasons.size(), seasons);
						showPlayButton(true);
						for (int i = 0; i < seasons.size(); i++) {
							// Only season 0 is considered. For example, if season 0 has no
							// episodes and season 1 has five, firstEpisode keeps its earlier
							// value.
							if (i == 0 && seasons.get(0).episodes != null && !seasons.get(0).episodes.isEmpty()) {
								firstEpisode = seasons.get(0).episodes.get(0);
							}
							// Page i receives the episodes of season i, once the pager has laid out its pages.
							final int page = i;
							// Posted to the pager so it runs after the adapter set just above has
							// created the pages.
							seasonPager.post(() -> seasonAdapter.setPageData(seasons.get(page).episodes, page));
						}
					} else {
						showPlayButton(false);
                        noSeasonAvailable.setVisibility(View.VISIBLE);
                        seasonPager.setVisibility(View.GONE);
                        seasonTabs.setVisibility(View.GONE);
                    }
				});
	}

	public void showPlayButton(boolean show) {
		findViewById(R.id.btn_play_movie).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showRelated(final List<Content> shows) {
		runOnUiThread(
				() -> {
					if (shows != null && shows.size() > 0) {
						// Replaces any earlier related strand. A null or empty list leaves the
						// current view unchanged.
						Category category = new Category();
						category.categoryName = "Related";
						category.categoryData = shows;
						relatedView.removeAllViews();
						relatedView.addView(createRelatedView(category));
					}
				});
	}

	private View createRelatedView(final Category category) {
		final View rootView =
				LayoutInflater.from(this).inflate(R.layout.layout_related, relatedView, false);
		final LinearLayout.LayoutParams lp =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (AppUtils.getScreenWidth(this) * 0.55));
		rootView.setLayoutParams(lp);

		rootView.setTag(category.categoryName);

		final TextView name = rootView.findViewById(R.id.tv_strand_title);
		final RecyclerView strandList = rootView.findViewById(R.id.rv_strand);
		strandList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		name.setText(category.categoryName);
		final CategoryListAdapter<ContentViewHolder> adapter = new CategoryAdapter();
		// The filter is set to the category name before the items are given to the adapter.
		adapter.onFilterChanged(category.categoryName);
		adapter.setItems(category.categoryData);
		strandList.setAdapter(adapter);

		return rootView;
	}

	/**
	 * A null episode is ignored, for example play pressed before seasons load. playingTitle is
	 * kept so onPlayUrl can play the returned URL under this title.
	 */
	public void selectEpisode(Content episode) {
		if (episode == null) {
			return;
		}
		playingTitle = episode.title;
		showLoadingDialog();
		AnalyticsLogger.logShowView(episode.id, episode.title);
		presenter.requestPlayUrl("episodes", episode.id);
	}

	public void playMedia(String url, String title) {
		// The loading dialog is hidden first; an empty or null URL shows a toast instead of
		// playing.
		hideLoadingDialog();
		runOnUiThread(
				() -> {
					if (url != null && !url.isEmpty()) {
						playVideo(player, url, title);
					} else {
						Toast.makeText(this, "Error playing media", Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void onEpisodeClicked(Content episode) {
		// Signed-out users only get a dialog. For signed-in users the episode is remembered so
		// that onDownloadUrl can record its download.
		if (SessionManager.getInstance().isLoggedIn()) {
			// The null check comes after the login check, so a signed-out user always sees the
			// dialog.
			if (episode == null) {
				return;
			}
			showLoadingDialog();
			selectedEpisode = episode;
			presenter.requestDownloadUrl("episodes", episode.id);
		} else {
			showErrorWithPlans("", null);
		}
	}

	@Override
	public void showError(String message) {
		// The loading dialog is hidden before the error is shown alongside the plans.
		hideLoadingDialog();
		showErrorWithPlans(message, null);
	}

	@Override
	public void onPlayUrl(String url) {
		hideLoadingDialog();
		runOnUiThread(
				() -> {
					if (url != null && !url.isEmpty()) {
						// Uses the title from the most recent play request, so two quick requests
						// both play under the second title.
						playVideo(player, url, playingTitle);
					} else {
						Toast.makeText(this, "Error playing media", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	@OnClick
	public void onBackPressed() {
		// The selection in CartState is cleared before leaving the screen.
		CartState.getInstance().setSelected(null);
		super.onBackPressed();
	}

	@Override
	@OnClick
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.favourite:
				// The null check on movie short-circuits before ensureSignedIn. The analytics call
				// and the request both send the opposite of the current state, then the icon
				// flips; for example, unselected sends true and becomes selected.
				if (movie != null && ensureSignedIn()) {
					AnalyticsLogger.logFavourite(movie.id, movie.title, !favourite.isSelected());
					presenter.setFavourite(movie.id, !favourite.isSelected());
					favourite.setSelected(!favourite.isSelected());
				}
				return;
			case R.id.watch_later:
				if (movie != null && ensureSignedIn()) {
					AnalyticsLogger.logWatchlist(movie.id, movie.title, !watchLater.isSelected());
					presenter.setWatchLater(movie.id, !watchLater.isSelected());
					watchLater.setSelected(!watchLater.isSelected());
				}
				return;
			case R.id.btn_play_movie:
				// selectEpisode ignores a null firstEpisode, so nothing happens before seasons
				// load.
				selectEpisode(firstEpisode);
				return;
			case R.id.btn_play_trailer:
				if (movie == null) {
					return;
				}
				// The title becomes the show title followed by " Trailer", and onPlayUrl uses it.
				playingTitle = movie.title + " Trailer";
				showLoadingDialog();
				AnalyticsLogger.logPlayTrailer(movie.id, movie.title);
				presenter.requestPlayUrl("trailer", movie.id);
				return;
		}
	}

	public void hideStatusBar() {
		// The selected states of the favourite and watch-later icons are set from the CartState
		// checks, each posted to the UI thread.
		favourite.setActivated(false);

		CartState.getInstance().checkActive(movie,
				selected -> runOnUiThread(
						() -> favourite.setSelected(selected)));
		CartState.getInstance().checkPending(movie,
				selected -> runOnUiThread(
						() -> watchLater.setSelected(selected)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a screen view on every resume, not only the first.
		AnalyticsLogger.logScreenView(this);
	}

}
