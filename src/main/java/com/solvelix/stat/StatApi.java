/*
 * Every event ends in onEventWithArgs, which copies the string arguments into a Bundle and logs it
 * with Firebase Analytics. The other overloads only wrap their arguments into a map first. The
 * OnEvent subclasses add nothing to logging, so calls made through any of them behave the same.
 */
package com.solvelix.stat;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Map;

/**
 * The one analytics funnel; the OnEvent_* classes are its event groups.
 */
public class StatApi {
    public static void onEvent(Context context, String event) {
        // An empty map still logs the event, with an empty parameter bundle.
        onEventWithArgs(context, event, Collections.<String, String>emptyMap());
    }

    public static void onEventWithoutArgs(Context context, String event) {
        onEvent(context, event);
    }

    public static void onEventWithArgs(Context context, String event, String key, String value) {
        onEventWithArgs(context, event, Collections.singletonMap(key, value));
    }

    public static void onEventWithArgs(Context context, String event, Map<String, String> args) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> arg : args.entrySet()) {
            params.putString(arg.getKey(), arg.getValue());
        }
        // FirebaseAnalytics.getInstance returns one shared logger, so it is looked up on each call
        // rather than stored.
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
