/*
 * Builds the Retrofit instance that network calls use, backed by one shared OkHttpClient whose
 * interceptor adds the current session's credentials to each request. getInstance lazily creates a
 * singleton. getRetrofit creates the HTTP client on its first call and then reuses it, but it
 * builds a new Retrofit on each call.
 */
package app.network.api;

import app.model.User;
import app.session.SessionManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

public class ApiClient {
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static ApiClient instance;

    // Adds the logged-in user's token and id as headers to every request
    private static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            String token = "";

            // The session is read on each request, so a login or logout applies to the next call
            // without rebuilding the client; with no login, both headers are sent as empty
            // strings.
            final User account = SessionManager.getInstance().getLoginData();
            String id = "";
            if (account != null) {
                token = account.token;
                id = account.id;
            }

            Request.Builder builder = original.newBuilder();
            builder.addHeader("token", token);
            builder.addHeader("user_id", id);

            Request better_builder = builder.build();

            return chain.proceed(better_builder);
        }
    }

    public static ApiClient getInstance()
    {
        if (instance == null)
        {
            instance = new ApiClient();
        }
        return instance;
    }

    private static OkHttpClient createHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            AuthInterceptor interceptor = new AuthInterceptor();
            builder.addInterceptor(interceptor);

            return builder.build();
        } catch (Exception e) {
            // Any builder failure is rethrown unchecked, so callers of getRetrofit need no checked
            // handling.
            throw new RuntimeException(e);
        }
    }

    public Retrofit getRetrofit() {

        if (httpClient == null) {
            httpClient = createHttpClient();
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL comes from the api.url system property, with a built-in default, and is
        // read again each time a Retrofit is built.
        builder.baseUrl(System.getProperty("api.url", "https://api.mediaapp.example/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(httpClient);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();

        return retrofit;
    }
}
