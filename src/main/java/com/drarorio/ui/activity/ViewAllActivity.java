/*
 * Shows a three-column grid of content for one category tag, loaded nine items per page. loadPage
 * sends the request on a new thread using the current page field; ViewAllResultCallback writes
 * page and totalItems back and calls showFirstPage or showNextPage, which update the adapter on
 * the UI thread and set lastPageReached once the count reaches totalItems. Scrolling near the end
 * triggers loadMore, which sets loadingMore and bumps page before requesting.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.store.StoreProvider;
import app.content.Content;
import app.episodes.CategoryAdapter2;
import app.params.PromoCodeInfo;
import app.params.RequestParams;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.EndlessScrollListener;

import java.util.List;

public class ViewAllActivity extends BaseActivity {

    @BindView(R.id.rv_search_data)
    RecyclerView recyclerView;

    private GridLayoutManager layoutManager;
    private CategoryAdapter2 adapter;

    /**
     * Page to request next; ViewAllResultCallback moves it back by one when a next-page request
     * fails.
     */
    int page = 1;
    /**
     * Total reported by the server; -1 means no page has loaded yet, which lets the callback tell
     * an empty first answer apart.
     */
    int totalItems = -1;
    boolean loadingMore;
    private boolean lastPageReached;
    private String tagFilter;

    private void setupRecycler() {
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new CategoryAdapter2();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Item type 0 takes one of the three columns and type 1 all three, so that item sits on a
        // row of its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                }
                return -1;
            }
        });

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public boolean isLoading() {
                return lastPageReached;
            }

            @Override
            public boolean isLastPage() {
                return loadingMore;
            }

            @Override
            protected void loadMore() {
                // page is read by the thread started in loadPage, so it must be bumped before that
                // call.
                loadingMore = true;
                //Increment page index to load the next one
                page += 1;
                loadPage(tagFilter);
            }
        });
    }

    final void showFirstPage(List<Content> episodes) {
        runOnUiThread(() -> {
            if (episodes.size() > 0) {
                if (adapter == null) return;
                adapter.addItems(episodes);
                adapter.notifyDataSetChanged();

                // Example: with totalItems 20 and a first page of 9, 9 < 20 adds the footer; a
                // total of 9 or fewer marks the last page at once.
                if (adapter.getItemCount() < totalItems) {
                    adapter.addLoadingFooter();
                } else {
                    lastPageReached = true;
                }
            }
        });
    }

    final void showNextPage(List<Content> episodes) {
        runOnUiThread(() -> {
            // The footer is removed before adding and counting; with 20 total, pages of 9, 9 and 2
            // bring the count to 20 on the third, which sets lastPageReached.
            adapter.removeLoadingFooter();
            loadingMore = false;
            adapter.addItems(episodes);

            if (totalItems != adapter.getItemCount()) {
                adapter.addLoadingFooter();
            } else {
                lastPageReached = true;
            }
        });
    }

    /**
     * categoryName is null when the intent had no tag_filter extra; the builder receives it as is.
     */
    private void loadPage(String categoryName) {
        Thread thread = new Thread(() -> {
            PromoCodeInfo.Builder builder = new PromoCodeInfo.Builder();
            builder.setType("all");
            builder.setCategory(categoryName);
            builder.setPage(page);
            // Nine items per request, three full rows of the grid.
            builder.setLimit(9);

            PromoCodeInfo params = builder.build();

            // Request code 1; each page's answer comes back through a new ViewAllResultCallback.
            StoreProvider.getContentStore().fetchFilteredContent(ViewAllActivity.this,
                    1, new ViewAllResultCallback(ViewAllActivity.this),
                    RequestParams.getInstance().buildFilterParams(params));
        });
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);
        // Binding comes before setupRecycler, which uses the bound recyclerView.
        this.setUnbinder(ButterKnife.bind(this));

        setupRecycler();

        tagFilter = getIntent().getStringExtra("tag_filter");

        // The indicator shown here is hidden by ViewAllResultCallback on either outcome.
        showLoadingDialog();
        loadPage(tagFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }
}
