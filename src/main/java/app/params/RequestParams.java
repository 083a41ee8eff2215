/*
 * Builds the parameter maps that content-store and login requests send, one builder per request
 * kind, each returning a new HashMap filled from its arguments. Password and social login also
 * read the device token from SessionManager and fix device_os to android. The only shared state is
 * the lazily created instance, which holds no data.
 */
package app.params;

import android.text.TextUtils;

import app.session.SessionManager;

import java.util.Collections;
import java.util.HashMap;

public class RequestParams {
    /**
     * Created on the first getInstance call without locking. The class has no instance fields, so
     * a second copy made in a race would behave the same.
     */
    private static RequestParams instance;

    public static RequestParams getInstance() {
        if (instance == null) {
            instance = new RequestParams();
        }
        return instance;
    }


    public HashMap<String, Object> buildLoginParams(String email, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // Password login always sends isSocial 0; the social builder below sends no such key.
        params.put("isSocial", 0);
        params.put("device_token", SessionManager.getInstance().getToken());
        params.put("device_os", "android");
        return params;
    }

    public HashMap<String, Object> buildFilterParams(PromoCodeInfo info) {
        HashMap<String, Object> params = new HashMap<>();
        // Every filter is read through info.config, so both info and its config must be non-null.
        params.put("page", info.config.getPage());
        params.put("limit", info.config.getLimit());
        params.put("type", info.config.getType());
        params.put("filter_by", info.config.getFilterBy());
        params.put("tag_filters", info.config.getTags());
        params.put("search_key", info.config.getSearchKey());
        // Genres go out as one comma-joined string, so drama and comedy become "drama,comedy", and
        // only when the list is non-empty.
        if (info.config.getGenres() != null && info.config.getGenres().size() > 0) {
            params.put("genre_filters", TextUtils.join(",", info.config.getGenres()));
        }
        // Removing null values drops every filter left unset, so no key is sent with a null value.
        params.values().removeAll(Collections.singleton(null));

        return params;
    }

    public HashMap<String, Object> buildSignupParams(String name, String lastName, String email, long mobileNo, String password, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("first_name", name);
        params.put("last_name", lastName);
        params.put("email", email);
        // The same number goes out twice: under mb_no as a string with +91 prepended, so
        // 9876543210 becomes "+919876543210", and under mobile as the raw long.
        params.put("mb_no", "+91" + mobileNo);
        params.put("mobile", mobileNo);
        params.put("password", password);
        // The status argument is sent under pkg.
        params.put("pkg", status);

        return params;
    }

    public HashMap<String, Object> buildProfileParams(String fName, String lName, String dob, String gender) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_name", fName);
        params.put("last_name", lName);
        params.put("dob", dob);
        params.put("gender", gender);
        return params;
    }

    /**
     * Serves both the add and the remove calls; type names the list, such as fav or watchlater.
     */
    public HashMap<String, Object> buildTypeParams(String id, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", id);
        params.put("type", type);
        return params;
    }

    public HashMap<String, Object> buildPagedParams(int page, int limit, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", type);
        return params;
    }

    public HashMap<String, Object> buildSocialLoginParams(String email, String fName, String lName, String providerTitle,
                                                          String token, String providerId, String profilePic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        // name joins the first and last names with a space, while last_name repeats the last name
        // alone; a null part appears as the text null.
        params.put("name", fName + " " + lName);
        params.put("last_name", lName);
        params.put("provider", providerTitle);
        params.put("provider_token", token);
        params.put("provider_id", providerId);
        params.put("profile_pic", profilePic);
        params.put("device_token", SessionManager.getInstance().getToken());
        params.put("device_os", "android");

        return params;
    }

    public HashMap<String, Object> buildEmailParams(String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);

        return params;
    }

    /**
     * Takes watched time first and total time second, and ActionResultHandler.saveProgress relies
     * on that order.
     */
    public HashMap<String, Object> buildProgressParams(String contentId, double progTime, double totalTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("total_time", totalTime);
        params.put("watch_time", progTime);

        return params;
    }

    public HashMap<String, Object> buildShowParams(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("show_id", id);

        return params;
    }

    public HashMap<String, Object> buildContentParams(String contentId, String contentType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_type", contentType);

        return params;
    }

    public HashMap<String, Object> buildDeviceParams(String deviceToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_token", deviceToken);

        return params;
    }

    public HashMap<String, Object> buildIdTypeParams(String id, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_type", type);
        params.put("_id", id);

        return params;
    }
}
