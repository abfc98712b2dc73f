/*
 * Turns a data-only push into a notification. The constructor reads iconuri, title and body from
 * the message data. It posts them through NotificationUtil with a pending intent that opens the
 * app's launcher activity. Every message uses NOTIFY_ID and no tag, so a new message replaces the
 * previous notification.
 */
package com.ufotosoft.common.push.pushCore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ufotosoft.common.push.R;
import com.ufotosoft.common.utils.notification.NotificationUtil;

import java.util.Map;

/**
 * A social message (a data-only push): its title and body as a notification that opens the app.
 */
public class FireBaseMessagingData {
    public static final int NOTIFY_ID = 22169;

    public FireBaseMessagingData(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The small icon is static state in NotificationUtil, so it also applies to every later
        // notification.
        NotificationUtil.setSmallIcon(R.drawable.ic_sweetsimple_notify);
        NotificationUtil.doCustomNotify(context, pendingIntent, data.get("iconuri"), data.get("title"),
                data.get("body"), null, NOTIFY_ID);
    }
}
