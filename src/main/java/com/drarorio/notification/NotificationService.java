/*
 * Turns an incoming Firebase data message into a tap-to-open notification. The data map's
 * content_details JSON is parsed into Content with Gson and stored as the selected item in
 * CartState; it then picks the detail activity and supplies the banner for the image URL. The
 * title and body keys become the notification text. Any exception, such as a missing key or
 * malformed JSON, is logged and no notification is posted.
 */
package com.drarorio.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.drarorio.R;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;

import app.cart.CartState;
import app.content.Content;

import java.util.Map;

import org.json.JSONObject;

public class NotificationService extends FirebaseMessagingService {
    private String TAG = NotificationService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        int min = 1;
        int max = 100;
        // Example: Math.random() of 0.999 gives 0.999 * 100 + 1 = 100.9, cast to 100, and 0.0
        // gives 1, so the logged value lies in 1..100.
        int rand = (int) (Math.random() * ((max - min) + 1) + min);
        Log.e(TAG, "onMessageReceived: " + rand);
        if (message != null) {
            try {
                Map<String, String> data = message.getData();
                JSONObject jsonObject = new JSONObject(data);
                String contentDetails = jsonObject.getString("content_details");
                Gson jsonConverter = new Gson();
                Content content = jsonConverter.fromJson(contentDetails, Content.class);
                CartState.getInstance().setSelected(content);
                Intent intent;
                // Only the type "movie" opens MovieDetailActivity; every other value opens
                // ShowDetailsActivity, and a null type throws and is caught below.
                if (content.type.equals("movie")) {
                    intent = new Intent(this, MovieDetailActivity.class);
                } else {
                    intent = new Intent(this, ShowDetailsActivity.class);
                }
                intent.putExtra("id", content.id);
                NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                notificationHelper.createNotification(jsonObject.getString("title"), jsonObject.getString("body"), R.mipmap.ic_logo_foreground, "https://api.streaming-service.example/metadata/" + content.banner, intent);
            } catch (Exception ex) {
                Log.e(TAG, "onMessageReceived: " + ex.getMessage());
            }
        }
    }
}
