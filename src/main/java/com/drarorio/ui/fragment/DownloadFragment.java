/*
 * Shows downloaded items from DownloadRepository in a three-column grid, with a message view when
 * the list is empty. Each time the page becomes visible, the repository list is loaded, collapsed
 * by filterDuplicates on a worker thread, and handed back to the UI thread to replace the adapter
 * contents. setupRecyclerView must run before setUserVisibleHint can load anything, because the
 * database field stays null until then.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.episodes.ShowCategoryAdapter;
import app.params.ValueCallback;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {

    @BindView(R.id.rv_download)
    RecyclerView recyclerView;

    @BindView(R.id.message)
    TextView message;

    private GridLayoutManager layoutManager;

    private ShowCategoryAdapter adapter;

    private DownloadRepository database;

    /**
     * Drops a non-movie entry whenever the entry right after it has the same strandID, so only the
     * last entry of each adjacent run stays, and movies are always kept. Equal ids that are not
     * adjacent both stay. Example: non-movie strandIDs A, A, B yield the second A and B.
     */
    private void filterDuplicates(List<DownloadStrand> list, ValueCallback<List<DownloadStrand>> callback) {
        Thread thread = new Thread(() -> {
            List<DownloadStrand> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isMovie) {
                    if (i + 1 < list.size() &&
                            list.get(i).strandID.equals(list.get(i + 1).strandID)) {
                        //skip this one will add next item
                        continue;
                    }
                }

                data.add(list.get(i));
            }
            // The callback runs on this worker thread, so callers have to switch to the UI thread
            // themselves.
            callback.onValue(data);
        });

        thread.start();
    }


    private void setupRecyclerView() {
        database = DownloadRepository.getInstance();
        layoutManager = new GridLayoutManager(getContext(), 3);
        adapter = new ShowCategoryAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("Download", DownloadFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // A page made visible before its view existed loads now.
        if (getUserVisibleHint())
            setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && database != null) {
            database.loadAll(list -> {
                // The view updates are posted to the UI thread because filterDuplicates calls back
                // from its own thread.
                filterDuplicates(list, filteredList -> getActivity().runOnUiThread(() -> {
                    if (filteredList != null)
                        message.setVisibility(filteredList.size() > 0 ? View.GONE : View.VISIBLE);
                    // An empty result still replaces the adapter contents, which clears the items
                    // from an earlier load.
                    adapter.setItems(filteredList);
                    adapter.notifyDataSetChanged();
                }));

            });

        }
    }
}
