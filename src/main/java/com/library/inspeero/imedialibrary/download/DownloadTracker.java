/*
 * Provides one shared instance, created on first use, whose three callbacks all return at once.
 * Calls in any order and from any thread therefore have no effect.
 */
package com.library.inspeero.imedialibrary.download;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.l;

/**
 * Receives each action that DownloadController sends and the download manager's task changes; the
 * app keeps the downloads' state itself (app.download.DownloadTracker), so nothing is kept here.
 */
public class DownloadTracker implements l.b_2 {
    private static DownloadTracker instance;

    public static synchronized DownloadTracker getInstance() {
        if (instance == null) {
            instance = new DownloadTracker();
        }
        return instance;
    }

    /**
     * Accepts any action, including null, and ignores it.
     */
    public void trackAction(i_2 action) {
    }

    @Override
    public void onTaskStateChanged(l downloadManager, l.d_2 taskState) {
    }

    @Override
    public void onIdle(l downloadManager) {
    }
}
