/*
 * Hosts a two-page pager whose pages are MyListTypeFragment instances for the "fav" and
 * "watchlater" lists, switched by a radio toggle. The root view is inflated once and reused. The
 * pager adapter is attached in onActivityCreated using the child fragment manager, so the pages
 * belong to this fragment rather than to the activity.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.SwipeableViewPager;

public class MyListFragment extends BaseFragment {
    @BindView(R.id.vp_mylist)
    SwipeableViewPager pager;

    @BindView(R.id.toggle)
    RadioGroup group;

    @BindView(R.id.favourite)
    RadioButton favourite;

    @BindView(R.id.watchlater)
    RadioButton watchlater;

    private MyListPagerAdapter pagerAdapter;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_list, container, false);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagerAdapter = new MyListPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("MyList", MyListFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the favourite button gets a listener. Checking it shows page 0, and unchecking it
        // shows page 1; unchecking happens when the other button in the group is checked.
        favourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                pager.setCurrentItem(b ? 0 : 1);

            }
        });

    }

    class MyListPagerAdapter extends FragmentPagerAdapter {


        public MyListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to the "fav" list and any other position to "watchlater"; with
            // getCount returning 2, that other position can only be 1.
            return MyListTypeFragment.newInstance(position == 0 ? "fav" : "watchlater");
        }
    }
}
