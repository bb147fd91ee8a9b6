/*
 * Feeds push messages straight to the messaging services and checks what they produce. A data
 * message posts a notification about a second later, and tapping it opens Home or a store page. A
 * message's notification text is re-sent as a local broadcast, and a token refresh logs its
 * outcome.
 */
package com.raldera.truthordare;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.raldera.truthordare.Notification.MyFirebaseInstanceIDService;
import com.raldera.truthordare.Notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * msg and title are percent-encoded here, and the notification must show them decoded.
     */
    static Map<String, String> data(String type, String data) {
        Map<String, String> payload = new HashMap<>();
        payload.put("type", type);
        payload.put("msg", "New%20dares%20are%20in%21");
        payload.put("title", "Truth%20or%20Dare");
        // data names the package that a newapp message opens in the store.
        payload.put("data", data);
        return payload;
    }

    /** Hands one message to the service as the push host would; the last notification a second later. */
    static Notification push(RemoteMessage message) {
        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Counted first so the check below can see that nothing has been posted yet.
        int before = manager.size();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        // The count is unchanged after 900 ms and the notification is posted 100 ms later, so the
        // delay lies above 900 ms and no more than 1000 ms of looper time.
        idle(900);
        assertEquals(before, manager.size());
        idle(100);
        List<Notification> posted = manager.getAllNotifications();
        return posted.get(posted.size() - 1);
    }

    @Test
    public void dataMessagesPostANotificationThatOpensItsPage() {
        Notification test = push(new RemoteMessage(data("test", "com.raldera.truthordare"), null));
        assertEquals("New dares are in!", test.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Truth or Dare", test.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content PendingIntent's saved intent is what a tap would start.
        Intent opens = shadowOf(test.contentIntent).getSavedIntent();
        assertEquals(Home.class.getName(), opens.getComponent().getClassName());

        Notification store = push(new RemoteMessage(data("newapp", "com.example.party"), null));
        // This PendingIntent holds several intents; the last one, which ends up on top, is the
        // market details link for the package in data.
        Intent[] page = shadowOf(store.contentIntent).getSavedIntents();
        assertEquals("market://details?id=com.example.party", page[page.length - 1].getData().toString());
    }

    @Test
    public void notificationPayloadIsBroadcastLocally() {
        final List<String> received = new ArrayList<>();
        // Listens on the local manager for the action the service broadcasts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(new HashMap<String, String>(), "Spin again"));
        // Local broadcasts are delivered through the main looper, so the looper is idled before
        // checking.
        idle(10);
        assertEquals("[Spin again]", received.toString());
    }

    @Test
    public void tokenRefreshLogsWhetherATokenArrived() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        // No token arrives under the test host, so the log shows none in its place.
        assertEquals("Refreshed token: none", logs.get(logs.size() - 1).msg);
    }
}
