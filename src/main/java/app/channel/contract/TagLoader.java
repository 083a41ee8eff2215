package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

/**
 * Same argument order as ChannelLoader: context, tag, callback, then params.
 */
public interface TagLoader {

    void loadTags(Context context, int tag, BundleCallback callback);

    void loadTagsWithParams(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);

    void loadTagDetails(Context context, int tag, BundleCallback callback, HashMap<String, Object> params);
}
