/*
 * Handles the push payload carried in the extras of the Intent that opens the app when a push
 * notification is tapped, and navigates to the target it describes. The "actiontype" extra picks
 * the route: 2 opens "weburl" in a viewer, and 3 (or 2 with no url) starts the Intent or class
 * named by "appactivity". Shop targets opened from an Activity are started for a result so that
 * the caller gets control back. A handled push then records a "push_click" event.
 */
package com.solvelix.push.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solvelix.stat.StatApi;
import com.solvelix.util.IntentUtil;

public class FirebaseAction {

    private static final String TAG = "FirebaseAction";
    /**
     * Request code for shop screens opened from a push, so the launching Activity's
     * onActivityResult receives 71 for them; FirebaseNotifyManager uses the same value.
     */
    public static final int OPEN_SHOP = 71;

    /**
     * Handles the push data carried by the launch intent of a tapped notification.
     */
    public static void initFirebaseNotification(Context context, Intent intent){
        // A launch Intent without extras is an ordinary app start, and nothing is done for it.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Log.d(TAG, "Key: " + key + " Value: " + intent.getExtras().get(key));
            }

            // Only Intents that carry the "actiontype" key are treated as push clicks; any other
            // extras are just logged.
            boolean isApprovePush = intent.getExtras().keySet().contains("actiontype");
            try {
                if (isApprovePush) {
                    // A missing "actiontype" value parses "" and throws NumberFormatException,
                    // which the catch below takes, so there is no navigation and no click event.
                    int actiontype = Integer.parseInt(intent.getExtras().getString("actiontype", ""));
                    String webUrl = intent.getExtras().getString("weburl", "");
                    String appActivity = intent.getExtras().getString("appactivity", "");
                    // Action types other than 2 and 3 start nothing, but the click event is still
                    // recorded.
                    switch (actiontype) {
                        case 2:
                            // Without a web url, fall through to the app activity handling.
                            if (!TextUtils.isEmpty(webUrl)) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                                // The start goes through the application context, which is not an
                                // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.getApplicationContext().startActivity(i);
                                break;
                            }
                        case 3: // 其他应用打开
                            if (!TextUtils.isEmpty(appActivity)) {
                                Intent appIntent = IntentUtil.getIntentFromStr(appActivity);
                                // The shop route needs a real Activity because
                                // startActivityForResult exists only there; any other context
                                // takes the plain start below.
                                if (appIntent != null && context instanceof Activity
                                        && (appActivity.contains("#Intent;component=com.solvelix.campic/com.solvelix.shop.ShopActivity;")||appActivity.contains("#Intent;action=android.intent.action.simple.shopdetail.preview;"))){
                                    // 个性化推送定制，需要返回该界面。
                                    appIntent.putExtra("extra_key_shop_from_push", true);
                                    if(appActivity.contains("#Intent;action=android.intent.action.simple.shopdetail.preview;")){
                                        appIntent.putExtra("frompage", "push");
                                    }
                                    ((Activity)context).startActivityForResult(appIntent, OPEN_SHOP);
                                }else {
                                    // When "appactivity" cannot be parsed as an Intent string, it
                                    // is used as a class name inside this app's package instead.
                                    if(appIntent == null){
                                        appIntent = new Intent();
                                        appIntent.setClassName(context.getApplicationContext(), appActivity);
                                    }
                                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.getApplicationContext().startActivity(appIntent);
                                }
                            }
                            break;
                    }
                    // 统计推送点击
                    StatApi.onEvent(context, "push_click");
                }
            } catch (Exception e) {
                // Every failure, such as a bad number or an activity that cannot be started, is
                // only printed, and because the event call sits inside the try it is skipped too.
                e.printStackTrace();
            }
        }
    }

}
