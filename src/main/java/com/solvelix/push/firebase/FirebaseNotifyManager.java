/*
 * Builds and shows a system notification from the data payload of a Firebase message. "actiontype"
 * picks what a tap opens: a web url, an Intent or class from "appactivity", or the main activity
 * by default. "viewtype" picks a plain layout or one with a large image. The chosen Intent is
 * wrapped in a PendingIntent, handed to NotificationUtil and followed by a "push_display" event.
 */
package com.solvelix.push.firebase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.solvelix.stat.StatApi;
import com.solvelix.util.IntentUtil;
import com.ufotosoft.common.push.R;
import com.ufotosoft.common.utils.notification.NotificationUtil;

public class FirebaseNotifyManager {


    public static void doNotify(Context context, RemoteMessage remoteMessage){
        String actiontype = remoteMessage.getData().get("actiontype");
        String viewType = remoteMessage.getData().get("viewtype");
        // A message that lacks either key produces no notification and no display event.
        if (TextUtils.isEmpty(actiontype)||TextUtils.isEmpty(viewType)){
            return;
        }

        int actionType = Integer.parseInt(actiontype);
        int viewStyle = Integer.parseInt(viewType);
        String webUrl = remoteMessage.getData().get("weburl");
        String iconUri = remoteMessage.getData().get("iconuri");
        String imageUri = remoteMessage.getData().get("imageuri");
        String appActivity = remoteMessage.getData().get("appactivity");
        String title = remoteMessage.getData().get("title");
        String description = remoteMessage.getData().get("description");

        Intent intent = null;
        // The cases fall through in order: action 2 with an empty url goes on to case 3, and case
        // 3 with an empty "appactivity" goes on to default. Every path ends with a non-null
        // intent.
        switch (actionType) {
            case 2:
                if (!TextUtils.isEmpty(webUrl)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    break;
                }
            case 3: // 其他应用打开
                if (!TextUtils.isEmpty(appActivity)) {
                    intent = IntentUtil.getIntentFromStr(appActivity);
                    // Called from MyFirebaseMessagingService with the application context, this
                    // branch never runs, because that context is not an Activity. With an
                    // Activity, the shop screen is started right away and the same intent is also
                    // wrapped for the notification.
                    if (intent != null && context instanceof Activity
                            && (appActivity.contains("#Intent;component=com.solvelix.campic/com.solvelix.shop.ShopActivity;")||appActivity.contains("#Intent;action=android.intent.action.simple.shopdetail.preview;"))){
                        // 个性化推送定制，需要返回该界面。
                        intent.putExtra("extra_key_shop_from_push", true);
                        if(appActivity.contains("#Intent;action=android.intent.action.simple.shopdetail.preview;")){
                            intent.putExtra("frompage", "push");
                        }
                        ((Activity)context).startActivityForResult(intent, FirebaseAction.OPEN_SHOP);
                        break;
                    }
                    // A string that does not parse as an Intent is taken as a class name in this
                    // app's package.
                    if(intent == null){
                        intent = new Intent();
                        intent.setClassName(context, appActivity);
                    }
                    break;
                }
            default:
                // Covers unknown action types and the empty-value fall-throughs, so a tap opens
                // the main activity.
                intent = new Intent();
                intent.setClassName(context, "com.solvelix.campic.PerfectActivity");
                break;
        }

        // setFlags replaces any flags that came from the parsed Intent string, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so each new push overwrites
        // the extras of an earlier pending intent that matches this one instead of creating a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 22136, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The small icon is set on NotificationUtil before each notify call rather than being
        // passed as an argument.
        NotificationUtil.setSmallIcon(R.drawable.ic_sweetsimple_notify);
        // Viewtype 1 passes only the icon; 2 and every other value also pass imageUri, so an
        // unknown style still shows the large image.
        switch (viewStyle){
            case 1:
                //普通
                NotificationUtil.doCustomNotify(context, pendingIntent, iconUri, title, description, null,
                        22168);
                break;
            case 2:
                //大图
                NotificationUtil.doCustomNotify(context, pendingIntent, iconUri, imageUri, title, description, null,
                        22168);
                break;
            default:
                //大图
                NotificationUtil.doCustomNotify(context, pendingIntent, iconUri, imageUri, title, description, null,
                        22168);
                break;
        }
        // 统计消息展示
        StatApi.onEvent(context, "push_display");
    }

}
