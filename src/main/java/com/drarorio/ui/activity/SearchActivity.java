/*
 * Searches content as the user types and shows the results in a three-column grid. A change longer
 * than three characters starts a 1.5-second Timer, and each new keystroke cancels the previous
 * one; submitting searches at once, and clearing the field resets the screen. runSearch skips a
 * query equal to lastQuery, clears the list, shows progress and calls the content store from a new
 * thread with a SearchResultCallback. showResults and setLoading post their work to the UI thread,
 * so they can be called from background threads.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.content.Content;
import app.episodes.CategoryAdapter2;
import app.params.PromoCodeInfo;
import app.params.RequestParams;
import app.store.StoreProvider;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {

	int resultCount;
	/**
	 * Sent as the page of each search request and reset to 0 by resetSearch.
	 */
	private int pageIndex = 0;
	/**
	 * Compared with new text so that an identical query is not searched again. It is cleared when
	 * the field empties and is used in the no-results message.
	 */
	String lastQuery = "";

	private GridLayoutManager gridLayoutManager;
	/**
	 * A new Timer is created for each scheduled search, because a cancelled Timer cannot schedule
	 * again.
	 */
	private Timer searchTimer;
	private TimerTask delayedSearchTask;
	@BindView(R.id.search_field)
	SearchView search;
	@BindView(R.id.rv_search_data)
	RecyclerView recyclerViewSearch;
	private CategoryAdapter2 resultsAdapter;
	@BindView(R.id.hint_text)
	TextView hint;
	@BindView(R.id.progress)
	ProgressBar progressBar;

	private void resetSearch() {
		// Posted to the UI thread because runSearch can run on the Timer's thread.
		runOnUiThread(
				() -> {
					hint.setText(
							getResources().getString(R.string.start_search_by_typing_in_search_bar));
					pageIndex = 0;
					setLoading(false);
					hint.setVisibility(View.VISIBLE);

					// getItems may be null before any results have been added.
					if (resultsAdapter.getItems() != null) {
						resultsAdapter.getItems().clear();
						resultsAdapter.notifyDataSetChanged();
					}
				});
	}

	private void setupViews() {
		gridLayoutManager = new GridLayoutManager(this, 3);

		resultsAdapter = new CategoryAdapter2();
		recyclerViewSearch.setLayoutManager(gridLayoutManager);
		recyclerViewSearch.setAdapter(resultsAdapter);

		search.setOnQueryTextListener(
				new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String s) {
						// Cancels any pending delayed search so the same text does not run twice.
						// Returning false leaves the default handling to SearchView.
						cancelScheduledSearch();
						runSearch(s);
						return false;
					}

					@Override
					public boolean onQueryTextChange(String s) {
						cancelScheduledSearch();
						// For example, "abc" (three characters) schedules nothing, while "abcd"
						// schedules a search. Each keystroke cancels the last timer, so only text
						// that stays unchanged for 1.5 s is searched.
						if (s.length() > 3 && !lastQuery.equals(s)) {
							scheduleSearch();
						} else if (s.length() == 0) {
							lastQuery = "";
							resetSearch();
						}
						return false;
					}
				});
		gridLayoutManager.setSpanSizeLookup(
				new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						// View type 0 takes one of the three columns, and type 1 takes the full
						// row.
						switch (resultsAdapter.getItemViewType(position)) {
							case 0:
								return 1;
							case 1:
								return 3;
							default:
								return -1;
						}
					}
				});
	}

	private void scheduleSearch() {
		cancelScheduledSearch();
		searchTimer = new Timer();
		delayedSearchTask =
				new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer thread and reads the query as it stands when the timer
						// fires, not when it was scheduled.
						runSearch(search.getQuery().toString());
					}
				};
		searchTimer.schedule(delayedSearchTask, 1500);
	}

	private void cancelScheduledSearch() {
		if (searchTimer != null) {
			// cancel discards the scheduled task and stops the timer's thread; purge removes the
			// cancelled tasks from its queue.
			searchTimer.cancel();
			searchTimer.purge();
		}
	}

	void setLoading(final boolean loading) {
		runOnUiThread(
				() -> {
					// The progress bar and the hint are never visible at the same time.
					progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
					hint.setVisibility(loading ? View.GONE : View.VISIBLE);
				});
	}

	final void showResults(List<Content> episodes) {
		runOnUiThread(
				() -> {
					// Results are appended with addItems; the list is empty at this point because
					// runSearch called resetSearch first. An empty result shows a message with
					// lastQuery.
					if (episodes.size() > 0) {
						hint.setVisibility(View.GONE);
						if (resultsAdapter != null) {
							resultsAdapter.addItems(episodes);
							resultsAdapter.notifyDataSetChanged();
						}
					}
					else {
                        hint.setVisibility(View.VISIBLE);
                        hint.setText("No Result found for " + lastQuery);
                    }
				});
	}

	private void runSearch(String query) {

		if (lastQuery.equals(query)) {
			return;
		}

		// Both calls post to the UI thread in order, so the list is cleared before the progress
		// bar replaces the hint.
		resetSearch();
		setLoading(true);

		// The store call runs on its own thread so the UI thread is not blocked while the request
		// is built and sent.
		new Thread(
				() -> {
					PromoCodeInfo.Builder builder = new PromoCodeInfo.Builder();
					builder.setSearchKey(query);
					builder.setPage(pageIndex);
					PromoCodeInfo params = builder.build();

					StoreProvider.getContentStore()
							.searchContents(
									SearchActivity.this,
									1,
									new SearchResultCallback(SearchActivity.this, query),
									RequestParams.getInstance().buildFilterParams(params));
				})
				.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setUnbinder(ButterKnife.bind(this));
		// setupViews uses the bound views, so it must run after ButterKnife.bind.
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsLogger.logScreenView(this);
	}

}
