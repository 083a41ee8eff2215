/*
 * Runs a debounced text search and shows the results in a three-column grid. Typing more than
 * three characters that differ from lastQuery schedules a search 1500 ms later, clearing the field
 * resets the screen, and submitting searches at once. Each search clears old results, shows the
 * progress bar and sends the request from a background thread with a SearchCallback. The callback
 * turns loading off, records lastQuery and hands the items to showResults, which appends them to
 * the adapter. The pending task is cancelled on each keystroke and when the view is destroyed.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.rv_search_data)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.search_field)
    SearchView search;
    @BindView(R.id.hint_text)
    TextView hint;
    private GridLayoutManager layoutManager;
    private CategoryAdapter2 adapter;
    /**
     * The page sent with each request. resetSearch puts it back to 0 and nothing in this class
     * advances it.
     */
    private int currentPage = 0;
    /**
     * A new Timer is created for each scheduled search, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer timer;
    /**
     * The query of the last accepted result, set by SearchCallback. A query equal to it is not
     * searched again.
     */
    String lastQuery = "";
    private TimerTask timerTask;
    /**
     * Written by SearchCallback from the response totals.
     */
    int totalPages;

    // Entry points used by SearchCallback
    static void postResults(SearchFragment fragment, List<Content> data) {
        fragment.showResults(data);
    }

    static void postLoading(SearchFragment fragment, boolean loading) {
        fragment.showLoading(loading);
    }

    private void showResults(List<Content> data) {

        runOnUi(() -> {
            // Items are appended, not replaced. resetSearch is what clears earlier results before
            // a new search. An empty result shows the no-result text with lastQuery, which the
            // callback has just set to this query.
            if (data.size() > 0) {
                hint.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.addItems(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                hint.setVisibility(View.VISIBLE);
                hint.setText("No Result found for " + lastQuery);
            }
        });
    }


    private void search(String query) {
        // Example: after results for "cats" have arrived, submitting "cats" again does nothing.
        if (lastQuery.equals(query))
            return;
        // This must run on the UI thread, because resetSearch touches views directly. That is why
        // the scheduled task posts its call to the UI thread.
        resetSearch();
        showLoading(true);
        (new Thread(() -> {

            PromoCodeInfo.Builder builder = new PromoCodeInfo.Builder();
            builder.setSearchKey(query);
            builder.setPage(this.currentPage);
            PromoCodeInfo model = builder.build();
            // The request is made on a new thread so the store call does not block the UI. The
            // page argument is currentPage, which is 0 right after the reset.
            StoreProvider.getContentStore().searchContents(getContext(), 1,
                    new SearchCallback(this, query), RequestParams.getInstance().buildFilterParams(model));
        })).start();
    }


    private void showLoading(boolean loading) {

        // The update is posted through the activity, so this can be called from any thread while
        // the fragment is attached.
        getActivity().runOnUiThread(() -> {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            hint.setVisibility(loading ? View.GONE : View.VISIBLE);
        });
    }

    private void resetSearch() {
        hint.setText(getString(R.string.start_search_by_typing_in_search_bar));
        currentPage = 0;
        showLoading(false);
        hint.setVisibility(View.VISIBLE);
        // Clears the adapter's own item list in place, then redraws.
        if (adapter.getItems() != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    // Runs the search for the current query after a short pause in typing
    private void scheduleSearch() {
        cancelScheduledSearch();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUi(() -> search(search.getQuery().toString()));
            }
        };
        // The search starts 1500 ms after the last qualifying change. A TimerTask runs on the
        // Timer's own thread, so the search is posted to the UI thread.
        timer.schedule(timerTask, 1500);
    }

    private void cancelScheduledSearch() {
        if (timer != null) {
            // Timer.cancel drops any pending task and ends the timer thread, and purge then
            // removes cancelled tasks from its queue.
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_search, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelScheduledSearch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Three columns. The span lookup set below decides how many columns each item takes.
        layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new CategoryAdapter2();
        recyclerViewSearch.setLayoutManager(layoutManager);
        recyclerViewSearch.setAdapter(adapter);

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                cancelScheduledSearch();
                // Example: "abc" only cancels a pending search, "abcd" schedules one, and ""
                // resets the screen. Lengths 1 to 3 leave the current results shown.
                if (newText.length() > 3) {
                    if (!lastQuery.equals(newText)) {
                        scheduleSearch();
                    }
                } else {
                    if (newText.length() == 0) {
                        resetSearch();
                    }
                }
                // Returning false lets the SearchView carry out its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                cancelScheduledSearch();
                search(query);
                return false;
            }
        });


        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one column, view type 1 the whole row
                switch (adapter.getItemViewType(position)) {
                    case 0: {
                        return 1;
                    }
                    case 1: {
                        return 3;
                    }
                    default: {
                        return -1;
                    }
                }
            }
        });

    }

}
