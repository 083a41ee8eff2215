/*
 * Season pager that creates a fixed number of RecyclerFragment pages up front. Page titles come
 * from the list passed to setEpisodes, which must be set before titles are requested. setPageData
 * loads one page's list. destroyItem has an empty body, so the FragmentPagerAdapter detach step
 * never runs and pages stay attached.
 */
package app.episodes;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.content.Content;

import com.drarorio.ui.fragment.RecyclerFragment;

import java.util.List;

public class SeasonPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private RecyclerFragment[] fragments;
    private List<Content> episodeList;


    public SeasonPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        createFragments(count);
    }

    private void createFragments(int count) {
        fragments = new RecyclerFragment[count];
        for (int i = 0; i < count; i++) {
            fragments[i] = new RecyclerFragment();

        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position >= 0 && position < fragments.length)
            return fragments[position];

        return null;
    }

    @Override
    public int getCount() {
        if (fragments != null)
            return fragments.length;
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is read at the same index as its fragment, so the list needs an entry for every
        // page. A negative position gives an empty title.
        if (position >= 0)
            return episodeList.get(position).title;

        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public void setEpisodes(List<Content> episodes) {
        this.episodeList = episodes;
    }


    public void setPageData(List<Content> episodes, int position) {
        if (fragments != null
                && position < fragments.length
                && position >= 0) {

            // Null data or an empty slot is ignored; out-of-range positions are skipped by the
            // check above.
            if (episodes == null || fragments[position] == null)
                return;

            fragments[position].loadItemDetails(episodes);
        }
    }
}
