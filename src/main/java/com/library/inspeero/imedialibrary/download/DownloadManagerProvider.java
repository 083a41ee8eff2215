/*
 * Holds one lazily built download manager and two lazily built caches for the download code.
 * getDownloadManager combines getCache() with a factory from buildDataSourceFactory and with
 * SUPPORTED_FORMATS, then passes DownloadTracker to the manager. getDownloadCache builds a
 * separate s over c_2.j().b().
 */
package com.library.inspeero.imedialibrary.download;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.l;
import c.e.a.a.a1.o;
import c.e.a.a.a1.r;
import c.e.a.a.f1.b0;
import c.e.a.a.f1.j0;
import c.e.a.a.f1.k0.q;
import c.e.a.a.f1.k0.s;
import c.e.a.a.f1.v;

public class DownloadManagerProvider {

    public static final i_2.a_2[] SUPPORTED_FORMATS = {c.e.a.a.c1.m0.r.a_2.h, r.h};

    private static DownloadManagerProvider instance = null;

    private l downloadManager;
    /**
     * Read only when getDownloadCache first builds downloadCache; later changes have no effect on
     * it.
     */
    long maxCacheSize = 10000000L;

    /**
     * Static, and each is built once under its synchronized getter below.
     */
    private static s cache, downloadCache;

    private DownloadManagerProvider() {

    }

    private b0.b_2 buildDataSourceFactory(j0 listener) {
        return new v("ExampleMedia", listener);
    }

    public static DownloadManagerProvider getInstance() {
        if (instance == null) {
            instance = new DownloadManagerProvider();
        }
        return instance;
    }

    public synchronized c.e.a.a.f1.k0.b_2 getCache() {
        if (cache == null) {
            cache = new s(c.e.a.a.x0.c_2.j().d(), new c.e.a.a.f1.k0.r());
        }
        return cache;
    }

    public l getDownloadManager() {
        if (downloadManager == null) {
            o cacheDataSourceFactory =
                    new o(getCache(),buildDataSourceFactory(null));
            downloadManager = new l(
                    cacheDataSourceFactory, 5, 5, c.e.a.a.x0.c_2.j().a(), SUPPORTED_FORMATS);
        }
        // Runs on every call, not only when the manager is first built.
        downloadManager.a(DownloadTracker.getInstance());
        return downloadManager;
    }

    public synchronized c.e.a.a.f1.k0.b_2 getDownloadCache() {
        if (downloadCache == null) {
            downloadCache = new s(c.e.a.a.x0.c_2.j().b(), new q(maxCacheSize));
        }
        return downloadCache;
    }
}
