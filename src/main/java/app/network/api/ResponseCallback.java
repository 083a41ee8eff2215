/*
 * Turns Retrofit callbacks into Bundle results for a BundleCallback listener tagged with a request
 * code, handling each outcome on a newly started thread. A failure or non-success puts an "error"
 * entry in the bundle and calls onResultWithMessage. A body with code 200 adds "msg", "response"
 * and "success" entries and calls onResult. An optional Context lets a 401 trigger logout instead
 * of a listener call.
 */
package app.network.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import app.model.ApiResponse;
import app.params.AppUtils;
import app.params.BundleCallback;

import com.drarorio.ui.activity.BaseActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback {
    private String tag = ResponseCallback.class.getSimpleName();

    private Context context;
    private int requestCode;
    private app.params.BundleCallback listener;

    /**
     * Without a context, a 401 reaches the listener like any other error.
     */
    public ResponseCallback(int reqCode, app.params.BundleCallback callback) {
        this.requestCode = reqCode;
        this.listener = callback;
    }

    public ResponseCallback(int reqCode, app.params.BundleCallback callback, Context context)
    {
        this.requestCode = reqCode;
        this.listener = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, Throwable t)
    {
        new Thread(() -> {
            // Context is dropped before reporting, so a failure never reaches logoutWithMessage.
            context = null;
            Bundle bundle = new Bundle();
            if (listener != null)
            {
                String error = "Something went wrong, Please try again later.";
                // UnknownHostException and ConnectException get their own messages; any other
                // Throwable gets the generic one, which is also stored as "error".
                if(t instanceof UnknownHostException){
                    error = "No Internet Connection";
                } else if(t instanceof ConnectException){
                    error = "Failed to connect to the server, Please try again later";
                }

                bundle.putString("error", error);
                listener.onResultWithMessage(requestCode, bundle, error);
            }
        }).start();
    }

    @Override
    public void onResponse(Call call, Response rawResponse)
    {
        Response<ApiResponse> response = rawResponse;
        try {
            new Thread(() -> {

                Bundle bundle = new Bundle();
                // Needs an HTTP 2xx status, a parsed body and a listener; when the listener is
                // null, the else-if below is skipped too, so nothing is reported.
                if (response.isSuccessful() && response.body() != null && listener != null) {
                    if (response.body() != null)
                    {
                        bundle.putString("msg", response.body().getMessage());
                    }
                    // getCode() is compared with equals(200), so a null code goes to the error
                    // branch, where it counts as 0.
                    if(response.body() != null && response.body().getCode() != null && response.body().getCode().equals(200))
                    {

                        bundle.putParcelable("response", response.body());

                        if (response.body().getData() != null) {
                            //check if its list or pojo object
                            if (response.body().getData() instanceof List) {
                                Log.i(tag, "LIST");
                                // Stored through a cast, so the data must be an ArrayList whose
                                // items are Parcelable.
                                bundle.putParcelableArrayList("success", (ArrayList<? extends Parcelable>) response.body().getData());
                            } else if (response.body().getData() instanceof Parcelable) {
                                Log.i(tag, "PARCELABLE");
                                bundle.putParcelable("success", (Parcelable) response.body().getData());
                            }
                        } else {
                            bundle.putString("success", "Empty Response");
                        }
                        // Data that is neither a List nor Parcelable leaves no "success" entry,
                        // yet onResult is still called.
                        listener.onResult(requestCode, bundle);
                    } else {
                        int code = response.body().getCode() != null ? response.body().getCode() : 0;
                        String message = response.body().getMessage();
                        // A 401 logs the user out through the context, when there is one, and then
                        // never calls the listener.
                        if (code == 401 && context != null) {
                            logoutWithMessage(message);
                        }else{
                            bundle.putString("error", message);
                            // The bundle holds the server's message, while the third argument here
                            // is always the generic text.
                            listener.onResultWithMessage(requestCode, bundle, "Something went wrong, Please try again later.");
                        }
                    }
                } else if (listener != null) {
                    // Reached for a non-2xx status or a null body.
                    Log.i(tag, "unsuccess");
                    bundle.putString("error", "unsuccess");
                    listener.onResultWithMessage(requestCode, bundle, "Something went wrong, Please try again later.");
                }
                // Context is single-use: it is cleared after each result, so logoutWithMessage works
                // only within this run.
                context = null;
            }).start();
        }catch (Exception e){
            // Only exceptions from creating or starting the thread land here; anything thrown
            // inside the lambda stays on that thread.
            Bundle bundle = new Bundle();
            bundle.putString("error", "Something went wrong, Please try again later.");
            listener.onResultWithMessage(requestCode, bundle, "Something went wrong, Please try again later.");
            context = null;
        }
    }

    private void logoutWithMessage(String msg){
        // Logout runs only when AppUtils.isContextAlive accepts the context, which must then be a
        // BaseActivity for the cast.
        if(AppUtils.isContextAlive(context)){
            ((BaseActivity)context).showErrorAndLogout(context, msg);
        }
    }
}
