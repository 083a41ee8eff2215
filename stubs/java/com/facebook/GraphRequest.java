// Stand-in for the Facebook SDK (no registry serves it): a "me" request answers from the signed-in
// access token, with the fields asked for.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** executeAsync */
    public void b() {
        // Runs the callback on this new thread, whereas the SDK's executeAsync delivers
        // onCompleted on the main thread.
        new Thread(() -> {
            JSONObject me = new JSONObject();
            String fields = parameters.getString("fields", "id,name");
            try {
                for (String field : fields.split(",")) {
                    if (field.equals("id")) me.put("id", accessToken.l());
                    if (field.equals("name")) me.put("name", accessToken.name);
                    if (field.equals("email") && accessToken.email != null) me.put("email", accessToken.email);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse());
        }).start();
    }
}
