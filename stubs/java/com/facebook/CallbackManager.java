// Stand-in for the Facebook SDK (no registry serves it): hands a login activity result to the
// registered callback.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void register(int requestCode, FacebookCallback<Intent> callback);

    class Factory {
        public static CallbackManager create() {
            Map<Integer, FacebookCallback<Intent>> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    FacebookCallback<Intent> callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    // Every result code reaches onSuccess with the raw intent; the SDK sends
                    // cancelled or failed logins to onCancel or onError.
                    callback.onSuccess(data);
                    return true;
                }

                @Override
                public void register(int requestCode, FacebookCallback<Intent> callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
