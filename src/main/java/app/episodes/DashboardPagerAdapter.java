/*
 * Creates the six page fragments once, together with the adapter, and returns the same instance
 * each time the pager asks for a position. The array order is the position order.
 */
package app.episodes;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarorio.ui.fragment.ComingSoonFragment;
import com.drarorio.ui.fragment.DiscoverFragment;
import com.drarorio.ui.fragment.DownloadFragment;
import com.drarorio.ui.fragment.MyListFragment;
import com.drarorio.ui.fragment.SearchFragment;
import com.drarorio.ui.fragment.SettingFragment;

/**
 * The six dashboard pages, in the order of the navigation bar: home, search, coming up,
 * downloads, settings, my list. The pages learn that they are shown through setUserVisibleHint.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {
    /**
     * Positions run from 0 to 5, and getItem throws ArrayIndexOutOfBoundsException outside that
     * range. Reordering the array reorders the pages.
     */
    private final Fragment[] pages = {new DiscoverFragment(), new SearchFragment(), new ComingSoonFragment(),
            new DownloadFragment(), new SettingFragment(), new MyListFragment()};

    public DashboardPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
