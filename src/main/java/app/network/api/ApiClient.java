package app.network.api;

import app.model.User;
import app.session.SessionManager;

import h.a0;
import h.c0;
import h.u;
import h.x;

import k.s;
import k.x.a.h_2;

public class ApiClient {
    private static s retrofit;
    private static x httpClient;
    private static ApiClient instance;

    // Adds the logged-in user's token and id as headers to every request
    private static class AuthInterceptor implements u {

        @Override
        public c0 a(u.a_2 chain) {
            a0 original = chain.f();
            String token = "";

            // The session is read on every request, so a login or logout applies to the next
            // request without rebuilding the client.
            final User account = SessionManager.getInstance().getLoginData();
            String id = "";
            // With no login, both headers are still sent, as empty strings.
            if (account != null) {
                token = account.token;
                id = account.id;
            }

            a0.a_2 builder = original.f();
            builder.a("token", token);
            builder.a("user_id", id);

            a0 better_builder = builder.a();

            return chain.a(better_builder);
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

    private static x createHttpClient() {
        // Any exception while building is rethrown unchecked.
        try {
            x.b_2 builder = new x.b_2();

            AuthInterceptor interceptor = new AuthInterceptor();
            builder.a(interceptor);

            return builder.a();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public s getRetrofit() {

        // httpClient is built once and shared, but a fresh retrofit object is built and stored on
        // every call.
        if (httpClient == null) {
            httpClient = createHttpClient();
        }

        s.b_2 builder = new s.b_2();
        builder.a("https://api.mediaapp.example/");
        builder.a(k.y.a.a_2.a());
        builder.a(httpClient);
        builder.a(h_2.a());
        retrofit = builder.a();

        return retrofit;
    }
}
