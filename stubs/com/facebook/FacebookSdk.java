package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK: nothing to set up here.
 */
public class FacebookSdk {
    /**
     * Empty here; the SDK initializes itself.
     */
    public static void sdkInitialize(Context context) {
    }
}
