package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: no server here, so values are the defaults set in process ("" when unset).
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();
    private final Map<String, Object> mDefaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        mDefaults.clear();
        mDefaults.putAll(defaults);
    }

    public String getString(String key) {
        Object value = mDefaults.get(key);
        return value == null ? "" : value.toString();
    }
}
