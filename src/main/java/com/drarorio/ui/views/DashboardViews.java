/*
 * Builds a vertical stack of rows from a list of shelves. A shelf whose tags equal "banners"
 * becomes a BannerSlider, any other non-empty shelf becomes a titled horizontal list, and an empty
 * shelf adds no row. A fixed spacer closes the stack, and if every shelf was empty the fragment is
 * told to show its no-data state. Each setRows call clears and rebuilds the whole stack.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.content.Shelf;
import app.cart.CartState;
import app.navigation.Navigator;
import app.episodes.CategoryListAdapter;
import app.episodes.CategoryAdapter;
import app.ui.holder.ContentViewHolder;
import app.params.AppUtils;

import com.drarorio.R;
import com.drarorio.ui.fragment.DiscoverFragment;

import java.util.List;

public class DashboardViews extends LinearLayout {

	private DiscoverFragment discoverFragment;
	/**
	 * Counts every shelf seen, empty ones included, so the last one can be detected.
	 */
	private int rowCount;
	int emptyRowCount = 0;

	public DashboardViews(Context context) {
		super(context);
	}

	public DashboardViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DashboardViews(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private View createSpacer() {
		LinearLayout emptyView = new LinearLayout(getContext());
		// A blank 80 dp row that closes the stack.
		emptyView.setLayoutParams(new LayoutParams(LayoutParams
				.MATCH_PARENT, AppUtils.dpToPx(getContext(), 80)));
		return emptyView;
	}


	private View createStrandRow(Shelf shelf) {
		View strandLayout = LayoutInflater.from(getContext()).inflate(R.layout.row_strand, this, false);
		// Row height is half the screen width, e.g. 1080 px wide gives 540 px rows, with a 10 dp
		// top margin.
		LayoutParams viewGroup = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenWidth(getContext()) * 0.5));
		viewGroup.setMargins(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		strandLayout.setLayoutParams(viewGroup);
		strandLayout.setTag(shelf.tags);
		TextView titleView = strandLayout.findViewById(R.id.tv_strand_title);
		RecyclerView strandList = strandLayout.findViewById(R.id.rv_strand);
		strandList.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		// Building such a row also pushes its items into the CartState singleton as a side effect.
		if (shelf.tags.contains("coming_soon")) {
			CartState.getInstance().setItems(shelf.data);
		}

		strandLayout.findViewById(R.id.tv_view_all)
				.setOnClickListener(v -> Navigator.getInstance().openViewAll(v.getContext(), shelf.tags));
		titleView.setText(shelf.title);
		CategoryListAdapter<ContentViewHolder> categoryAdapter = new CategoryAdapter();
		// The filter is set from the tags before the items are loaded.
		categoryAdapter.onFilterChanged(shelf.tags);
		categoryAdapter.setItems(shelf.data);
		strandList.setAdapter(categoryAdapter);
		return strandLayout;
	}


	private View createBannerRow(List<Content> data) {
		BannerSlider slider = new BannerSlider(getContext());
		// The slider gets the fragment so it can register for its show, hide and destroy
		// callbacks.
		slider.setSlides(data, discoverFragment);
		return slider;
	}

	public void setRows(List<Shelf> data, DiscoverFragment discoverFragment) {
		this.discoverFragment = discoverFragment;
		// Old rows and both counters are cleared so repeated calls do not stack rows.
		removeAllViews();
		rowCount = 0;
		emptyRowCount = 0;
		for (Shelf strand : data) {
			View view;
			if (strand.data != null && strand.data.size() > 0) {
				view = strand.tags.equals("banners") ? createBannerRow(strand.data) : createStrandRow(strand);
				addView(view);
			} else {
				emptyRowCount++;
			}
			rowCount++;
			// True only on the last shelf, so one spacer is added for a non-empty list and none
			// for an empty one.
			if (rowCount == data.size())
				addView(createSpacer());
		}
		// E.g. three shelves all with null or empty data give rowCount 3 and emptyRowCount 3, so
		// showNoData runs; an empty list skips it because rowCount is 0.
		if (rowCount > 0 && emptyRowCount == rowCount && discoverFragment != null) discoverFragment.showNoData();
	}
}
