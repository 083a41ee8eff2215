/*
 * Asks a subclass to load more items once a linearly laid out RecyclerView has scrolled to its
 * last item, using the subclass's loading and last-page flags to avoid repeat requests.
 */
package com.drarorio.ui.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
    layoutManager = linearLayoutManager;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    int visibleItemCount = layoutManager.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

    // Fires when the last visible position reaches the end: 10 children from position 40 of 50
    // items gives 50 >= 50, while position -1 means nothing is laid out yet.
    if (!isLastPage() && !isLoading() && (visibleItemCount + firstVisibleItemPosition)
        >= totalItemCount && firstVisibleItemPosition >= 0) {
      loadMore();
    }
  }

  public abstract boolean isLoading();

  public abstract boolean isLastPage();

  protected abstract void loadMore();
}
