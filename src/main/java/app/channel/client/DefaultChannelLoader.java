/*
 * Sends banner, search, dashboard, list, episode, playback and device-token requests as
 * asynchronous calls on the shared API client, and hands each reply back through the caller's
 * callback. Every method wraps the callback in a new BundleCallback and passes it, with the tag,
 * to a ResponseCallback. It then builds an ApiService from the singleton's Retrofit, enqueues one
 * endpoint call and returns before any reply arrives. Four methods also pass the context to
 * ResponseCallback. Only fetchContentStatus chooses its endpoint at call time, from the session's
 * login state.
 */
package app.channel.client;

import android.content.Context;
import android.os.Bundle;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.ResponseCallback;
import app.channel.contract.ChannelLoader;
import app.params.BundleCallback;
import app.session.SessionManager;

import java.util.HashMap;

/**
 * Every method passes both outcomes unchanged to the caller's callback under the caller's tag.
 * Only registerDevice accepts a null callback. The others throw NullPointerException on the
 * first reply.
 */
public class DefaultChannelLoader implements ChannelLoader {

    /**
     * Takes no params: getPresentPopupImage is called with no arguments, and the context is not
     * passed to ResponseCallback, so only the tag and the wrapped callback travel with the
     * request.
     */
    @Override
    public void fetchBanner(Context context, int tag, BundleCallback callback) {
        // The anonymous class's own tag parameter shadows the method's tag, so the caller receives
        // whichever tag ResponseCallback passes back; callback is captured here and must stay
        // effectively final.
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
        // A new ApiService proxy is created from the shared Retrofit on every call; enqueue
        // returns at once and the reply comes later through responseCallback.
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getPresentPopupImage().enqueue(responseCallback);
    }

    /**
     * The params map goes unchanged to searchContents; this method adds no keys and checks none,
     * so an empty map is sent as it is.
     */
    @Override
    public void searchContents(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).searchContents(params).enqueue(responseCallback);
    }

    /**
     * Same shape as fetchBanner: no params, no context for ResponseCallback, and the getDashboard
     * reply goes straight to the caller.
     */
    @Override
    public void loadDashboard(Context context, int tag, BundleCallback callback) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getDashboard().enqueue(responseCallback);
    }

    /**
     * Forwards params to getContentDetails without reading or checking them.
     */
    @Override
    public void fetchContentDetails(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getContentDetails(params).enqueue(responseCallback);
    }

    /**
     * Sends params to removeFromWatchlater; unlike its counterpart addToList, it does not pass the
     * context to ResponseCallback.
     */
    @Override
    public void removeFromList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).removeFromWatchlater(params).enqueue(responseCallback);
    }

    /**
     * The filter map is handed to getContents untouched.
     */
    @Override
    public void fetchFilteredContent(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getContents(params).enqueue(responseCallback);
    }

    /**
     * With a null callback the request to syncDeviceToken is still sent, and its reply, success or
     * error, is dropped.
     */
    @Override
    public void registerDevice(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                if (callback != null) {
                    callback.onResult(tag, data);
                }
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                if (callback != null) {
                    callback.onResultWithMessage(tag, data, error);
                }
            }
        });
        ApiClient.getInstance().getRetrofit().create(ApiService.class).syncDeviceToken(params).enqueue(responseCallback);
    }

    /**
     * Maps to the getAllSeasons endpoint with the caller's params.
     */
    @Override
    public void fetchShowEpisodes(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getAllSeasons(params).enqueue(responseCallback);
    }

    /**
     * Uses the ResponseCallback constructor that also takes the context, as loadMyList,
     * saveWatchProgress and fetchContentStatus do; what happens to the context is up to
     * ResponseCallback.
     */
    @Override
    public void addToList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).addToWatchlater(params).enqueue(responseCallback);
    }

    /**
     * Reads from getWatchlaters with params, and the context is passed to ResponseCallback.
     */
    @Override
    public void loadMyList(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).getWatchlaters(params).enqueue(responseCallback);
    }

    /**
     * Sends params to updatePlayedDuration; the reply reaches the caller through whichever of the
     * two overrides ResponseCallback invokes.
     */
    @Override
    public void saveWatchProgress(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        ApiClient.getInstance().getRetrofit().create(ApiService.class).updatePlayedDuration(params).enqueue(responseCallback);
    }

    /**
     * Sends the same params to one of two playback endpoints through a single ResponseCallback, so
     * the tag alone does not show which endpoint answered.
     */
    @Override
    public void fetchContentStatus(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
        // The login check below runs once, after this wrapper is built and before enqueue, so a
        // later login or logout does not change the endpoint already chosen.
        ResponseCallback responseCallback = new ResponseCallback(tag, new BundleCallback() {
            @Override
            public void onResult(int tag, Bundle data) {
                callback.onResult(tag, data);
            }

            @Override
            public void onResultWithMessage(int tag, Bundle data, String error) {
                callback.onResultWithMessage(tag, data, error);
            }
        }, context);
        // Logged-in users and guests use different playback endpoints
        (SessionManager.getInstance().isLoggedIn()
                ? ApiClient.getInstance().getRetrofit().create(ApiService.class).playContent(params)
                : ApiClient.getInstance().getRetrofit().create(ApiService.class).playContentGuestUser(params))
                .enqueue(responseCallback);
    }
}
