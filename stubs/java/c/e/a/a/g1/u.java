// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: notification utilities (NotificationUtil).
package c.e.a.a.g1;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class u {
    /** setNotification: shows it, or cancels the id when the notification is null */
    public static void a(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
