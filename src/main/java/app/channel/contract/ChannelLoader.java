package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

/**
 * Arguments run context, tag, callback, then params. The tag comes back unchanged with each reply,
 * so one callback can tell requests apart.
 */
public interface ChannelLoader {

    void loadChannels(Context context, int tag, BundleCallback callback);

    void loadChannelsWithParams(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelGroups(Context context, int tag, BundleCallback callback);

    void searchChannels(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelSchedule(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelRecommendations(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelFavorites(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelHistory(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelDetails(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelRelated(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelPrograms(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadChannelLive(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);
}
