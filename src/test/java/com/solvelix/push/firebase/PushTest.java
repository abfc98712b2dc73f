/*
 * Drives the push messaging service directly with built RemoteMessages and inspects what it posts
 * through the shadow notification manager. Notification messages choose their target by
 * actiontype, and a viewtype of 2 with an image adds a big picture; social messages depend on a
 * preference switch. The last test instead starts the launcher activity with the extras a tapped
 * notification carries and checks which screen it opens.
 */
package com.solvelix.push.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.solvelix.TestSupport;
import com.solvelix.campic.PerfectActivity;
import com.solvelix.shop.ManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * An Intent.toUri string holding the action and two int extras, marked by the "i." prefix,
     * which the launcher parses when actiontype is 3.
     */
    private static final String PREVIEW = "#Intent;action=android.intent.action.simple.shopdetail.preview;"
            + "i.packageCategoryId=7;i.packageId=5;end";

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    private static ShadowNotificationManager receive(RemoteMessage message) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications left by earlier calls, so counts and lookups see only this message.
        manager.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        // Runs main-looper work, waits for work done off the main thread, then runs whatever that
        // work posted back.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager);
    }

    private static Notification notify(String... pairs) throws Exception {
        ShadowNotificationManager manager = receive(new RemoteMessage(data(pairs),
                new RemoteMessage.Notification("t", "b")));
        // Waits for the notification with no tag and id 22168, which may appear only after
        // background work finishes.
        TestSupport.waitUntil(() -> manager.getNotification(null, 22168) != null);
        return manager.getNotification(null, 22168);
    }

    @Test
    public void notificationMessagesPostNotificationsThatOpenTheirTarget() throws Exception {
        // actiontype 2 opens weburl with ACTION_VIEW, and the title pair becomes the notification
        // title.
        Notification web = notify("actiontype", "2", "viewtype", "1", "weburl", "https://example.com/e",
                "title", "Event", "description", "Join");
        Intent view = shadowOf(web.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/e", view.getDataString());
        assertEquals("Event", web.extras.getString(Notification.EXTRA_TITLE));

        // actiontype 3 opens the activity class named in appactivity.
        Notification app = notify("actiontype", "3", "viewtype", "1", "appactivity", ManagerActivity.class.getName());
        assertEquals(ManagerActivity.class.getName(),
                shadowOf(app.contentIntent).getSavedIntent().getComponent().getClassName());

        File image = TestSupport.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png"));
        // viewtype 2 loads the image at imageuri into a big-picture style.
        Notification big = notify("actiontype", "2", "viewtype", "2", "weburl", "https://example.com/e",
                "imageuri", Uri.fromFile(image).toString());
        assertNotNull(big.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void messageWithoutActionTypePostsNothing() throws Exception {
        // Without actiontype nothing is posted, even though a notification payload is present.
        assertEquals(0, receive(new RemoteMessage(data("viewtype", "1"), new RemoteMessage.Notification("t", "b")))
                .size());
    }

    @Test
    public void socialMessageIsShownOnlyWithTheSwitchOn() throws Exception {
        // A message with msgType 1 and no notification payload.
        RemoteMessage social = new RemoteMessage(data("msgType", "1", "title", "Ann", "body", "Hi"), null);
        // The switch defaults to off, so nothing is shown.
        assertEquals(0, receive(social).size());

        // commit writes synchronously, so the service sees the switch on the very next message.
        RuntimeEnvironment.getApplication().getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_key_social_switch", true).commit();
        ShadowNotificationManager manager = receive(social);
        TestSupport.waitUntil(() -> manager.size() == 1);
        Notification shown = manager.getAllNotifications().get(0);
        assertEquals("Hi", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(PerfectActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The receipt is also logged as an analytics event, read back here from the Robolectric
        // log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("social_chat_message_receive")));
    }

    @Test
    public void launcherOpensWhatATappedNotificationNames() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PerfectActivity.class)
                .putExtra("actiontype", "2").putExtra("weburl", "https://example.com/e");
        // setup runs the launcher's creation with the push extras, and a web target is forwarded
        // as a view intent started on the application.
        Robolectric.buildActivity(PerfectActivity.class, push).setup();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/e", web.getDataString());

        push = new Intent(RuntimeEnvironment.getApplication(), PerfectActivity.class)
                .putExtra("actiontype", "3").putExtra("appactivity", PREVIEW);
        Activity launcher = Robolectric.buildActivity(PerfectActivity.class, push).setup().get();
        // The shop preview is started for a result with request code OPEN_SHOP, carrying frompage
        // "push" and the int extra parsed from the URI.
        org.robolectric.shadows.ShadowActivity.IntentForResult preview =
                shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(FirebaseAction.OPEN_SHOP, preview.requestCode);
        assertEquals("android.intent.action.simple.shopdetail.preview", preview.intent.getAction());
        assertEquals("push", preview.intent.getStringExtra("frompage"));
        assertEquals(7, preview.intent.getIntExtra("packageCategoryId", 0));
    }
}
