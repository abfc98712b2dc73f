/*
 * Launcher screen registered under the route path "main". On creation it passes its launch intent
 * to FirebaseAction, so push extras reach the notification handling.
 */
package com.solvelix.campic;

import android.os.Bundle;

import com.solvelix.campic.route.Activity;
import com.solvelix.push.firebase.FirebaseAction;

/**
 * The launcher; a tapped push notification opens it with the push data as extras.
 */
@Activity(path = "main")
public class PerfectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAction.initFirebaseNotification(this, getIntent());
    }
}
