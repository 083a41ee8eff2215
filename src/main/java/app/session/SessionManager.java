/*
 * Stores each value as a string in the private "session" preferences of the app-wide Scope, with
 * users turned into JSON by Gson. Every read parses the JSON again, so each getter returns a fresh
 * object, and a missing key yields null. The login entry decides whether someone is signed in; the
 * user entry holds the refreshed details.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.User;

import com.drarorio.app.Scope;
import com.google.gson.Gson;

/**
 * The signed-in user (with the auth token sent as headers), the latest user details (with the
 * current plan) and the device push token, kept in SharedPreferences across restarts.
 */
public class SessionManager {
    private static final String LOGIN = "login_data";
    private static final String USER = "user_data";
    private static final String TOKEN = "device_token";
    private static SessionManager instance;
    private final Gson gson = new Gson();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return Scope.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public User getLoginData() {
        return gson.fromJson(preferences().getString(LOGIN, null), User.class);
    }

    public void saveLoginData(User user) {
        preferences().edit().putString(LOGIN, gson.toJson(user)).apply();
    }

    public User getUserData() {
        User user = gson.fromJson(preferences().getString(USER, null), User.class);
        // Falls back to the login data, so before the first saveUserData it returns what login
        // saved.
        return user != null ? user : getLoginData();
    }

    /** Keeps the refreshed user details as the user data and the login data, with the login token. */
    public void saveUserData(User user) {
        User login = getLoginData();
        // A refresh that has no token keeps the saved login token, so isLoggedIn stays true. The
        // same JSON then replaces both entries.
        if (login != null && (user.token == null || user.token.isEmpty())) {
            user.token = login.token;
        }
        String json = gson.toJson(user);
        preferences().edit().putString(USER, json).putString(LOGIN, json).apply();
    }

    public boolean isLoggedIn() {
        User user = getLoginData();
        return user != null && user.token != null && !user.token.isEmpty();
    }

    public String getToken() {
        return preferences().getString(TOKEN, null);
    }

    public void saveToken(String token) {
        preferences().edit().putString(TOKEN, token).apply();
    }

    public String getUserName() {
        User user = getLoginData();
        return user == null ? "" : user.email;
    }

    /**
     * Removes both user entries but keeps the device push token, so that token survives a
     * sign-out.
     */
    public void clearSession() {
        preferences().edit().remove(LOGIN).remove(USER).apply();
    }
}
