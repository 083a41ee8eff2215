/*
 * Hosts the main tabbed screen. NavigationView callbacks switch a SwipeableViewPager to a fixed
 * page index without animation and record that index in tabHistory. onBackPressed walks the
 * history back until one entry remains, then asks before leaving. tabHistory is a LinkedHashSet,
 * so it keeps insertion order and holds each index once; onHome resets it to just 0.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.ConfirmDialog;
import app.navigation.Navigator;
import app.episodes.DashboardPagerAdapter;
import app.params.AppUtils;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.app.Scope;
import com.drarorio.ui.views.NavigationView;
import com.drarorio.ui.views.SwipeableViewPager;
import com.drarorio.ui.views.Toolbar;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class DashboardActivity extends BaseActivity implements NavigationView.NavigationListener {

    @BindView(R.id.vp_dashboard)
    SwipeableViewPager pager;
    @BindView(R.id.naviagtion_view)
    NavigationView navigationView;
    @BindView(R.id.tb_dashboard)
    Toolbar toolbar;


    private DashboardPagerAdapter pagerAdapter;

    /**
     * Always holds at least one entry after onCreate: onHome clears and re-adds 0 in the same
     * call, and back removes an entry only when the size is not 1.
     */
    private LinkedHashSet<Integer> tabHistory;

    private ConfirmDialog exitDialog;

    private void showExitDialog() {
        // The dialog is built once and reused; the isShowing check keeps repeated back presses
        // from showing it twice.
        if (exitDialog == null) {
            ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
            dialogBuilder.setMessage("Are you sure you want to exit?");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("ALERT");
            dialogBuilder.setNegativeText("Cancel");
            dialogBuilder.setPositiveText("Exit");
            dialogBuilder.setHideNegative(false);
            dialogBuilder.setPositiveListener((dialog, id) -> {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            });
            exitDialog = dialogBuilder.build();
        }

        if (!exitDialog.isShowing())
            exitDialog.show();
    }

    @Override
    public void onDownload() {
        // Re-adding an index already in the set leaves its position unchanged. With history [0, 3,
        // 2], onDownload keeps [0, 3, 2], so back then removes 2 and selects tab 3.
        tabHistory.add(3);
        pager.setCurrentItem(3, false);
    }

    @Override
    public void onComingUp() {
        tabHistory.add(2);
        pager.setCurrentItem(2, false);
    }

    @Override
    public void onMyList() {
        tabHistory.add(5);
        pager.setCurrentItem(5, false);
    }

    @Override
    public void onHome() {
        tabHistory.clear();
        tabHistory.add(0);
        pager.setCurrentItem(0, false);
        toolbar.setTitle(getString(R.string.app_name));
    }

    @Override
    public void onSettings() {
        tabHistory.add(4);
        pager.setCurrentItem(4, false);
    }

    @Override
    public void onBackPressed() {
        if (tabHistory.size() != 1) {
            int previousTab = 0, lastTab = 0;

            // take the second-to-last and the last tab of the history
            Iterator<Integer> tabs = tabHistory.iterator();
            // Example: history [0, 3, 2] has size 3. At i = 1 this reads previousTab = 3 and
            // lastTab = 2, then removes 2.
            int i = 0;
            while (tabs.hasNext()) {
                if (i == tabHistory.size() - 2) {
                    previousTab = tabs.next();
                    lastTab = tabs.next();
                    break;
                }
                tabs.next();
                i++;

            }
            tabHistory.remove(lastTab);
            // The tab change goes through navigationView rather than the pager directly, using the
            // id that navigationView maps from the index.
            navigationView.selectTab(navigationView.idForIndex(previousTab));
        } else showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setUnbinder(ButterKnife.bind(this));
        navigationView.setListener(this);
        // With page indices 0 to 5 used here, a limit of 5 keeps every one of those pages alive
        // once created.
        pager.setOffscreenPageLimit(5);
        pagerAdapter = new DashboardPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        Scope.getInstance().navigationHeight = navigationView.getHeight();
        tabHistory = new LinkedHashSet<>();
        tabHistory.add(0);
        AppUtils.showPopupIfAvailable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }

    @Override
    @OnClick
    public void search() {
        Navigator.getInstance().openSearch(this);
    }
}
