/*
 * Posts notifications whose large icon and optional big picture are loaded from URLs.
 * doCustomNotify loads the icon through ThumbCacher, then the image if one is given; the callbacks
 * arrive on the main thread. Only after both loads does notify build and post. On Android O and
 * later, the "push" channel is created before each post; creating a channel that already exists
 * leaves it unchanged.
 */
package com.ufotosoft.common.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.ufotosoft.fresbo.thumb.ThumbCacher;

/**
 * Posts push notifications whose icon and big image are loaded from URIs first.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "push";
    /**
     * The default small icon, used until setSmallIcon is called.
     */
    private static int sSmallIcon = android.R.drawable.stat_notify_chat;

    public static void setSmallIcon(int smallIcon) {
        sSmallIcon = smallIcon;
    }

    public static void doCustomNotify(Context context, PendingIntent intent, String iconUri, String title,
                                      String description, String tag, int id) {
        // The short form posts without a big picture.
        doCustomNotify(context, intent, iconUri, null, title, description, tag, id);
    }

    /**
     * Loads the icon and the big image (none when imageUri is null) off the main thread, then posts the notification
     * under tag and id.
     */
    public static void doCustomNotify(final Context context, final PendingIntent intent, String iconUri,
                                      final String imageUri, final String title, final String description,
                                      final String tag, final int id) {
        final ThumbCacher cacher = ThumbCacher.getInstance();
        // The loads are chained, not run in parallel: the image request starts only after the icon
        // has arrived, so both are ready for notify.
        cacher.getBitmap(context, iconUri, icon -> {
            if (imageUri == null) {
                // A failed icon load gives null, and the notification is then posted without a
                // large icon.
                notify(context, intent, icon, null, title, description, tag, id);
            } else {
                cacher.getBitmap(context, imageUri,
                        image -> notify(context, intent, icon, image, title, description, tag, id));
            }
        });
    }

    private static void notify(Context context, PendingIntent intent, Bitmap icon, Bitmap image, String title,
                               String description, String tag, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(sSmallIcon).setLargeIcon(icon).setContentTitle(title).setContentText(description)
                .setContentIntent(intent).setAutoCancel(true);
        // A failed image load also arrives here as null and falls back to the plain style.
        if (image != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(image).setSummaryText(description));
        }
        // The tag and id together identify the notification; posting again with the same pair
        // replaces it.
        manager.notify(tag, id, builder.build());
    }
}
