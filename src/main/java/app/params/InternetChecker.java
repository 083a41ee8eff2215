package app.params;

import android.util.Log;

import e.a.m.b_2;
import e.a.r.a_2;

public class InternetChecker {
    /**
     * False until the first check reports. It then holds the last reported value.
     */
    public boolean isConnected;
    String tag = InternetChecker.class.getSimpleName();
    static InternetChecker instance;

    private InternetChecker() {

    }

    /**
     * One shared instance, created on first call.
     */
    public static InternetChecker getInstance() {
        if (instance == null) {
            instance = new InternetChecker();
        }
        return instance;
    }

    /**
     * Asynchronous: isConnected updates only when a result arrives. Errors leave the previous
     * value in place.
     */
    public void checkInternet() {
        c.b.a.a.a.a.b_2.a()
                .b(a_2.a()).a(a_2.b())
                .a(new e.a.i_2<Boolean>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(Boolean aBoolean) {
                        isConnected = aBoolean;
                        Log.d(tag, "Internet status " + aBoolean);
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });

    }
}
