package com.library.inspeero.imedialibrary.download;

import android.net.Uri;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.l;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last action sent for each URI: an add marks the URI as tracked, and it is dropped when
 * its remove completes or its download fails.
 */
public class DownloadTracker implements l.b_2 {
    private static DownloadTracker instance;
    private final Map<Uri, i_2> trackedActions = new HashMap<>();

    public static synchronized DownloadTracker getInstance() {
        if (instance == null) {
            instance = new DownloadTracker();
        }
        return instance;
    }

    public synchronized void trackAction(i_2 action) {
        trackedActions.put(action.c_4, action);
    }

    @Override
    public synchronized void onTaskStateChanged(l downloadManager, l.d_2 taskState) {
        if ((taskState.b.d && taskState.c == 2) || taskState.c == 4) {
            trackedActions.remove(taskState.b.c_4);
        }
    }

    @Override
    public void onIdle(l downloadManager) {
    }
}
