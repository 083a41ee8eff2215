/*
 * A six-tab navigation bar. Clicks on the bound tab views reach onClick; selectTab swaps which
 * tab's second child is shown, records the new selectedId, and notifyListener calls the matching
 * NavigationListener method. Home starts selected, and no listener call is made for that start.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarorio.R;

public class NavigationView extends FrameLayout implements View.OnClickListener {
	@BindView(R.id.highlighter_home)
	View home;
	@BindView(R.id.highlighter_search)
	View search;
	@BindView(R.id.highlighter_comingup)
	View coming_up;
	@BindView(R.id.highlighter_download)
	View download;
	@BindView(R.id.highlighter_settings)
	View settings;
	@BindView(R.id.highlighter_myList)
	View myList;

	/**
	 * Resource id of the selected tab, starting at R.id.home.
	 */
	public int selectedId;
	private NavigationListener listener;


	public NavigationView(Context context) {
		super(context);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View layout = inflater.inflate(R.layout.view_navigation, this, false);
		addView(layout);
		ButterKnife.bind(this, layout);
		// Hides every highlighter view, then shows only home, to match the starting selectedId.
		hideAll();
		selectedId = R.id.home;
		home.setVisibility(VISIBLE);
	}

	private void hideAll() {
		home.setVisibility(GONE);
		search.setVisibility(GONE);
		coming_up.setVisibility(GONE);
		download.setVisibility(GONE);
		settings.setVisibility(GONE);
		myList.setVisibility(GONE);
	}

	public void setListener(NavigationListener listener) {
		this.listener = listener;
	}

	/**
	 * Bound to each tab view; the clicked view's id picks the tab.
	 */
	@Override
	@OnClick
	public void onClick(View view) {
		selectTab(view.getId());
	}

	public void selectTab(int identifier) {
		// Reselecting the current tab does nothing and calls no listener.
		if (identifier != selectedId) {
			LinearLayout oldSelected = findViewById(selectedId);
			LinearLayout newSelected = findViewById(identifier);
			// The child at index 1 of each tab marks the selection, so each tab must be a
			// LinearLayout with at least two children.
			oldSelected.getChildAt(1).setVisibility(GONE);
			newSelected.getChildAt(1).setVisibility(VISIBLE);

			selectedId = identifier;
			notifyListener(identifier);
		}
	}

	private void notifyListener(int identifier) {
		if (listener == null)
			return;

		switch (identifier) {
			// Identifiers 0 to 5 are read as tab indexes in the same order as idForIndex; any
			// other value goes to the second switch by view id, and an unknown id calls nothing.
			case 0:
				listener.onHome();
				return;
			case 1:
				listener.search();
				return;
			case 2:
				listener.onComingUp();
				return;
			case 3:
				listener.onDownload();
				return;
			case 4:
				listener.onSettings();
				return;
			case 5:
				listener.onMyList();
				return;
		}

		switch (identifier) {
			case R.id.home:
				listener.onHome();
				break;

			case R.id.search:
				listener.search();
				break;

			case R.id.coming_up:
				listener.onComingUp();
				break;

			case R.id.download:
				listener.onDownload();
				break;

			case R.id.setting:
				listener.onSettings();
				break;

			case R.id.myList:
				listener.onMyList();
				break;


		}
	}

	/**
	 * Maps indexes 0 to 5 to tab ids; any other value returns the id of the bound home view.
	 */
	public int idForIndex(int from) {
		switch (from) {
			case 0:
				return R.id.home;
			case 1:
				return R.id.search;
			case 2:
				return R.id.coming_up;
			case 3:
				return R.id.download;
			case 4:
				return R.id.setting;
			case 5:
				return R.id.myList;
		}
		return home.getId();
	}

	public interface NavigationListener {
		void search();

		void onHome();

		void onComingUp();

		void onDownload();

		void onMyList();

		void onSettings();
	}
}
