/*
 * Checks push handling under Robolectric. The first test waits for a push token, signs in, opens
 * the dashboard and waits until the test server holds that token for u1. It then logs out and
 * waits for a different token. The push helper hands a data message straight to the notification
 * service and returns the last notification recorded by the shadow manager. The second test checks
 * a movie push's text and tap target, then a show push.
 */
package com.drarorio;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.cart.CartState;
import app.session.SessionManager;

import com.drarorio.app.Scope;
import com.drarorio.notification.NotificationService;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void theDeviceTokenIsKeptSentWithTheFeedAndRenewedOnLogout() throws Exception {
        waitFor("the push token", () -> SessionManager.getInstance().getToken() != null);
        // The token is captured before sign-in so later checks compare against this exact value;
        // the logout wait needs a token that is non-null and differs from it.
        String token = SessionManager.getInstance().getToken();
        signIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor("the device token on the server", () -> token.equals(server.deviceTokens.get("u1")));
        dashboard.logout(dashboard);
        waitFor("a new push token", () -> SessionManager.getInstance().getToken() != null
                && !token.equals(SessionManager.getInstance().getToken()));
    }

    private static Notification push(String content, String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("content_details", content);
        data.put("title", title);
        data.put("body", body);
        // The manager is read right after this call, so the test relies on the service posting the
        // notification before onMessageReceived returns.
        Robolectric.setupService(NotificationService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) Scope.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Taking the last entry picks this push's notification even after earlier pushes in the
        // same test; if nothing was posted, get(-1) throws.
        return posted.get(posted.size() - 1);
    }

    @Test
    public void aPushPostsTheNotificationThatOpensTheContent() {
        Notification movie = push("{\"_id\":\"m1\",\"type\":\"movie\",\"title\":\"The Long Road\",\"banner\":\"banner_m1.jpg\"}",
                "New tonight", "The Long Road is here");
        assertEquals("New tonight", movie.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("The Long Road is here", movie.extras.getString(NotificationCompat.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped in the PendingIntent, so the test can check and
        // replay what a tap would launch.
        Intent tapped = shadowOf(movie.contentIntent).getSavedIntent();
        assertEquals("m1", tapped.getStringExtra("id"));
        MovieDetailActivity details = Robolectric.buildActivity(MovieDetailActivity.class, tapped).setup().get();
        waitFor("the movie's details", () -> texts(details.getWindow().getDecorView()).contains("Two brothers cross the country to settle an old debt."));

        Notification show = push("{\"_id\":\"s2\",\"type\":\"show\",\"title\":\"Deep Field\"}", "New season", "Deep Field is back");
        Intent opened = shadowOf(show.contentIntent).getSavedIntent();
        assertEquals(ShowDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // After the show push the selected cart item is s2, so handling the push also selects that
        // content, not only the notification target.
        assertEquals("s2", CartState.getInstance().getSelected().id);
    }
}
