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

    private Context context;
    private ShowListView listener;

    public ActionResultHandler(Context context, ShowListView listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int id, Bundle bundle) {
        // After flush the screen is gone, so a late result is dropped.
        if (context == null || listener == null)
            return;
        switch (id) {
            case 107: // content details
                Content content = bundle.getParcelable("success");
                if (listener != null)
                    listener.showEpisode(content);
                break;
            case 110: //show.episodes
                ArrayList seasons = bundle.getParcelableArrayList("success");
                if (listener != null)
                    listener.showEpisodes(seasons);
                break;
            case 105: //filter
                ArrayList<Content> contents = bundle.getParcelableArrayList("success");
                if (listener != null)
                    listener.showShows(contents);
                break;
            case 114: //get.status
                ApiResponse apiResponse = bundle.getParcelable("response");
                if (apiResponse != null) {
                    listener.showWarning(AppUtils.encryptParam(apiResponse.url));
                }
                break;
            case 116: // content status
                ApiResponse apiResponse2 = bundle.getParcelable("response");
                if (apiResponse2 != null) {
                    listener.showMessage(AppUtils.encryptParam(apiResponse2.url));
                }
                break;
            case 106: //favorite.add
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

    @Override
    public void onResultWithMessage(int id, Bundle data, String message) {
        if (context == null || listener == null)
            return;
        switch (id) {
            case 114: //content.status
                if (data.getString("msg") != null) {
                    listener.showTitle(data.getString("msg"));
                } else {
                    listener.showTitle(data.getString("error"));
                }
                break;
            case 106://favorite.add
                final String msg106 = data.getString("msg", data.getString("error"));
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "" + msg106, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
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
                final String msg111 = data.getString("msg");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg111, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 116: // content status
                if (data.getString("msg") == null) {
                    listener.showTitle(data.getString("error"));
                } else
                    listener.showTitle(data.getString("msg"));
                break;
        }
    }

    @Override
    public void logEvent(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildShowParams(id);
                StoreProvider.getSecondaryStore().fetchShowEpisodes(context, 110, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void logEventWithParam(final String name, final String param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildContentParams(param, name);
                StoreProvider.getSecondaryStore().fetchContentStatus(context, 116, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void logEventWithList(final String param, final List<String> tags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PromoCodeInfo.Builder builder = new PromoCodeInfo.Builder();
                builder.setMinLength(1);
                builder.setMaxLength(9);
                builder.setType(param);
                builder.setTags(tags);
                PromoCodeInfo pInfo = builder.build();
                final HashMap<String, Object> params = RequestParams.getInstance().buildFilterParams(pInfo);
                StoreProvider.getSecondaryStore().fetchFilteredContent(context, 105, ActionResultHandler.this, params);
            }
        }).start();
    }


    @Override
    public void logEventWithFlag(final String id, final boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "fav");
                    StoreProvider.getSecondaryStore().addToList(context, 106, ActionResultHandler.this, params);
                } else {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "fav");
                    StoreProvider.getSecondaryStore().removeFromList(context, 112, ActionResultHandler.this, params);
                }
            }
        }).start();
    }

    @Override
    public void logLocationEvent(final String contentId, final double duration, final double lastPlayedtime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildProgressParams(contentId, lastPlayedtime, duration);
                StoreProvider.getSecondaryStore().saveWatchProgress(context, 101, ActionResultHandler.this, params);
            }
        }).start();
    }


    @Override
    public void setUserProperty(final String contentType, final String contentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildContentParams(contentId, contentType);
                StoreProvider.getSecondaryStore().fetchContentStatus(context, 114, ActionResultHandler.this, params);
            }
        }).start();
    }

    @Override
    public void setUserFlag(final String id, final boolean flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "watchlater");
                    StoreProvider.getSecondaryStore().addToList(context, 111, ActionResultHandler.this, params);
                } else {
                    final HashMap<String, Object> params = RequestParams.getInstance().buildTypeParams(id, "watchlater");
                    StoreProvider.getSecondaryStore().removeFromList(context, 113, ActionResultHandler.this, params);
                }
            }
        }).start();

    }

    @Override
    public void setUserTag(final String id, final String constraints) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> params = RequestParams.getInstance().buildIdTypeParams(id, constraints);
                StoreProvider.getSecondaryStore().fetchContentDetails(context, 107, ActionResultHandler.this, params);
            }
        }).start();

    }

    @Override
    public void flush() {
        context = null;
        listener = null;
    }


}
