/*
 * Serialises objects to JSON with one shared Gson instance and stores them as strings in the
 * "object_pref" file; getObject reverses this.
 */
package com.solvelix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Objects kept in preferences as Gson JSON.
 */
public class SharedPreferencesUtil {
    private static final Gson GSON = new Gson();

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("object_pref", Context.MODE_PRIVATE);
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        try {
            // A missing key hands null to Gson, which returns null. Malformed JSON also becomes
            // null, so callers see both cases as absent.
            return GSON.fromJson(getPreferences(context).getString(key, null), type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void putObject(Context context, String key, Object object) {
        getPreferences(context).edit().putString(key, GSON.toJson(object)).apply();
    }
}
