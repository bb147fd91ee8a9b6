/*
 * Turns incoming Firebase Cloud Messaging messages into either an in-app local broadcast or a
 * system notification. onMessageReceived hands a notification payload's body to
 * handleNotification, which broadcasts it inside the app, and parses a data payload into JSON for
 * handleDataMessage. handleDataMessage URL-decodes the data, msg, type and title fields and, one
 * second later on the main thread, passes them to sendNotification, which picks a tap target by
 * type and posts the notification. The static counter cnt is shared by handleDataMessage and
 * sendNotification as a source of notification ids and PendingIntent request codes.
 */
package com.raldera.truthordare.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldera.truthordare.Home;
import com.raldera.truthordare.R;

import java.net.URLDecoder;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private static final int REQUEST_DIALOG_ID_FOR_UPDATE =11+143+11;

    /**
     * Channel id given to every builder here; on API 26+ a notification only shows if a channel
     * with this id has been created, which sendNotification does before each post.
     */
    private String NOTIFICATION_CHANNEL_ID = "777";
    /**
     * Fixed id used by the API 26+ "test" and "newapp" branches, so each new notification from
     * those branches replaces the one already shown under this id instead of stacking.
     */
    private int NOTIFICATION = 147;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage == null) {
            Log.d("Noti ", "null");
            return;
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Noti noti " +remoteMessage.getNotification().getBody());
            // FCM calls this method for notification payloads only while the app is in the
            // foreground, and here such a payload only produces a local broadcast, not a system
            // notification.
            handleNotification(remoteMessage.getNotification().getBody());
        }
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Checked independently of the notification payload, so a message carrying both
            // produces a broadcast and a scheduled notification.
            Log.e(TAG, "Noti data " + remoteMessage.getData());
            try {

                // The data map's toString() is parsed as JSON; if parsing throws, the catch below
                // logs it and no notification is scheduled.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Noti excep " +e.getMessage());
            }
        }

    }
    /**
     * Chooses the tap action from send, compared case-insensitively: "test" opens Home, "newapp"
     * opens the market details page for the package named by url, and anything else, including an
     * empty type, opens Home with a back stack. API 26+ builds create the channel before posting;
     * older builds use no channel and post every branch under cnt.
     */
    private void sendNotification( String url,  String Message, String send, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Once a channel with this ID exists, recreating it does not change its importance,
            // lights or vibration. IMPORTANCE_DEFAULT posts with sound.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "1", NotificationManager.IMPORTANCE_DEFAULT);

            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);

            // Values alternate wait and vibrate durations in milliseconds, starting with a wait:
            // 100 off, 200 on, 300 off and so on, 2800 ms in all.
            mChannel.setVibrationPattern(new long[]{ 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            if (send.equalsIgnoreCase("test")) {
                Intent intent = new Intent(this, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(Home.class);
                stackBuilder.addNextIntent(intent);

                // Request code cnt changes between calls, so this FLAG_ONE_SHOT PendingIntent is
                // not matched to an earlier one; once it has fired it cannot fire again.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                        cnt, intent, PendingIntent.FLAG_ONE_SHOT);

                cnt++;

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // Must happen before notify on API 26+, or the notification is not shown.
                notificationManager.createNotificationChannel(mChannel);


                // On API 26+ the channel's sound, vibration and importance take precedence over
                // setDefaults, setVibrate and setPriority set on this builder.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentTitle(title)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(resultPendingIntent)
                        .setAutoCancel(true);

                // Posted under the fixed id NOTIFICATION, which the "newapp" branch also uses, so
                // either replaces the other.
                notificationManager.notify( NOTIFICATION, notificationBuilder.build());

                cnt++;
            }
            else if (send.equalsIgnoreCase("newapp"))
            {
                Uri path = Uri.parse("market://details?id=" + url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, path);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TaskStackBuilder stackBuilder1 = TaskStackBuilder.create(this);
                stackBuilder1.addNextIntent(intent1);

                // PendingIntents match on request code together with the intent's action, data and
                // component, so different urls still get separate PendingIntents despite the
                // shared code 0.
                PendingIntent resultPendingIntent1 = stackBuilder1.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

                cnt++;

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setSound(defaultSoundUri, AudioManager.STREAM_ALARM)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentTitle(title)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(resultPendingIntent1)
                        .setAutoCancel(true);

                notificationManager.notify( NOTIFICATION, notificationBuilder.build());

                cnt++;

            }
            else
            {
                Intent intent = new Intent(this, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // Puts the parent activities declared for Home ahead of it, so Back from Home goes
                // to them rather than leaving the app.
                stackBuilder.addParentStack(Home.class);
                stackBuilder.addNextIntent(intent);

                // The intent is the same on every call and the request code is always 0, so all
                // notifications from this branch share one PendingIntent.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

                cnt++;

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentTitle(title)
                        .setContentIntent(resultPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true);

                // Unlike the other two API 26+ branches this posts under cnt, so each notification
                // stays separate.
                notificationManager.notify(cnt, notificationBuilder.build());
                cnt++;

            }
        }
        else {
            // Below API 26 no channel is created and NotificationCompat ignores the channel id;
            // each branch posts under cnt, so notifications accumulate.
            if (send.equalsIgnoreCase("test")) {
                Intent intent = new Intent(this, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, cnt, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                cnt++;

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)

                        .setContentTitle(title)
                        .setAutoCancel(true)

                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify( cnt, notificationBuilder.build());
                cnt++;
            } else if (send.equalsIgnoreCase("newapp")) {
                // Below API 26 this intent gets no CLEAR_TOP flag and no back stack, unlike the
                // API 26+ "newapp" branch.
                Uri path = Uri.parse("market://details?id=" + url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, path);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, cnt, intent1, PendingIntent.FLAG_ONE_SHOT);

                cnt++;
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                // Below API 26 the sound plays on the alarm stream, so it follows alarm volume
                // rather than notification volume.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setSound(defaultSoundUri, AudioManager.STREAM_ALARM )
                        .setContentIntent(pendingIntent)
                        ;

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify( cnt, notificationBuilder.build());
                cnt++;

            } else {
                Intent intent = new Intent(this, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, cnt, intent, PendingIntent.FLAG_ONE_SHOT);

                cnt++;

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        ;

                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(cnt, notificationBuilder.build());
                cnt++;
            }

        }
    }
    /**
     * Static, so it is shared by every instance of this service for the life of the process and
     * starts again at 0 after a restart. Each increment keeps later ids and request codes
     * different from earlier ones.
     */
    private static int cnt;

    //this method will broadcast the push notification body locally within the app
    private void handleNotification(String message) {
        // Only receivers registered with LocalBroadcastManager in this process for the action
        // "pushNotification" get it, and they read the body from the "message" extra.
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }


    //this method will display the notification after a short delay
    //We are passing the JSONObject that is received from
    //firebase cloud messaging in this method
    private void handleDataMessage(JSONObject json) {
        Log.d(TAG, "Noti json " + json.toString());

        try {
            cnt++;

            // optString yields "" for a missing key, which decodes to "". Decoding turns "+" into
            // a space and %XX sequences into UTF-8 bytes, so "Hi%21+there" becomes "Hi! there". A
            // malformed escape throws, and the catch below logs it with nothing scheduled.
            final String data = URLDecoder.decode(json.optString("data"), "UTF-8");
            final String msg = URLDecoder.decode(json.optString("msg"), "UTF-8");
            final String type = URLDecoder.decode(json.optString("type"), "UTF-8");
            final String title = URLDecoder.decode(json.optString("title"), "UTF-8");
            // The Runnable captures the four decoded finals and runs on the main thread 1000 ms
            // after this call returns.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Argument mapping: data becomes url, msg the body, type the branch
                    // selector and title the displayed title.
                    sendNotification( data, msg, type,title);
                }
            }, 1000);

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

}
