/*
 * Callbacks reporting a download's progress, completion or failure, each keyed by URL string.
 */
package com.library.inspeero.imedialibrary.download;

public interface DownloadListener {

    void onDownloadProgress(String url, float downloadPercentage, long currentDownloaded);
    void onDownloadCompleted(String url);
    void onDownloadFailed(String url, String message);
}
