/*
 * Shows one paged three-column grid of saved content for the list type given in the "type"
 * argument, either "fav" or "watchlater". loadPage requests pages of 15 on a background thread and
 * hands the reply to MyListCallback. initData replaces both the grid and the CartState cache for
 * the type, while addData appends one page to both. onActivityCreated marks the open list in
 * CartState and onDestroy clears that mark. onResume restarts from page 1 when CartState, and for
 * "fav" also connectivity, calls for a reload.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cart.CartState;
import app.content.Content;
import app.session.SessionManager;
import app.store.StoreProvider;
import app.episodes.CategoryAdapter2;
import app.params.InternetChecker;
import app.params.RequestParams;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.EndlessScrollListener;

import java.util.List;

public class MyListTypeFragment extends BaseFragment {

    @BindView(R.id.rv_search_data)
    RecyclerView recyclerView;

    @BindView(R.id.btn_refresh)
    Button refresh;

    @BindView(R.id.message)
    TextView message;

    CategoryAdapter2 adapter;
    /**
     * Page number sent with the next request; it starts at 1 and loadMore advances it before each
     * further request.
     */
    int page = 1;
    /**
     * Compared with the adapter's item count to choose between adding a loading footer and marking
     * the end; resetPaging puts it back to -1.
     */
    int totalItems = -1;
    private GridLayoutManager layoutManager;
    boolean loading;
    private boolean endReached;
    private View rootView;
    /**
     * Default used when the "type" argument is missing; onCreate replaces it with the argument
     * value.
     */
    String listType = "fav";

    /**
     * Caches the list in CartState under the current type. Then, on the UI thread, it replaces the
     * adapter contents and adds a footer if fewer rows than totalItems are shown. An empty list
     * updates the cache but leaves the grid as it was. Example: 15 items with totalItems 40 get a
     * footer, while 15 items with totalItems 15 set endReached.
     */
    void initData(List<Content> items) {
        switch (listType) {
            case "fav":
                CartState.getInstance().activeItems = items;
                break;
            case "watchlater":
                CartState.getInstance().pendingItems = items;
                break;
        }

        runOnUi(() -> {
            if (items.size() > 0 && adapter != null) {
                adapter.clearItems();
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() < totalItems) {
                    adapter.addLoadingFooter();
                } else {
                    endReached = true;
                }
            }
        });
    }

    /**
     * Appends a page to the CartState list for this type. On the UI thread the old footer is
     * removed before the new rows are added, so the footer stays last, and it is added back unless
     * the row count equals totalItems. Example: 30 rows with totalItems 45 get a footer, while 45
     * rows set endReached.
     */
    void addData(List<Content> items) {
        switch (listType) {
            case "fav":
                CartState.getInstance().addActiveItems(items);
                break;
            case "watchlater":
                CartState.getInstance().addPendingItems(items);
                break;
        }
        runOnUi(() -> {
            adapter.removeLoadingFooter();
            loading = false;
            adapter.addItems(items);
            if (adapter.getItemCount() != totalItems) adapter.addLoadingFooter();
            else endReached = true;
        });
    }

    /**
     * The type is passed in the arguments Bundle, so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static MyListTypeFragment newInstance(String type) {
        MyListTypeFragment fragment = new MyListTypeFragment();

        Bundle data = new Bundle();
        data.putString("type", type);

        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Does nothing until the adapter and its item list exist. Otherwise it restarts at page 1,
     * empties the list returned by getItems() and removes the footer.
     */
    private void resetPaging() {
        if (adapter != null && adapter.getItems() != null) {
            page = 1;
            totalItems = -1;
            adapter.getItems().clear();
            adapter.removeLoadingFooter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the refresh button, then requests the current page of 15 items for listType on a
     * background thread. When the user is logged out, no request is made and the message view
     * shows "No data found." instead.
     */
    private void loadPage() {
        refresh.setVisibility(View.GONE);
        new Thread(() -> {
            if (SessionManager.getInstance().isLoggedIn()) {
                StoreProvider.getContentStore()
                        .loadMyList(
                                getContext(),
                                101,
                                new MyListCallback(
                                        MyListTypeFragment.this
                                ),
                                RequestParams.getInstance().buildPagedParams(
                                       page,
                                        15,
                                        listType
                                )
                        );
            } else {
                runOnUi(() -> {
                    message.setVisibility(View.VISIBLE);
                    message.setText("No data found.");
                });
            }

        }).start();
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new CategoryAdapter2();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // footer rows span the full width, items take one column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 3;
                    case 0:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // Set before the request and cleared in addData when the page arrives.
                loading = true;
                // Incremented before loadPage so the request carries the next page number: after
                // page 1 it asks for page 2.
                page++;
                loadPage();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_list_type, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null for instances built by newInstance; a missing "type" value
        // keeps the "fav" default.
        String type = getArguments().getString("type");
        if (type != null) listType = type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        // Marks in CartState which list screen is open. onDestroy() clears both flags again.
        switch (listType) {
            case "fav":
                CartState.getInstance().isActive = true;
                break;
            case "watchlater":
                CartState.getInstance().isTrial = true;
                break;
        }

        showLoader();

        // Retries the current page without resetting paging.
        refresh.setOnClickListener(view -> loadPage());
    }

    @Override
    public void onDestroy() {
        CartState.getInstance().isActive = false;
        CartState.getInstance().isTrial = false;
        super.onDestroy();
    }

    /**
     * Drops the cached CartState list for this type only; the other type's cache is left as it is.
     */
    public void clearCache() {
        switch (listType) {
            case "fav":
                CartState.getInstance().activeItems = null;
                break;
            case "watchlater":
                CartState.getInstance().pendingItems = null;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen(listType, MyListTypeFragment.class.getSimpleName());
        boolean shouldRefresh = false;
        // "fav" reloads when CartState.isFree is set and InternetChecker reports a connection.
        // "watchlater" reloads when CartState.isPaid is set.
        switch (listType) {
            case "fav":
                shouldRefresh = CartState.getInstance().isFree &&
                        InternetChecker.getInstance().isConnected;
                break;
            case "watchlater":
                shouldRefresh = CartState.getInstance().isPaid;
                break;
        }
        if (shouldRefresh) {
            // resetPaging empties the grid before loadPage asks again, so the reload starts from
            // page 1 instead of appending to the rows already shown.
            resetPaging();
            loadPage();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetPaging();
        loadPage();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
