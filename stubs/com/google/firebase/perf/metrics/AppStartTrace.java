/*
 * Each setter only writes one debug log line with the screen, the stage and the uptime in
 * milliseconds.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for Firebase Performance's start trace: logs each screen's start times.
 */
public class AppStartTrace {
    private static void log(String stage, String activity) {
        Log.d("AppStartTrace", activity + " " + stage + " " + SystemClock.uptimeMillis());
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
        log("onCreate", activity);
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        log("onStart", activity);
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        log("onResume", activity);
    }
}
