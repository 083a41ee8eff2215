/*
 * Obtains the device's Firebase Cloud Messaging token off the main thread and stores it through
 * SessionManager. When asked for a new token, it first deletes the instance ID so that a fresh one
 * is issued. Instances come only from TokenRegistrarFactory, and the work starts in the
 * constructor.
 */
package com.drarorio.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import app.session.SessionManager;

import java.io.IOException;

public class FcmTokenRegistrar {
    private String TAG = FcmTokenRegistrar.class.getSimpleName();

    private FcmTokenRegistrar(boolean newToken) {
        if (newToken) {
            requestNewToken();
        } else fetchToken();
    }

    private void requestNewToken() {
        new Thread(() -> {
            try {
                // deleteInstanceId blocks on network I/O, so it runs on its own thread; if it
                // throws, fetchToken is never reached and nothing is saved.
                FirebaseInstanceId.getInstance().deleteInstanceId();
                fetchToken();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void fetchToken() {
        new Thread(() -> FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            String token = task.getResult().getToken();
            Log.e(TAG, "generateNotificationToken: token received");
            SessionManager.getInstance().saveToken(token);
        })).start();
    }


    public static class TokenRegistrarFactory {
        public FcmTokenRegistrar create(boolean newToken) {
            return new FcmTokenRegistrar(newToken);
        }
    }
}
