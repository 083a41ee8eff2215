/*
 * Sends account requests as asynchronous calls on the shared API client: user details, sign-in,
 * password reset, registration and profile update. Each reply goes back to the caller's callback
 * under the given tag. Only loadUserDetails acts on the reply itself: it stores the returned user
 * in SessionManager and applies analytics defaults before forwarding. The other methods relay both
 * outcomes unchanged. Here the callback comes before the tag in every signature, the reverse of
 * the channel and tag loaders.
 */
package app.channel.client;

import android.content.Context;
import android.os.Bundle;

import app.model.User;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.ResponseCallback;
import app.channel.contract.ProgramLoader;
import app.params.BundleCallback;
import app.session.SessionManager;

import com.drarorio.app.AnalyticsLogger;

import java.util.HashMap;

public class DefaultProgramLoader implements ProgramLoader {

    /**
     * Accepts a null callback; on success the session is updated either way.
     */
    @Override
    public void loadUserDetails(Context context, BundleCallback callback, int tag) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(final int tagKey, final Bundle data) {
                // The success payload is read as a User under the key "success"; any other type
                // there throws ClassCastException, before the session or the caller is touched.
                User user = (User) data.get("success");
                // Saving comes before the callback, so a caller that reads SessionManager inside
                // onResult already sees the new user; applyDefaults runs after the save.
                SessionManager.getInstance().saveUserData(user);
                AnalyticsLogger.applyDefaults();
                if (callback != null) {
                    callback.onResult(tagKey, data);
                }
            }

            // An error reply leaves the stored session as it was.
            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                if (callback != null) {
                    callback.onResultWithMessage(tag, data, error);
                }
            }
        });
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getUserDetails().enqueue(responseCallback);
    }

    @Override
    public void signIn(Context context, BundleCallback callback, int tag, HashMap<String, Object> params) {
        // The tag both picks the endpoint and goes to ResponseCallback: signIn(ctx, cb, 103,
        // params) calls socialLogin under tag 103, while tag 102 calls login under tag 102.
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        });
        // Request code 103 goes to the social login endpoint, any other to the plain login
        (tag == 103
                ? ApiClient.getInstance().getRetrofit().create(ApiService.class).socialLogin(params)
                : ApiClient.getInstance().getRetrofit().create(ApiService.class).login(params))
                .enqueue(responseCallback);
    }

    /**
     * Sends params to sendResetPassword and relays the reply without reading it.
     */
    @Override
    public void resetPassword(Context context, BundleCallback callback, int tag, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        });
        ApiClient.getInstance().getRetrofit().create(ApiService.class).sendResetPassword(params).enqueue(responseCallback);
    }

    /**
     * Registration goes to the register endpoint with params as given.
     */
    @Override
    public void signUp(Context context, BundleCallback callback, int tag, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        });
        ApiClient.getInstance().getRetrofit().create(ApiService.class).register(params).enqueue(responseCallback);
    }

    /**
     * Unlike loadUserDetails, a successful update writes nothing into SessionManager; the caller
     * gets the raw reply.
     */
    @Override
    public void updateProfile(Context context, BundleCallback callback, int tag, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        });
        ApiClient.getInstance().getRetrofit().create(ApiService.class).updateProfile(params).enqueue(responseCallback);
    }
}
