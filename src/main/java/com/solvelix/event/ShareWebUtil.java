package com.solvelix.event;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a WebShareItemInfo to one app, or through the system chooser for MORE.
 */
public class ShareWebUtil {
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String MORE = "more";
    private static final ShareWebUtil sInstance = new ShareWebUtil();

    public static ShareWebUtil getInstance() {
        return sInstance;
    }

    public void shareItem(Activity activity, WebShareItemInfo info, String target) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // With no image, only text is sent.
        send.setType(info.mThumbUri == null ? "text/plain" : "image/*");
        if (info.mThumbUri != null) {
            send.putExtra(Intent.EXTRA_STREAM, info.mThumbUri);
            // The read grant lets the receiving app open a content URI it does not own.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(info.title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, info.title);
            text.append(info.title);
        }
        if (!TextUtils.isEmpty(info.link)) {
            // A title "Hi" and a link "x" give "Hi\nx"; the newline is added only when a title
            // came first.
            text.append(text.length() > 0 ? "\n" : "").append(info.link);
        }
        if (text.length() > 0) {
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (!MORE.equals(target)) {
            try {
                // A copy is pinned to the package, so the unpinned send intent stays usable for
                // the chooser fallback.
                activity.startActivity(new Intent(send).setPackage(target));
                return;
            } catch (ActivityNotFoundException e) {
                // Not installed: let the user pick another app.
            }
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
