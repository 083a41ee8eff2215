/*
 * Lists favourite or watch-later content, chosen by the intent's "type" extra, in a grid that
 * loads more pages as the user scrolls. onCreate builds the grid, then sets the title and one
 * CartState flag, then starts the first load. loadData runs the store request on a new thread for
 * the current page and listType. Results come back through appendItems and replaceItems, which
 * post to the UI thread and decide whether a loading footer stays or endReached is set. page,
 * loading and endReached are shared by the scroll listener and these methods, and onDestroy clears
 * both CartState flags.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cart.CartState;
import app.content.Content;
import app.episodes.CategoryAdapter2;
import app.params.RequestParams;
import app.store.StoreProvider;

import com.drarorio.R;
import com.drarorio.ui.views.EndlessScrollListener;
import com.drarorio.ui.views.Toolbar;

import java.util.List;

/**
 * Shows the user's favourite or watch-later items in a three-column grid. Items are requested in
 * pages of 15 from the content store.
 */
public class FavouriteWatchLaterActivity extends BaseActivity {
    @BindView(R.id.rv_search_data)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_refresh)
    Button refresh;
    @BindView(R.id.message)
    TextView message;
    /**
     * Set once a result leaves the adapter count at or past totalPages; the scroll listener reads
     * it through isLoading.
     */
    private boolean endReached = false;
    private GridLayoutManager layoutManager;
    private CategoryAdapter2 adapter;
    /**
     * Page number sent with each request, starting at 1; loadMore increments it before calling
     * loadData.
     */
    int page = 1;
    /**
     * Compared with the adapter's item count; while it is -1, appendItems always sets endReached
     * and replaceItems always adds a footer, since a count is never negative.
     */
    int totalPages = -1;
    /**
     * True from loadMore until replaceItems runs; the scroll listener reads it through isLastPage.
     */
    boolean loading = false;
    private String listType = "fav";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_watch_later);
        setUnbinder(ButterKnife.bind(this));
        // The adapter must exist before loadData starts, since results are added to it.
        setupRecyclerView();

        // A missing extra gives null, and switching on a null String throws NullPointerException;
        // any value other than the two cases leaves the title and CartState unchanged.
        listType = getIntent().getStringExtra("type");
        switch (listType) {
            case "watchlater":
                CartState.getInstance().isTrial = true;
                toolbar.setTitle("Watch Later");
                break;
            case "fav":
                CartState.getInstance().isActive = true;
                toolbar.setTitle("Favourite");
                break;
        }

        showLoadingDialog();
        loadData();

        // Retry reloads the current page; loadData hides this button again.
        refresh.setOnClickListener(view -> {
            showLoadingDialog();
            loadData();
        });
    }

    private void loadData() {
        refresh.setVisibility(View.GONE);
        // The store call runs off the main thread; the params are built from page and listType at
        // the moment the thread runs.
        new Thread(
                () -> StoreProvider.getContentStore()
                        .loadMyList(this,
                                101,
                                new FavouriteWatchLaterResultCallback(this),
                                RequestParams.getInstance().buildPagedParams(page,
                                        15, listType))
        ).start();
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new CategoryAdapter2();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 takes one of the three columns and type 1 a full row; other types return
                // LinearLayout's MATCH_PARENT constant.
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                    default:
                        return LinearLayout.LayoutParams.MATCH_PARENT;
                }
            }
        });

        recyclerView
                .addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public boolean isLoading() {
                        return endReached;
                    }

                    @Override
                    public boolean isLastPage() {
                        return loading;
                    }

                    @Override
                    protected void loadMore() {
                        // Marks a load in flight before bumping page; for example, page 1 becomes
                        // 2 and the next request asks for page 2.
                        loading = true;
                        page++;
                        loadData();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Both flags are cleared because onCreate may have set either one.
        CartState.getInstance().isActive = false;
        CartState.getInstance().isTrial = false;
        super.onDestroy();
    }

    /**
     * An empty list changes nothing, including the footer and endReached. totalPages holds the
     * item count, so a loading footer is appended while fewer items are shown than the server has.
     */
    final void appendItems(List<Content> items) {
        runOnUiThread(() -> {
            if (items.size() > 0) {
                if (adapter != null) {
                    adapter.addItems(items);
                    adapter.notifyDataSetChanged();
                    // Example: with totalPages 40 and 15 items shown, 15 < 40 adds a footer; once
                    // the count reaches 40, endReached is set instead.
                    if (adapter.getItemCount() < totalPages) {
                        adapter.addLoadingFooter();
                    } else {
                        endReached = true;
                    }
                }

            }

        });

    }

    final void replaceItems(List<Content> items) {
        runOnUiThread(() -> {
            // The footer is removed first so getItemCount counts only content; an empty list still
            // clears loading and re-checks the footer.
            adapter.removeLoadingFooter();
            loading = false;
            adapter.addItems(items);
            // Uses != rather than <: with totalPages 30, a count of 30 sets endReached, while 29
            // or 31 add a footer.
            if (adapter.getItemCount() != totalPages) {
                adapter.addLoadingFooter();
            } else {
                endReached = true;
            }

        });
    }
}
