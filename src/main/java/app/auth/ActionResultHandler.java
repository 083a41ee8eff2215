/*
 * Drives a content screen's network actions and routes their replies back to a ShowListView. Each
 * request method starts a new thread that builds a parameter map with RequestParams and hands it
 * to the content store along with a numeric request id and this object as the callback. The store
 * later calls onResult or onResultWithMessage with that same id, and the switch there picks the
 * listener method or toast for it. Both sides share the context and listener fields; release
 * clears them, so replies that arrive after it are dropped.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import app.cart.CartState;
import app.content.Content;
import app.model.ApiResponse;
import app.params.AppUtils;
import app.params.BundleCallback;
import app.params.PromoCodeInfo;
import app.params.RequestParams;
import app.store.StoreProvider;
import app.views.AnalyticsTracker;
import app.views.ShowListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActionResultHandler implements AnalyticsTracker, BundleCallback {

    /**
     * Must be an Activity whenever a favourite or watch-later reply arrives, because those cases
     * cast it to post toasts; it is null after release.
     */
    private Context context;
    private ShowListView listener;

    public ActionResultHandler(Context context, ShowListView listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int id, Bundle bundle) {
        // After release the screen is gone, so a late result is dropped.
        if (context == null || listener == null)
            return;
        // Each id matches the one a request method below passes to the content store. An id with
        // no case here, such as 101 from saveProgress, is ignored.
        switch (id) {
            case 107: // content details
                Content content = bundle.getParcelable("success");
                if (listener != null)
                    listener.showDetails(content);
                break;
            case 110: //show.episodes
                ArrayList seasons = bundle.getParcelableArrayList("success");
                if (listener != null)
                    listener.showSeasons(seasons);
                break;
            case 105: //filter
                ArrayList<Content> contents = bundle.getParcelableArrayList("success");
                if (listener != null)
                    listener.showRelated(contents);
                break;
            case 114: //get.status
                // Ids 114 and 116 both come from the same fetchContentStatus call, and only the id
                // decides whether the url goes to onPlayUrl or onDownloadUrl. The url goes through
                // AppUtils.decryptParam first, and a reply without a response parcel does nothing.
                ApiResponse apiResponse = bundle.getParcelable("response");
                if (apiResponse != null) {
                    listener.onPlayUrl(AppUtils.decryptParam(apiResponse.url));
                }
                break;
            case 116: // content status
                ApiResponse downloadResponse = bundle.getParcelable("response");
                if (downloadResponse != null) {
                    listener.onDownloadUrl(AppUtils.decryptParam(downloadResponse.url));
                }
                break;
            case 106: //favorite.add
                // Favourite changes set CartState's isFree flag, while the watch-later cases below
                // set isPaid. The toast is posted through runOnUiThread because the request was
                // issued from a worker thread, and the reply is not assumed to come back on the
                // main thread.
                CartState.getInstance().isFree = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 112://favourite.remove
                CartState.getInstance().isFree = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 111:// watch later add
                CartState.getInstance().isPaid = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Added to watch later", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 113:// watch later remove
                CartState.getInstance().isPaid = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Removed from watch later", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }

    /**
     * Error path for the same request ids. The success-only ids 107, 110 and 105 have no case
     * here, so their failures show nothing.
     */
    @Override
    public void onResultWithMessage(int id, Bundle data, String message) {
        if (context == null || listener == null)
            return;
        switch (id) {
            case 114: //content.status
                // Prefers the msg entry and falls back to error, so a reply carrying both shows
                // msg.
                if (data.getString("msg") != null) {
                    listener.showError(data.getString("msg"));
                } else {
                    listener.showError(data.getString("error"));
                }
                break;
            case 106://favorite.add
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getString with a default returns the error entry when msg is absent. The
                        // empty-string concatenation means makeText never receives null.
                        Toast.makeText(context, "" + data.getString("msg", data.getString("error")), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // Remove failures, and watch-later add below, show only msg, without the error
            // fallback used for 106.
            case 112://favourite.remove
            case 113:// watch later remove
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 111:// watch later add
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, data.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 116: // content status
                // Same choice as id 114 with the test reversed: msg when present, otherwise error.
                if (data.getString("msg") == null) {
                    listener.showError(data.getString("error"));
                } else
                    listener.showError(data.getString("msg"));
                break;
        }
    }

    @Override
    public void loadSeasons(final String id) {
        // Each call starts its own unpooled thread, and the reply comes back to this object under
        // id 110.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildShowParams(id);
                StoreProvider.getContentStore().fetchShowEpisodes(context, 110, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void requestDownloadUrl(final String contentType, final String contentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildContentParams(contentId, contentType);
                StoreProvider.getContentStore().fetchContentStatus(context, 116, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void loadRelated(final String param, final List<String> tags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PromoCodeInfo.Builder builder = new PromoCodeInfo.Builder();
                builder.setPage(1);
                // Related content is always the first page of at most 9 items for the given type
                // and tags. buildFilterParams then strips every null value, so filters left unset,
                // such as search_key, are not sent.
                builder.setLimit(9);
                builder.setType(param);
                builder.setTags(tags);
                PromoCodeInfo pInfo = builder.build();
                final HashMap<String, Object> params = RequestParams.getInstance().buildFilterParams(pInfo);
                StoreProvider.getContentStore().fetchFilteredContent(context, 105, ActionResultHandler.this, params);
            }
        }).start();
    }


    @Override
    public void setFavourite(final String id, final boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Add and remove send identical params (the content id and type fav). They differ
                // only in the store method and the id, 106 versus 112, and that id is what picks
                // the reply toast text.
                if (flag) {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "fav");
                    StoreProvider.getContentStore().addToList(context, 106, ActionResultHandler.this, params);
                } else {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "fav");
                    StoreProvider.getContentStore().removeFromList(context, 112, ActionResultHandler.this, params);
                }
            }
        }).start();
    }

    @Override
    public void saveProgress(final String contentId, final double duration, final double lastPlayedtime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // buildProgressParams takes watched time before total time, so lastPlayedtime
                // becomes watch_time and duration becomes total_time, the reverse of this method's
                // parameter order. Id 101 has no reply case.
                final HashMap<String, Object> params = RequestParams.getInstance().buildProgressParams(contentId, lastPlayedtime, duration);
                StoreProvider.getContentStore().saveWatchProgress(context, 101, ActionResultHandler.this, params);
            }
        }).start();
    }


    @Override
    public void requestPlayUrl(final String contentType, final String contentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildContentParams(contentId, contentType);
                StoreProvider.getContentStore().fetchContentStatus(context, 114, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void setWatchLater(final String id, final boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    // Mirrors setFavourite with type watchlater and ids 111 and 113.
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "watchlater");
                    StoreProvider.getContentStore().addToList(context, 111, ActionResultHandler.this, params);
                } else {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "watchlater");
                    StoreProvider.getContentStore().removeFromList(context, 113, ActionResultHandler.this, params);
                }
            }
        }).start();

    }

    @Override
    public void loadDetails(final String id, final String contentType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // buildIdTypeParams sends the id under _id, where the other builders use
                // content_id.
                final HashMap<String, Object> params = RequestParams.getInstance().buildIdTypeParams(id, contentType);
                StoreProvider.getContentStore().fetchContentDetails(context, 107, ActionResultHandler.this, params);
            }
        }).start();

    }

    @Override
    public void release() {
        // After this both callbacks return at once. Requests already started still run, but their
        // replies are discarded.
        context = null;
        listener = null;
    }


}
