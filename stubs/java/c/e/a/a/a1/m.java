// Stand-in for the media library and its player (ExoPlayer 2, not served by any registry reachable
// here), under the names the code calls: the download service: hands each action it is started with to the
// download manager, forwards the task state changes, and rebuilds its foreground notification
// every update interval while tasks run.
package c.e.a.a.a1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;

public abstract class m extends Service implements l.b_2 {
    public static final String EXTRA_TYPE = "download_action_type";
    public static final String EXTRA_URI = "download_action_uri";
    public static final String EXTRA_REMOVE = "download_action_remove";
    public static final String EXTRA_DATA = "download_action_data";
    public static final String EXTRA_KEYS = "download_action_keys";
    private final int foregroundNotificationId;
    private final long updateInterval;
    private final String channelId;
    private final int channelNameResourceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updater = this::updateNotification;
    private l downloadManager;

    protected m(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId, int channelNameResourceId) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.updateInterval = foregroundNotificationUpdateInterval;
        this.channelId = channelId;
        this.channelNameResourceId = channelNameResourceId;
    }

    /** getDownloadManager */
    protected abstract l a();

    /** getScheduler */
    protected abstract c.e.a.a.b1.c_2 c();

    /** getForegroundNotification */
    protected Notification a(l.d_2[] taskStates) {
        // Returns null here where ExoPlayer makes this abstract, so a subclass that does not
        // override it never goes to the foreground.
        return null;
    }

    /** onTaskStateChanged */
    protected void a(l.d_2 taskState) {
    }

    /** startWithAction */
    public static void b(Context context, Class<? extends m> service, i_2 action, boolean foreground) {
        // The foreground flag is ignored and startService is always used, unlike ExoPlayer, which
        // uses startForegroundService when it is set.
        ArrayList<Integer> keys = new ArrayList<>();
        for (w key : action.keys) {
            keys.add(key.periodIndex);
            keys.add(key.groupIndex);
            keys.add(key.trackIndex);
        }
        Intent intent = new Intent(context, service)
                .putExtra(EXTRA_TYPE, action.type)
                .putExtra(EXTRA_URI, action.c_4.toString())
                .putExtra(EXTRA_REMOVE, action.d)
                .putExtra(EXTRA_DATA, action.e)
                .putIntegerArrayListExtra(EXTRA_KEYS, keys);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // getScheduler is never called here, so no scheduler or requirements are used, unlike
        // ExoPlayer's service.
        downloadManager = a();
        downloadManager.a(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_URI)) {
            Uri uri = Uri.parse(intent.getStringExtra(EXTRA_URI));
            boolean remove = intent.getBooleanExtra(EXTRA_REMOVE, false);
            byte[] data = intent.getByteArrayExtra(EXTRA_DATA);
            i_2 action;
            if (c.e.a.a.c1.m0.r.a_2.TYPE.equals(intent.getStringExtra(EXTRA_TYPE))) {
                ArrayList<Integer> values = intent.getIntegerArrayListExtra(EXTRA_KEYS);
                ArrayList<w> keys = new ArrayList<>();
                for (int i = 0; values != null && i + 2 < values.size(); i += 3) {
                    keys.add(new w(values.get(i), values.get(i + 1), values.get(i + 2)));
                }
                action = new c.e.a.a.c1.m0.r.a_2(uri, remove, data, keys);
            } else {
                action = new r(uri, remove, data);
            }
            downloadManager.handleAction(action);
            updateNotification();
        }
        return START_STICKY;
    }

    private void updateNotification() {
        handler.removeCallbacks(updater);
        if (downloadManager.isIdle()) {
            return;
        }
        Notification notification = a(downloadManager.getAllTaskStates());
        if (notification != null) {
            startForeground(foregroundNotificationId, notification);
        }
        handler.postDelayed(updater, updateInterval);
    }

    @Override
    public void onTaskStateChanged(l manager, l.d_2 taskState) {
        a(taskState);
    }

    @Override
    public void onIdle(l manager) {
        handler.removeCallbacks(updater);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(updater);
        downloadManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
