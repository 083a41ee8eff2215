// Stand-in for Firebase instance id (no registry serves it): the token is made on this device
// from a random install id and changes when the id is deleted; nothing is sent anywhere.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String id;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return new Task<>(new InstanceIdResult("fcm-" + id), null);
    }
}
