/*
 * Wraps the app's "config_pref" preferences in a process-wide singleton. init must run before any
 * getter or setter, because mContext and mPreferences stay null until then;
 * CampicApplication.onCreate makes that call.
 */
package com.solvelix.campic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings over SharedPreferences, set up by CampicApplication.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();
    private Context mContext;
    private SharedPreferences mPreferences;

    public static AppConfig getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // The application context is kept, so the singleton never holds an activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public void setPreferenceValue(String key, String value) {
        // apply writes to disk in the background, but readers see the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setPreferenceValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getPreferenceBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /**
     * The VIP purchase flag; the purchase flow of the larger app writes it, nothing here does.
     */
    public boolean isVipAds() {
        return getPreferenceBooleanValue("sp_key_vip_ads", false);
    }
}
