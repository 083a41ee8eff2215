/*
 * Shows a looping carousel of content banners with a row of page dots and a timed advance.
 * setSlides builds the pager with a virtual page count much larger than the slide count and starts
 * in the middle, so a swipe either way rarely reaches an end. The virtual page index modulo the
 * slide count picks the dot to light. A one-shot timer moves to the next page five seconds after
 * each selection or after a drag settles, and it is cancelled while dragging or when the host
 * reports hidden. The DiscoverFragment drives onShown, onHidden and onDestroyed once setSlides
 * registers the slider with it.
 */
package com.drarorio.ui.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.params.AppUtils;
import app.params.Listener;

import app.content.Content;

import com.drarorio.R;
import com.drarorio.ui.activity.BaseActivity;
import com.drarorio.ui.fragment.DiscoverFragment;
import com.drarorio.ui.views.banner.BannerPagerAdapter;

import g.a.a.a.a_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import library.milindev.library.coverflow.core.PagerContainer;
import library.milindev.library.coverflow.core.b_2;

public class BannerSlider extends FrameLayout implements Listener {

	@BindView(R.id.ll_slider_dot_panel)
	LinearLayout sliderdotpanel;

	private PagerContainer pagerContainer;
	private ViewPager viewPager;
	private BannerPagerAdapter adapter;
	private b_2 scroller;
	/**
	 * Per-slide multiplier until setSlides replaces it with slide count times this value, e.g. 4
	 * slides give 4 × 1000 = 4000 virtual pages.
	 */
	private int virtualPageCount = 5 * 200;
	/**
	 * Number of real slides; it is the divisor that maps a virtual page to its dot.
	 */
	int pageCount;
	int selectedDot = 0;
	List<ImageView> dots;
	/**
	 * Virtual index of the selected page; each timer tick asks the pager for this index plus one.
	 */
	public int currentPosition;
	private Timer timer;
	private TimerTask timerTask;
	private DiscoverFragment discoverFragment;

	public BannerSlider(Context context) {
		super(context);
		initView();
	}

