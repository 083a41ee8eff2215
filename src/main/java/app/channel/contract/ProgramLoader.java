/*
 * Declares the asynchronous account calls; replies come through the BundleCallback, which here
 * comes before the tag.
 */
package app.channel.contract;

import android.content.Context;

import app.params.BundleCallback;

import java.util.HashMap;

public interface ProgramLoader {

    void loadUserDetails(Context context, BundleCallback callback, int tag);

    /**
     * Tag 103 selects social login in DefaultProgramLoader.
     */
    void signIn(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void resetPassword(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void signUp(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);

    void updateProfile(Context context, BundleCallback callback, int tag, HashMap<String, Object> params);
}
