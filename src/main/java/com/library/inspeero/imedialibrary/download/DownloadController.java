/*
 * Turns a media source into add or removal requests for CacheDownloadService. A main URL ending in
 * .m3u8 goes through a helper whose callback selects tracks before sending; any other URL is sent
 * as a single-URI request. Either way, each URL from the source's b() and a() lists goes out as
 * its own request. addDownload records the main URL in c_2.j().h(), and CacheDownloadService
 * checks and clears it when the task completes or fails; removeDownload clears it after requesting
 * removal.
 */
package com.library.inspeero.imedialibrary.download;

import android.net.Uri;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.k_2;
import c.e.a.a.a1.m;
import c.e.a.a.a1.r;
import c.e.a.a.a1.w;
import c.e.a.a.c1.h0;
import c.e.a.a.c1.i0;
import c.e.a.a.f1.v;
import c.e.a.a.g1.k0;
import c.e.a.a.x0.b_2;
import c.e.a.a.x0.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {

    private static DownloadController instance;

    private DownloadController() {

    }

    public static DownloadController getInstance() {
        if (instance == null) {
            instance = new DownloadController();
        }
        return instance;
    }

    /**
     * Used only by removeDownload. Both paths run with removing true, which also makes
     * sendDownloadRequest use r.b for every side file.
     */
    private void startRemoval(b_2 source, boolean isHls) {
        if (isHls) {
            startHlsDownload(source, true);
        } else {
            startProgressiveDownload(source, true);
        }
    }

    /**
     * Null or empty paths are dropped with no request. Otherwise the URI goes first to
     * DownloadTracker.trackAction and then to CacheDownloadService, with r.b building the removal
     * request and r.a the add request.
     */
    private void sendDownloadRequest(String path, boolean removing, boolean immediate) {
        if (path != null && !path.isEmpty()) {
            Uri currentUri = Uri.parse(path);
            r action;
            if (removing) {
                action = r.b(currentUri, null, null);
            } else {
                action = r.a(currentUri, null, null);
            }
            DownloadTracker.getInstance().trackAction(action);
            m.b(c.e.a.a.x0.c_2.j().c(), CacheDownloadService.class, action, immediate);
        }
    }

    private void startHlsDownload(b_2 source, boolean removing) {
        if (removing) {
            // HLS removal sends its request directly, without DownloadTracker.trackAction, and not
            // immediately.
            c.e.a.a.c1.m0.r.a_2 downloadHelper = c.e.a.a.c1.m0.r.a_2.a(Uri.parse(source.c()), null);
            m.b(c.e.a.a.x0.c_2.j().c(), CacheDownloadService.class, downloadHelper, false);
        } else {
            c.e.a.a.c1.m0.r.b_2 downloadHelper = new c.e.a.a.c1.m0.r.b_2(Uri.parse(source.c()), new v(k0.b()));
            // Track selection happens in this callback; the side-file requests further down do not
            // wait for it.
            downloadHelper.a(new k_2.b_2() {
                @Override
                public void a(k_2 helper) {

                    List<w> list = new ArrayList<>();
                    if (helper.a() > 0) {
                        i0 trackGroups = helper.a(0);
                        // A null result from helper.a(0) ends the callback with nothing sent and
                        // no listener told.
                        if (trackGroups == null)
                            return;
                        for (int groupIndex = 0; groupIndex < trackGroups.b; groupIndex++) {
                            h0 tracks = trackGroups.a(groupIndex);
                            // Group 0 contributes the keys from k0.a; every other group adds one
                            // w(0, groupIndex, k) per track, so groups 1 and 2 with two tracks
                            // each add (0,1,0), (0,1,1), (0,2,0) and (0,2,1).
                            if (groupIndex == 0) {
                                list.addAll(k0.a(tracks));
                            } else {
                                for (int k = 0; k < tracks.b; k++) {
                                    w trackKey = new w(
                                            0, groupIndex, k);
                                    list.add(trackKey);
                                }
                            }
                        }
                    }
                    i_2 downloadAction = helper.a(null, list);
                    DownloadTracker.getInstance().trackAction(downloadAction);
                    m.b(c.e.a.a.x0.c_2.j().c(), CacheDownloadService.class, downloadAction, true);
                }

                // Nothing is sent; the URL added by addDownload leaves h() and the listeners
                // hear of the failure.
                @Override
                public void a(k_2 helper, IOException e) {
                    c.e.a.a.x0.c_2.j().h().remove(source.c());
                    for (DownloadListener downloadListener : c.e.a.a.x0.c_2.j().e()) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailed(source.c(), e.getMessage());
                        }
                    }
                }
            });
        }

        // Each URL in b() and then a() goes out as its own non-immediate request, for adding and
        // removing alike.
        if (source.b() != null) {
            for (g_2 sub : source.b()) {
                sendDownloadRequest(sub.a(), removing, false);
            }
        }

        if (source.a() != null) {
            for (g_2 sub : source.a()) {
                sendDownloadRequest(sub.a(), removing, false);
            }
        }
    }

    private void startProgressiveDownload(b_2 source, boolean removing) {
        // A source without a main URL sends nothing, side files included.
        if (source == null || source.c() == null)
            return;

        // The main URL goes out immediately when adding (removing false) but not when
        // removing.
        if (source.c() != null)
            sendDownloadRequest(source.c(), removing, !removing);

        if (source.b() != null) {
            for (g_2 sub : source.b()) {
                sendDownloadRequest(sub.a(), removing, false);
            }
        }

        if (source.a() != null) {
            for (g_2 sub : source.a()) {
                sendDownloadRequest(sub.a(), removing, false);
            }
        }
    }

    /**
     * Requires a non-null source and main URL, because the .m3u8 suffix test dereferences both;
     * the URL leaves h() only after the removal requests are sent.
     */
    public void removeDownload(b_2 source) {
        startRemoval(source, source.c().endsWith(".m3u8"));
        c.e.a.a.x0.c_2.j().h().remove(source.c());

    }

    public void addDownload(b_2 source) {
        if (source != null) {
            // The URL is recorded before any request is sent, so CacheDownloadService already
            // finds it in h() when the task reports back; the main URL must be non-null, since
            // endsWith is called on it.
            c.e.a.a.x0.c_2.j().h().add(source.c());

            if (source.c().endsWith(".m3u8"))
                startHlsDownload(source, false);
            else
                startProgressiveDownload(source, false);
        }
    }
}
