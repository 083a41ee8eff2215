/*
 * Pager adapter that repeats a list of banner items over a larger page count, so the pager can
 * keep swiping past the last banner.
 */
package com.drarorio.ui.views.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.content.Content;

/**
 * Adapter feeding the ViewPager with banner fragments to be displayed
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

  List<Content> banners;
  int maxCount;

  public BannerPagerAdapter(FragmentManager fm, List<Content> banners, int maxCount) {
    super(fm);
    this.banners = banners;
    this.maxCount = maxCount;
  }

  @Override
  public int getCount() {
    // Zero or one banner gives a count equal to the list size, so a single banner does not repeat.
    if (banners.size() <= 1) {
      return banners.size();
    } else {
      return maxCount;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    // Example: 3 banners with maxCount 100, position 7 maps to banner 7 % 3 = 1.
    int num = position % banners.size();
    return BannerFragment.newInstance(num, banners.get(num));
  }

  public void clear() {
    if (banners != null) {
      banners.clear();
      banners = null;
    }
  }
}
