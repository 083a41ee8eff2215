/*
 * Declares the asynchronous content, list, playback and device calls; every method returns void
 * and delivers its outcome to the BundleCallback under the caller's tag.
 */
package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

public interface ChannelLoader {

    /**
     * Parameters come in the order (context, tag, callback, params); this method and loadDashboard
     * are the two that take no params.
     */
    void fetchBanner(Context context, int tag, BundleCallback callback);

    void searchContents(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadDashboard(Context context, int tag, BundleCallback callback);

    void fetchContentDetails(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void removeFromList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void fetchFilteredContent(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void registerDevice(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void fetchShowEpisodes(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void addToList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadMyList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void saveWatchProgress(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    /**
     * DefaultChannelLoader picks the endpoint from login state, and callers pass the same params
     * either way.
     */
    void fetchContentStatus(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);
}