	/**
	 * Rebuilds the panel with one disabled ImageView per slide, then enables the first. A single
	 * slide hides the panel and leaves dots unset, so later selectDot calls do nothing.
	 */
	private synchronized void createDots(int count) {
		if (count == 1) {
			sliderdotpanel.setVisibility(GONE);
			return;
		}
		sliderdotpanel.setVisibility(VISIBLE);
		if (dots != null) {
			dots.clear();
		}
		sliderdotpanel.removeAllViews();
		dots = new ArrayList();
		int dp_1 = AppUtils.dpToPx(getContext(), 1);
		int dp_4 = AppUtils.dpToPx(getContext(), 4);
		// Vertical padding is one dp in pixels minus one, e.g. 3 − 1 = 2 px at a density of three.
		int dp_3 = dp_1 - 1;
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageDrawable(getResources().getDrawable(R.drawable.banner_indicator));
			dot.setPadding(dp_4, dp_3, dp_4, dp_3);
			dot.setEnabled(false);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			sliderdotpanel.addView(dot, lp);
			dots.add(dot);
		}
		selectDot(0, 0);
	}

	private void initPageListener() {

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The timer is held while a finger is on the pager and restarted once it settles.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					scroller.a(100);
					stopAutoScroll();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					startAutoScroll();
				}
			}

			@Override
			public void onPageSelected(int pos) {
                /*
                  This method will be invoked when a new page becomes selected.
                       */
				try {
					// Going backward, the page being left drops to elevation 0 before the new page
					// is raised to 8.
					if (pos < currentPosition) {
						Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, currentPosition);
						ViewCompat.setElevation(fragment.getView(), 0);
					}
					currentPosition = pos;
					// With 4 slides, page 2001 maps to dot 1; selectedDot still holds the previous
					// dot, which is disabled.
					selectDot(currentPosition % pageCount, selectedDot);
					// Restarting here chains the timer: each scheduled advance selects a page, and
					// that selection schedules the next advance.
					startAutoScroll();

					Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, pos);
					if (fragment != null) {
						ViewCompat.setElevation(fragment.getView(), 8);
					}
					// At the last virtual page the stored position jumps back to the middle, e.g.
					// 3999 becomes 2000 with 4 slides.
					if (currentPosition == virtualPageCount - 1) {
						currentPosition = virtualPageCount / 2;
					}

				} catch (Exception ignored) {
				}
			}
		});
		try {
			// Posted so it runs after the pager has created its pages; it raises the starting page
			// the way onPageSelected raises later ones.
			viewPager.post(() -> {
				Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, currentPosition);
				if (fragment != null && fragment.getView() != null) {
					ViewCompat.setElevation(fragment.getView(), 8);
				}
			});
		} catch (Exception e) {

		}
	}


	private void startAutoScroll() {
		// scroller stays null when the field swap in setSlides fails, and then no advance is ever
		// scheduled.
		if (scroller == null || viewPager == null) {
			return;
		}
		stopAutoScroll();

		// A cancelled Timer cannot schedule again, so each start creates a new one.
		timer = new Timer();
		// The task runs on the Timer's own thread, so the page change is posted to the UI thread;
		// this requires the context to be an Activity.
		this.timerTask = new TimerTask() {
			@Override
			public void run() {
				((Activity) getContext()).runOnUiThread(() -> {
					if (viewPager != null)
						viewPager.setCurrentItem(currentPosition + 1, true);
				});
			}
		};
		// One-shot: it fires once after 5000 ms and does not repeat.
		timer.schedule(timerTask, 5000);
	}

	private void stopAutoScroll() {

		if (timer != null) {
			// cancel drops the pending task; the field keeps the dead Timer until the next start
			// replaces it.
			timer.cancel();
			timer.purge();
		}
	}

	@Override
	public void onHidden() {
		stopAutoScroll();

	}

	@Override
	public void onShown() {
		startAutoScroll();

	}

	/**
	 * Both indexes must lie within dots. With a single slide there are no dots and nothing changes.
	 */
	public void selectDot(int index, int lastIndex) {
		if (dots == null)
			return;
		dots.get(lastIndex).setEnabled(false);
		dots.get(index).setEnabled(true);
		selectedDot = index;
	}

	/**
	 * The context must be a BaseActivity, for its fragment manager, and discoverFragment must be
	 * non-null because setPresenter is called on it at once.
	 */
	public void setSlides(List<Content> slides, DiscoverFragment discoverFragment) {
		this.discoverFragment = discoverFragment;
		discoverFragment.setPresenter(this);
		pageCount = slides.size();
		pagerContainer = findViewById(R.id.pager_container);
		pagerContainer.setOverlapEnabled(true);
		viewPager = pagerContainer.getViewPager();
		this.virtualPageCount = slides.size() * this.virtualPageCount;
		currentPosition = virtualPageCount / 2;

		adapter = new BannerPagerAdapter(((BaseActivity)getContext()).getSupportFragmentManager(), slides, virtualPageCount);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);

		a_2.a_3 builder = new a_2.a_3();
		builder.a(viewPager);
		builder.c(0.2f);
		builder.a(this.getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin));
		builder.d(0.0f);
		builder.b(25);
		builder.a();
		// Replace the pager's private scroller field with a custom scroller
		try {
			// Any lookup or access failure is swallowed and leaves scroller null, which turns auto
			// scroll off through the check in startAutoScroll.
			Field f;
			f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			scroller = new b_2(getContext(), new AccelerateDecelerateInterpolator());
			f.set(viewPager, scroller);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
		}
		// Jumps without animation to the middle before the page listener is attached, so this
		// first jump does not run onPageSelected.
		viewPager.setCurrentItem(virtualPageCount / 2, false);
		initPageListener();
		startAutoScroll();
		createDots(slides.size());

	}

	public void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addView(inflater.inflate(R.layout.image_slider, (ViewGroup) getParent(), false));
		ButterKnife.bind(this);
	}

	/**
	 * Unregisters from the fragment and stops the timer before dropping references;
	 * startAutoScroll called later returns early because viewPager is null.
	 */
	@Override
	public void onDestroyed() {
		discoverFragment.setPresenter(null);
		stopAutoScroll();
		adapter.clear();
		viewPager = null;
		adapter = null;
		pagerContainer = null;
		scroller = null;
		sliderdotpanel = null;
		timer = null;
		timerTask = null;
		discoverFragment = null;
		dots = null;
	}
}
