/*
 * Builds the progress, completed and failed notifications for CacheDownloadService, all starting
 * from createBaseBuilder. createProgressNotification also serves as the progress feed. For each
 * task it counts, it calls onDownloadProgress on every non-null listener from c_2.j().e() while
 * summing percentages, then titles the notification from the remaining count in c_2.j().h().
 */
package com.library.inspeero.imedialibrary.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import c.e.a.a.a1.l;
import c.e.a.a.g1.p;
import c.e.a.a.i0;

public class NotificationHelper {

    /**
     * The title argument becomes the expanded big text, while the visible title comes from the
     * exo_download_failed string.
     */
    public static Notification createFailedNotification(
            Context context, int smallIcon, String channelId, PendingIntent contentIntent, String title) {
        return createBaseBuilder(context, smallIcon, channelId, contentIntent, title, i0.exo_download_failed)
                .build();
    }

    public static Notification createProgressNotification(
            Context context, int smallIcon, String channelId, PendingIntent contentIntent, String title, l.d_2[] downloadTask) {

        float totalPercentage = 0;
        int downloadTaskCount = 0;
        boolean haveDownloadedBytes = false;
        // Only tasks with state 1 whose request has d unset are counted, averaged and reported to
        // listeners; the others affect only the title choice.
        for (l.d_2 task : downloadTask) {
            if (!task.b.d && task.c == 1) {
                downloadTaskCount++;
                // -1 marks an unknown percentage
                if (task.d != -1.0F) {
                    totalPercentage += task.d;
                }
                haveDownloadedBytes |= task.e > 0;
            }

            if (!task.b.d && task.c == 1) {
                long currentDownloaded = task.e;
                Uri uri = task.b.c_4;
                p.a("Notification", "Data " + task.d + " " + task.e);
                for (DownloadListener downloadListener : c.e.a.a.x0.c_2.j().e()) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadProgress(uri.toString(), task.d, currentDownloaded);
                    }
                }
            }
        }

        // Counted tasks give the downloading title, and tasks that are present but uncounted give
        // the removing title; an empty array leaves 0, so createBaseBuilder sets no title.
        int titleStringId = 0;
        if (downloadTaskCount > 0) {
            titleStringId = i0.exo_download_downloading;
        } else if (downloadTask.length > 0) {
            titleStringId = i0.exo_download_removing;
        }
        int averagePercentage = 0;
        // The int cast truncates: counted tasks at 40 and 71 percent sum to 111, giving 55.
        if (downloadTaskCount > 0) {
            averagePercentage = (int) (totalPercentage / downloadTaskCount);
        }
        NotificationCompat.Builder builder =
                createBaseBuilder(context, smallIcon, channelId, contentIntent, title, titleStringId);
        builder.setWhen(System.currentTimeMillis());
        // A non-empty h() replaces that title, so a size of 3 shows "Downloading 3 files" and a
        // size of 1 shows "Downloading 1 file".
        int remainingDownloads = c.e.a.a.x0.c_2.j().h().size();
        if (remainingDownloads != 0) {
            String downloadText = remainingDownloads == 1 ? "Downloading " + remainingDownloads + " file" : "Downloading " + remainingDownloads + " files";
            builder.setContentTitle(downloadText);
        }
        p.a("Notification", "Data " + averagePercentage);
        builder.setProgress(100, averagePercentage, false);
        builder.setContentText(averagePercentage + "%");
        // Ongoing, so the user cannot swipe the progress notification away.
        builder.setOngoing(true);
        return builder.build();
    }

    /**
     * The title that createBaseBuilder sets from exo_download_completed is replaced by
     * downloadedTitle; bigText is shown when the notification is expanded.
     */
    public static Notification createCompletedNotification(
            Context context, String downloadedTitle, int smallIcon, String channelId, PendingIntent contentIntent, String bigText) {
        NotificationCompat.Builder builder = createBaseBuilder(context, smallIcon, channelId, contentIntent, bigText, i0.exo_download_completed);
        builder.setContentTitle(downloadedTitle);
        builder.setContentText("Download Completed");
        return builder.build();
    }

    /**
     * A titleStringId of 0 leaves the title unset, and a null contentIntent or bigText skips that
     * setting.
     */
    private static NotificationCompat.Builder createBaseBuilder(
            Context context, int smallIcon, String channelId, PendingIntent contentIntent, String bigText, int titleStringId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(smallIcon);
        if (titleStringId != 0) {
            builder.setContentTitle(context.getResources().getString(titleStringId));
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (bigText != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(bigText);
            builder.setStyle(bigTextStyle);
        }

        return builder;
    }
}
