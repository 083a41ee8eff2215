/*
 * Bridges download task states to notifications and DownloadListener callbacks for the downloads
 * that DownloadController starts. NotificationHelper.createProgressNotification renders ongoing
 * tasks and also reports their progress to listeners. Each finished or failed task gets its own
 * notification, loses its URL from the c_2.j().h() collection and is reported to listeners. Tasks
 * whose URL is absent from that collection get no per-task notification.
 */
package com.library.inspeero.imedialibrary.download;

import android.app.Notification;

import c.e.a.a.a1.i_2;
import c.e.a.a.a1.l;
import c.e.a.a.a1.m;
import c.e.a.a.f0;
import c.e.a.a.g1.k0;
import c.e.a.a.g1.u;
import c.e.a.a.i0;

public class CacheDownloadService extends m {
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    /**
     * The channel id passed here is the same "download_channel" string that every notification
     * below is built with.
     */
    public CacheDownloadService() {
        super(
                FOREGROUND_NOTIFICATION_ID,
                1000L,
                "download_channel",
                i0.exo_download_notification_channel_name);
    }

    @Override
    protected c.e.a.a.b1.c_2 c() {
        return null;
    }

    @Override
    protected l a() {
        return DownloadManagerProvider.getInstance().getDownloadManager();
    }

    /**
     * Listener progress callbacks fire from inside this call, through createProgressNotification.
     */
    @Override
    protected Notification a(l.d_2[] taskStates) {
        return NotificationHelper.createProgressNotification(this,
                f0.exo_icon_play,
                "download_channel",
                c.e.a.a.x0.c_2.j().f(),
                "Downloading",
                taskStates);
    }

    /**
     * Only task states 2 and 4 produce a notification; any other state passes null on to u.a.
     */
    @Override
    protected void a(l.d_2 taskState) {
        i_2 req = taskState.b;
        // Requests with d set are skipped entirely, with no notification or callback.
        if (req.d) {
            return;
        }
        if (req.c_4 != null) {
            if (!c.e.a.a.x0.c_2.j().h().contains(taskState.b.c_4.toString())) {
                return;
            }
        }
        Notification notification = null;
        if (taskState.c == 2) {
            notification =
                    NotificationHelper.createCompletedNotification(
                            this,
                            "Downloaded",
                            f0.exo_controls_play,
                            "download_channel",
                            c.e.a.a.x0.c_2.j().f(),
                            k0.a(taskState.b.e));
            // The URL is removed before the callbacks run, so the progress notification's
            // remaining count no longer includes it.
            if (taskState.b.c_4 != null) {
                c.e.a.a.x0.c_2.j().h().remove(taskState.b.c_4.toString());
                for (DownloadListener downloadListener : c.e.a.a.x0.c_2.j().e()) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadCompleted(taskState.b.c_4.toString());
                    }
                }
            }
        } else if (taskState.c == 4) {
            notification = NotificationHelper.createFailedNotification(this,
                    f0.exo_icon_play,
                    "download_channel",
                    c.e.a.a.x0.c_2.j().f(),
                    k0.a(taskState.b.e));
            if (taskState.b.c_4 != null) {
                c.e.a.a.x0.c_2.j().h().remove(taskState.b.c_4.toString());
                // Stays null when the task carries no throwable, so listeners may receive a null
                // message.
                String errorMessage = null;
                if (taskState.f != null) {
                    errorMessage = taskState.f.getMessage();
                }
                for (DownloadListener downloadListener : c.e.a.a.x0.c_2.j().e()) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(taskState.b.c_4.toString(), errorMessage);
                    }
                }
            }
        }
        // Task notification ids are offset so they never collide with the foreground notification id
        u.a(this, taskState.a + 2, notification);
    }
}
