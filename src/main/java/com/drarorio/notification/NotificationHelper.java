/*
 * Builds and posts one system notification from a title, message, icon resource, optional image
 * URL and target Intent. createNotification wraps the Intent in a PendingIntent. It takes the
 * big-picture path only when the URL passes its checks and downloadBitmap returns an image, and
 * the small path otherwise. The download runs synchronously on the calling thread. Both paths
 * register the same channel on Android O and later and post with notification id 0, so each new
 * notification replaces the previous one; the builder and manager fields are replaced on every
 * call.
 */
package com.drarorio.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {

    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Showing bigPicture notification
     */
    private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // The summary shows the message with HTML markup stripped by Html.fromHtml, while the
        // content text set further down gets the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        builder.setSmallIcon(icon);
        builder.setTicker(title);
        builder.setWhen(0L);
        // Auto-cancel removes this notification when it is tapped; the small variant sets it
        // false, so that one stays in the tray.
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(resultPendingIntent);
        builder.setStyle(bigPictureStyle);
        builder.setSmallIcon(icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), icon));
        builder.setContentText(message);
        builder.build();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel to be shown, so the channel is
            // created before notify. Re-creating a channel with an existing id is allowed, but the
            // system keeps that channel's earlier light and vibration settings.
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId("10001");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }

    /**
     * Showing small notification
     */
    private void showSmallNotification(NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent resultPendingIntent) {
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(false);
        // The small variant asks for the default notification sound; on Android O and later the
        // channel's settings decide the sound instead.
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setContentIntent(resultPendingIntent);
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId("10001");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    public Bitmap downloadBitmap(String imageURL) {
        // Connects and reads on the calling thread. It returns null when the URL is malformed or
        // the request throws an IOException, and BitmapFactory also returns null for bytes it
        // cannot decode; any of these sends createNotification to the text-only path.
        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return null;
    }

    /**
     * Showing notification with text only or with notification with image
     */
    public void createNotification(String title, String message, int iconResource, String imageUrl, Intent intent) {
        if (Build.VERSION.SDK_INT > 9) {
            // Permitting everything in this thread's StrictMode policy keeps the synchronous
            // download below from being rejected with a NetworkOnMainThreadException if this runs
            // on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        notificationBuilder = new NotificationCompat.Builder(context);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and
        // delivers the Intent to it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the PendingIntent made by the previous
        // call, so only the newest notification carries a live tap action.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // A non-empty imageUrl that fails the check below posts the text-only notification.
        if (!TextUtils.isEmpty(imageUrl)) {

            // Example: an imageUrl of "abc" fails the length test, and a string containing spaces
            // fails WEB_URL; both skip the download.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                Bitmap bitmap = downloadBitmap(imageUrl);
                if (bitmap != null) {
                    Log.e("NotificationService", "createNotification: big");
                    showBigNotification(bitmap, notificationBuilder, iconResource, title, message, resultPendingIntent);
                } else {
                    Log.e("NotificationService", "createNotification: small");
                    showSmallNotification(notificationBuilder, iconResource, title, message, resultPendingIntent);
                }
            } else {
                showSmallNotification(notificationBuilder, iconResource, title, message, resultPendingIntent);
            }
        } else {
            showSmallNotification(notificationBuilder, iconResource, title, message, resultPendingIntent);
        }
    }
}
