/*
 * Reads string values from Firebase Remote Config by key. It does not fetch, so it returns
 * whatever values are active at that moment.
 */
package com.ufotosoft.service.homebutton;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigUtil {
    private static final FirebaseRemoteConfigUtil sInstance = new FirebaseRemoteConfigUtil();

    public static FirebaseRemoteConfigUtil getInstance() {
        return sInstance;
    }

    public String getConfig(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
