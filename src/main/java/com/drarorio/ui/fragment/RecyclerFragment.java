/*
 * Shows a vertical list of episode items in a RecyclerView built in code, and fills it after
 * looking up each item's download status. loadItemDetails starts one lookup per item, and each
 * result writes its status onto that item. The callback for the last index then posts the whole
 * list to the adapter on the UI thread.
 */
package com.drarorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Content;
import app.episodes.EpisodeAdapter;

import com.drarorio.db.DownloadRepository;

import java.util.List;

public class RecyclerFragment extends Fragment {

    EpisodeAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    @Override
    public void onResume() {

        super.onResume();

        // The adapter is set again on resume. Both the view and the adapter exist only after
        // onCreateView has run.
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built from the container's context, so a null container throws here.
        recyclerView = new RecyclerView(container.getContext());
        adapter = new EpisodeAdapter();
        layoutManager = new LinearLayoutManager(container.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }


    public void loadItemDetails(List<Content> content) {

        // Nothing is looked up when getView() returns null or before onCreateView has created the
        // adapter.
        if (getView() != null && adapter != null) {

            // An empty list starts no lookups and leaves the adapter as it was.
            for (int j = 0; j < content.size(); j++) {
                final int index = j;
                DownloadRepository.getInstance().loadById(content.get(j).id, strand -> {

                    // Items with no stored record keep their current status.
                    if (strand != null)
                        content.get(index).status = strand.status;

                    // The adapter is filled once the last item has been looked up
                    if (index == content.size() - 1) {

                        getActivity().runOnUiThread(() -> adapter.setData(getContext(), content));
                    }
                });
            }
        }
    }
}
