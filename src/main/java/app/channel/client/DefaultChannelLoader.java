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
 * Only loadChannelFavorites accepts a null callback. The others throw NullPointerException on the
 * first reply.
 */
public class DefaultChannelLoader implements ChannelLoader {

    /**
     * Requests the present popup image and takes no params.
     */
    @Override
    public void loadChannels(Context context, int tag, BundleCallback callback) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getPresentPopupImage().a(responseCallback);
    }

    /**
     * Searches contents with params.
     */
    @Override
    public void loadChannelsWithParams(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).searchContents(params).a(responseCallback);
    }

    /**
     * Requests the dashboard and takes no params.
     */
    @Override
    public void loadChannelGroups(Context context, int tag, BundleCallback callback) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getDashboard().a(responseCallback);
    }

    /**
     * Requests content details for params.
     */
    @Override
    public void searchChannels(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getContentDetails(params).a(responseCallback);
    }

    /**
     * Removes an item from watch-later, as given by params.
     */
    @Override
    public void loadChannelSchedule(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).removeFromWatchlater(params).a(responseCallback);
    }

    /**
     * Requests contents for params.
     */
    @Override
    public void loadChannelRecommendations(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getContents(params).a(responseCallback);
    }

    /**
     * Syncs the device token. callback may be null, and then the reply is dropped.
     */
    @Override
    public void loadChannelFavorites(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).syncDeviceToken(params).a(responseCallback);
    }

    /**
     * Requests all seasons for params.
     */
    @Override
    public void loadChannelHistory(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getAllSeasons(params).a(responseCallback);
    }

    /**
     * Adds an item to watch-later. This and the methods after it also pass context to
     * ResponseCallback; the methods above do not.
     */
    @Override
    public void loadChannelDetails(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).addToWatchlater(params).a(responseCallback);
    }

    /**
     * Requests the watch-later list for params, passing context to ResponseCallback.
     */
    @Override
    public void loadChannelRelated(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).getWatchlaters(params).a(responseCallback);
    }

    /**
     * Updates the played duration from params, passing context to ResponseCallback.
     */
    @Override
    public void loadChannelPrograms(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
        ApiClient.getInstance().getRetrofit().a(ApiService.class).updatePlayedDuration(params).a(responseCallback);
    }

    /**
     * Requests playback for params. Login state is read once, when the request is made. A login or
     * logout while the request is in flight does not change which endpoint was called.
     */
    @Override
    public void loadChannelLive(Context context, int tag, BundleCallback callback, HashMap<String, Object> params) {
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
                ? ApiClient.getInstance().getRetrofit().a(ApiService.class).playContent(params)
                : ApiClient.getInstance().getRetrofit().a(ApiService.class).playContentGuestUser(params))
                .a(responseCallback);
    }
}
