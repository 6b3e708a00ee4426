/*
 * Receives Firebase data messages, turns each one into a NotificationModel and, for a registered
 * user, shows a system notification that opens Home with extras chosen by the message type. It
 * also forwards refreshed tokens to the server through FCMPresenter. Both paths read the
 * "user_and_institute_id" preferences and do nothing unless user_id is positive; notifications
 * also need a positive institute_id. After a notification is shown, the service bumps a counter
 * for plain notifications and sends a local "task" broadcast that carries the type.
 */
package com.alsavia.aspire_entrance.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Model.NotificationModel;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

public class PscFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * These are the values of the message's "type" field that the switch in sendNotification
     * branches on.
     */
    public static final int TYPE_EXAM = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_PAYMENT = 3;
    public static final int TYPE_NOTIFICATION = 4;
    public static final int TYPE_CAPSULE = 5;
    public static final int TYPE_NOTE = 6;
    public static final int TYPE_STUDY_MATERIAL = 7;
    public static final int TYPE_VIDEO_CLASS = 8;
    public static final int TYPE_EXPIRED_USER = 9;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with no data payload are ignored here.
        if (remoteMessage.getData().size() > 0) {
            NotificationModel notificationModel;
            Map<String, String> data = remoteMessage.getData();
            Log.e("fcm----------->", String.valueOf(remoteMessage.getData()));
            try {
                // The "id" and "type" fields must be integer strings. A missing key yields null,
                // and parseInt then throws, so the whole message is logged and dropped. A missing
                // author or file_name becomes an empty string instead.
                notificationModel = new NotificationModel(Integer.parseInt(data.get("id")),
                        data.get("image"),
                        data.get("title"),
                        data.get("message"),
                        Integer.parseInt(data.get("type")),
                        0, data.containsKey("author") ? data.get("author") : "",
                        data.containsKey("file_name") ? data.get("file_name") : "");
                sendNotification(notificationModel);
            } catch (Exception e) {
                Log.e(TAG, "Error in parsing notification" + e.toString());
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // 0 is the default when no user id has been stored, and it skips the upload.
        int user_id = preferences.getInt("user_id", 0);

        if(user_id > 0){
            FCMPresenter fcmPresenter = new FCMPresenter();
            fcmPresenter.updateToken(user_id, token);
        }
    }


    private void sendNotification(NotificationModel notificationModel) {

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = preferences.getInt("user_id", 0);
        int institute_id = preferences.getInt("institute_id", 0);

        if(user_id > 0 && institute_id > 0){

            Intent intent = new Intent(this, Home.class);
            // The type extra is always added. For example, a type 6 message also gets heading,
            // is_study=false and file_name, and type 7 gets the same with is_study=true.
            intent.putExtra("type", notificationModel.getType());

            // Other types carry no extras beyond the type
            switch (notificationModel.getType()){
                case TYPE_NEWS:
                    intent.putExtra("title", notificationModel.getTitle());
                    intent.putExtra("description", notificationModel.getMessage());
                    intent.putExtra("image", notificationModel.getImage());
                    intent.putExtra("author", notificationModel.getAuthor());
                    intent.putExtra("id", notificationModel.getId());
                    break;

                case TYPE_CAPSULE:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("description", notificationModel.getMessage());
                    break;

                case TYPE_NOTE:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("is_study", false);
                    intent.putExtra("file_name", notificationModel.getFileName());
                    break;

                case TYPE_STUDY_MATERIAL:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("is_study", true);
                    intent.putExtra("file_name", notificationModel.getFileName());
                    break;
            }

            // With CLEAR_TOP, if Home is already in the task, the activities above it are finished
            // rather than a second Home being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
            // whose extras are replaced by the newest message's extras. Android 12 and later
            // require a mutability flag, which FLAG_IMMUTABLE supplies.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.applogo_36)
                    .setContentTitle(notificationModel.getTitle())
                    .setContentText(notificationModel.getMessage())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            // Picasso's get() blocks and throws if called on the main thread. A failed download
            // still shows the notification, just without the picture, and so does an empty image.
            if (!TextUtils.isEmpty(notificationModel.getImage())) {
                Bitmap bigPicture;
                try {
                    // onMessageReceived runs off the main thread, which is why the blocking
                    // download is allowed here.
                    bigPicture = Picasso.get().load(notificationModel.getImage()).get();
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigPicture));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // Channels exist from API 26. Creating one with an existing id does not add a
                // duplicate, so repeating this for every message is fine.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                // The notification id is fixed at 0, so each new message replaces the one shown
                // before instead of stacking.
                notificationManager.notify(0, notificationBuilder.build());
            }

            // Only type 4 messages increment "count" in the "notif" preferences; for example, a
            // stored 2 becomes 3.
            if(notificationModel.getType() == TYPE_NOTIFICATION){
                preferences = getSharedPreferences("notif", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                int count = preferences.getInt("count", 0);
                count = count + 1;
                editor.putInt("count", count);
                editor.apply();
            }

            // The broadcast goes out for every notification that reached this point, whatever its
            // type.
            sendBroadcast(notificationModel.getType());
        }
    }


    /**
     * A LocalBroadcastManager broadcast with action "task" reaches only receivers registered in
     * this app's own process.
     */
    public void sendBroadcast(int type) {
        Intent intent = new Intent("task");
        intent.putExtra("type", type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
