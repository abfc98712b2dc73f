/*
 * Tracks one-time update steps by key in the "update_pref" preferences file.
 */
package com.solvelix.update;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateUtil {
    public static final String FILTERLIST = "filterlist";

    /**
     * True the first time it is asked for a key, false from then on.
     */
    public static boolean isFirstUpdate(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("update_pref", Context.MODE_PRIVATE);
        boolean first = !preferences.getBoolean(key, false);
        // The flag is set during the check itself, so a second call returns false even if the
        // caller's update step never ran.
        if (first) {
            preferences.edit().putBoolean(key, true).apply();
        }
        return first;
    }
}
