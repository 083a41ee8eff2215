package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

/**
 * Arguments run context, callback, tag. ChannelLoader and TagLoader take tag before callback.
 */
public interface ProgramLoader {

    void loadPrograms(Context context, BundleCallback callback, int tag);

    void loadProgramsWithParams(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void searchPrograms(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void loadProgramsByCategory(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void loadProgramsByTag(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);
}
