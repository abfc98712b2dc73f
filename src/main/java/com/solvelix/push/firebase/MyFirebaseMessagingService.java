/*
 * Receives Firebase messages and sends each one down one of two paths. Messages with a
 * notification part are logged and then passed to FirebaseNotifyManager.doNotify, which is posted
 * through a Handler. Data-only messages are handed to FireBaseMessagingData, but only while the
 * "sp_key_social_switch" preference is on. For those, a numeric "msgType" is then counted as a
 * chat, superlike or match receive event.
 */
package com.solvelix.push.firebase;

import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvelix.campic.AppConfig;
import com.solvelix.onevent.OnEvent_2_60;
import com.ufotosoft.common.push.pushCore.FireBaseMessagingData;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final String TAG = "MyFirebaseMessagingS";

    /**
     * A no-argument Handler binds to the looper of the thread that creates the service, so
     * doNotify runs there and not on the thread that calls onMessageReceived.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Whether a notification part is present decides between the push-display path and the
        // social data path; a message never takes both.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "getNotification().getBody(): " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "getNotification().getTitle(): " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "getData() actiontype: " + remoteMessage.getData().get("actiontype"));
            Log.d(TAG, "getData() notifytype: " + remoteMessage.getData().get("notifytype"));
            Log.d(TAG, "getData() viewtype: " + remoteMessage.getData().get("viewtype"));
            Log.d(TAG, "getData() weburl: " + remoteMessage.getData().get("weburl"));
            Log.d(TAG, "getData() iconuri: " + remoteMessage.getData().get("iconuri"));
            Log.d(TAG, "getData() imageuri: " + remoteMessage.getData().get("imageuri"));
            Log.d(TAG, "getData() appactivity: " + remoteMessage.getData().get("appactivity"));
            Log.d(TAG, "getData() title: " + remoteMessage.getData().get("title"));
            Log.d(TAG, "getData() description: " + remoteMessage.getData().get("description"));
            // remoteMessage is declared final so the posted Runnable can capture it and use it
            // after this method returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FirebaseNotifyManager.doNotify(getApplicationContext(), remoteMessage);
                }
            });
        } else {
            // While the switch is off, which is also the default, data-only messages are dropped
            // without any processing or counting.
            if (AppConfig.getInstance().getPreferenceBooleanValue("sp_key_social_switch", false)) {
                try{
                    // FireBaseMessagingData处理消息数据。
                    new FireBaseMessagingData(getApplicationContext(), remoteMessage);

                }catch (ExceptionInInitializerError e){
                    e.printStackTrace();
                }

                // 统计收到的社交消息。
                if(remoteMessage.getData() != null && remoteMessage.getData().get("msgType") != null){
                    try {
                        // msgType 1 counts as chat, 2 as superlike and 3 as match; other numbers
                        // are ignored, and non-numeric text is swallowed by the empty catch.
                        switch (Integer.parseInt(remoteMessage.getData().get("msgType"))) {
                            case 1:
                                OnEvent_2_60.onEventWithoutArgs(getApplicationContext(), "social_chat_message_receive");
                                break;
                            case 3:
                                OnEvent_2_60.onEventWithoutArgs(getApplicationContext(), "social_match_message_receive");
                                break;
                            case 2:
                                OnEvent_2_60.onEventWithoutArgs(getApplicationContext(), "social_superlike_message_receive");
                                break;
                            default:
                                break;
                        }
                    }catch (NumberFormatException e){
                    }
                }
            }
        }
    }
}
