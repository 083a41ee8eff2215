/*
 * Home screen that loads dashboard data on a background thread and passes its visibility changes
 * to an optional Listener set through setPresenter. The root view is inflated and bound on the
 * first onCreateView and reused on later calls, so binding happens once per fragment instance.
 * Loading starts from onViewCreated, from the refresh button, or from setUserVisibleHint while
 * dataLoaded is false, and showNoData brings the refresh button back so the user can retry.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.session.SessionManager;
import app.store.StoreProvider;
import app.params.Listener;
import app.params.RequestParams;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.DashboardViews;

public class DiscoverFragment extends BaseFragment {


    DashboardViews dashboardViews;
    @BindView(R.id.btn_refresh)
    Button refresh;
    /**
     * Checked in setUserVisibleHint: while false, becoming visible triggers a reload instead of
     * onShown.
     */
    boolean dataLoaded = false;
    private View rootView;
    private Listener presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing rootView keeps the fragment from inflating and binding again when its view is
        // requested a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroyed();
        super.onDestroy();
    }

    public void setPresenter(Listener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onHidden();
    }

    public void loadData(View view) {
        showLoader();
        // The requests run off the main thread, and the dashboard result reaches the UI through
        // DashboardCallback, which is given this fragment and the view.
        Thread thread = new Thread(() -> {
            // Device registration and the user details load need a logged-in session. The
            // dashboard loads either way.
            if (SessionManager.getInstance().isLoggedIn()) {
                StoreProvider.getAccountStore().loadUserDetails(getContext(), null, 101);
                StoreProvider.getContentStore().registerDevice(getContext(), 101, null, RequestParams.getInstance().buildDeviceParams(SessionManager.getInstance().getToken()));
            }
            StoreProvider.getContentStore().loadDashboard(getContext(), 1, new DashboardCallback(this, view));
        });
        thread.start();
    }

    @OnClick(R.id.btn_refresh)
    public void refresh() {
        // Hidden while a load is in flight; showNoData makes it visible again.
        refresh.setVisibility(View.GONE);
        loadData(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("Home", DiscoverFragment.class.getSimpleName());
        if (presenter != null) presenter.onShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload happens only when becoming visible with no data loaded yet and isAdded() true.
        if (isVisibleToUser && !dataLoaded && isAdded()) {
            refresh();
        } else {
            // In every other case the presenter gets onShown when shown and onHidden when hidden.
            if (presenter != null) {
                if (isVisibleToUser) presenter.onShown();
                else presenter.onHidden();
            }
        }
    }

    /**
     * Empty-result path: shows the refresh button for a retry and reports the error through
     * showError.
     */
    public void showNoData() {
        refresh.setVisibility(View.VISIBLE);
        showError("No data found", null);
    }


}
