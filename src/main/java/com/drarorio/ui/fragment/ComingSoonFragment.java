/*
 * Shows the items held in the shared CartState singleton as a vertical list, with a message view
 * in place of the list when there are none. The adapter and layout manager are created in
 * onViewCreated, and the list is filled only from setUserVisibleHint, so a visibility change that
 * arrives before the view exists does nothing.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cart.CartState;
import app.episodes.ComingSoonAdapter;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

public class ComingSoonFragment extends Fragment {

    @BindView(R.id.rv_comingsoon)
    RecyclerView recyclerView;

    @BindView(R.id.message)
    TextView message;

    private ComingSoonAdapter adapter;

    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new ComingSoonAdapter();

        // RecyclerView lays out no rows until a layout manager is set, so this has to be set
        // alongside the adapter.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen under a fixed label on every resume, so coming back from the background
        // logs it again.
        AnalyticsLogger.logScreen("Coming up", ComingSoonFragment.class.getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null) {
            // A null or empty list shows the message and empties the adapter.
            if (CartState.getInstance().getItems() != null && CartState.getInstance().getItems().size() > 0) {
                message.setVisibility(View.GONE);
                adapter.setItems(CartState.getInstance().getItems());
                // notifyDataSetChanged redraws all rows, because no finer-grained change is
                // reported to the adapter.
                adapter.notifyDataSetChanged();
            } else {
                message.setVisibility(View.VISIBLE);
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
            }
        }

    }

}
