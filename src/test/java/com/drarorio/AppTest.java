/*
 * Shared setup for the app's Robolectric tests. Before each test it resets the app's process-wide
 * singletons, starts a fresh local API server, and points both the app and the JVM's HTTP proxy at
 * it. It then offers helpers that drive screens as a user and the system would: tapping, following
 * started intents, opening details from a poster list, and launching from the launcher intent.
 * Replies arrive on worker threads, so waitFor alternates running the main looper with short real
 * sleeps until a condition holds. texts and dialogTexts read what is on screen, and they are the
 * means by which most assertions inspect the UI.
 */
package com.drarorio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import app.cart.CartState;
import app.content.Content;
import app.model.User;
import app.session.SessionManager;

import com.drarorio.ui.activity.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the local API server for each test and points the app at it; helpers to start screens
 * as the system would and to wait for replies that arrive on worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This is replaced for each test in startServer. A test may swap it for a new server, as long
     * as it also updates api.url.
     */
    protected ApiServer server;

    /** Singletons that outlive a test in Robolectric's class loader. */
    private static final String[] SINGLETONS = {"app.cart.CartState", "c.e.a.a.x0.c_2", "c.e.a.a.x0.f_2",
            "com.library.inspeero.imedialibrary.download.DownloadManagerProvider"};

    @Before
    public void startServer() throws Exception {
        // Clearing each static "instance" field makes that class build a new object the next time
        // it is asked for one, so no state carries over from an earlier test.
        for (String name : SINGLETONS) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The download database and tracker are held by final singletons: give them this test's app.
        java.lang.reflect.Field db = com.drarorio.db.DownloadRepository.class.getDeclaredField("db");
        db.setAccessible(true);
        // destructive migration lets Room drop a schema it cannot migrate instead of failing, and
        // the database is built on this test's application context.
        db.set(com.drarorio.db.DownloadRepository.getInstance(), androidx.room.Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                com.drarorio.db.DownloadDb.class, "db_task").fallbackToDestructiveMigration().build());
        // Nulling the tracker's collections and listeners drops references to the previous test's
        // objects.
        for (String name : new String[]{"downloads", "listener", "episodeListeners"}) {
            java.lang.reflect.Field field = app.download.DownloadTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(app.download.DownloadTracker.getInstance(), null);
        }
        // These are static fields on the provider, so set(null, null) clears them for the class.
        for (String name : new String[]{"cache", "downloadCache"}) {
            java.lang.reflect.Field field = com.library.inspeero.imedialibrary.download.DownloadManagerProvider.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The tracker joins the media library's listeners once per process, when it is created.
        c.e.a.a.x0.c_2.j().e().add(app.download.DownloadTracker.getInstance());
        // Tearing down Glide makes it rebuild against this test's application context.
        com.bumptech.glide.Glide.tearDown();
        // ButterKnife's click debouncer is re-enabled by a message that a previous test may have left queued.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Forcing the flag on means the first click of a test is never swallowed as a double tap.
        debounce.set(null, true);
        server = new ApiServer();
        // start returns the server's base URL. The app reads it from the api.url property, and the
        // paths in call are appended to it.
        String url = server.start();
        System.setProperty("api.url", url);
        // The connectivity check's outside address reaches the local server through the JVM's HTTP
        // proxy; the API stays direct, since loopback addresses are never proxied.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is taken from the server's URL, so any proxied HTTP request lands on the
        // same local server.
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(url).getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
        // api.url is left set here, and the next startServer overwrites it.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Signs the demo user in on the server, as the app's login would, and keeps the session. */
    public void signIn() throws IOException {
        // The @ characters are percent-encoded as %40 because the body is form-encoded.
        JsonObject reply = call("users/login", "email=demo%40drarorio.example&password=Demo%401234");
        SessionManager.getInstance().saveLoginData(new Gson().fromJson(reply.get("data"), User.class));
    }

    /** Adds titles to one of the signed-in user's lists on the server. */
    public static void addToList(String type, String... ids) throws IOException {
        // Each id is one request, in order, and each runs with the session's token.
        for (String id : ids) call("users/add_to_watchlater", "content_id=" + id + "&type=" + type);
    }

    private static JsonObject call(String path, String form) throws IOException {
        User user = SessionManager.getInstance().getLoginData();
        Request.Builder request = new Request.Builder().url(System.getProperty("api.url") + path)
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form));
        // The token and user_id headers are added only when a session exists. The login call in
        // signIn therefore goes out without them.
        if (user != null) request.header("token", user.token).header("user_id", user.id);
        // The request is synchronous and runs on the calling thread. A reply that is not a JSON
        // object makes getAsJsonObject throw.
        return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** The dialog on screen, once one shows. */
    public static Dialog dialog() {
        // It waits for a dialog that is showing, not merely created, so a dismissed dialog does
        // not count.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog on screen. */
    public static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, ten seconds after the call.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass advances the main looper by 100 ms of simulated time. That lets posted
            // work and timers due in that span, such as delayed searches or slider steps, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The 20 ms real sleep gives worker threads time to finish and post their replies
                // to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs anything that the condition's own change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view once the main looper is idle, so that no earlier click holds the click debouncer, and lets the tap run. */
    public static void tap(View view) {
        // Idling before the tap runs any queued message that re-enables the debouncer, so the
        // click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a paged list to its end while the API can't be reached, sees the error, then scrolls back and to the end again with the API back. */
    public static void scrollToTheEndAfterAFailedPage(RecyclerView list, int end) {
        String url = System.getProperty("api.url");
        // The test expects connection failure at this address, which the next wait confirms
        // through the error dialog.
        System.setProperty("api.url", "http://127.0.0.1:9/");
        list.scrollToPosition(end);
        waitFor("the failed page", () -> dialogTexts().contains("Failed to connect to the server, Please try again later"));
        System.setProperty("api.url", url);
        // Scrolling back to 0 and then to the end again makes the list reach its end once more,
        // which asks for the page again now that the API is back.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(end);
    }

    /** Starts the dashboard, without the server's popup so that none covers a later dialog, once its home feed shows. */
    public ActivityController<DashboardActivity> dashboard() {
        server.removePopup();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor("the home feed", () -> texts(controller.get().findViewById(R.id.dv_dashboard)).contains("Trending"));
        return controller;
    }

    /** Opens a title's details from a shelf of the home feed (its tag), as a user taps its poster. */
    public <T extends Activity> ActivityController<T> details(String shelf, String title, Class<T> screen) {
        DashboardActivity dashboard = dashboard().get();
        return open(dashboard, dashboard.findViewById(R.id.dv_dashboard).findViewWithTag(shelf).findViewById(R.id.rv_strand), title, screen);
    }

    /** Taps the poster of a title in a list, scrolled to it, and starts the details screen it opens, once their own request answers. */
    public static <T extends Activity> ActivityController<T> open(Activity from, RecyclerView posters, String title, Class<T> screen) {
        // Positions are tried in order from 0, and the first poster whose texts include the title
        // is used.
        for (int i = 0; i < posters.getAdapter().getItemCount(); i++) {
            posters.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The scroll and idle above make the layout manager lay out position i, so
            // findViewByPosition has a view for it.
            View poster = posters.getLayoutManager().findViewByPosition(i);
            if (texts(poster).contains(title)) {
                poster.performClick();
                // The click has just set the selected content. The new screen's own request
                // replaces it with another object, which is what the wait below checks for.
                Content tapped = CartState.getInstance().getSelected();
                ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
                waitFor("the details of " + title, () -> CartState.getInstance().getSelected() != tapped);
                return controller;
            }
        }
        // The message lists only the texts that are laid out at that moment.
        throw new AssertionError(title + " is not among " + texts(posters));
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next one
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start, got " + intent,
                intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()));
        // The intent is passed to the new screen so that it gets the extras the first screen put
        // in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher intent. */
    public static Activity launch() {
        // It fails with a NullPointerException if the package has no launcher intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drarorio");
        try {
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, and its children are skipped along with it.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty TextViews are left out, so a blank label never appears in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in index order. Each view's own text comes before its
        // children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
