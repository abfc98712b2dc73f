/*
 * Stores camera settings in the "camera_config" preferences file. Each getInstance call builds a
 * new wrapper, but all of them use the same named preferences, so a value written through one is
 * seen by the others.
 */
package com.solvelix.campic.camera;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraConfig {
    private final SharedPreferences mPreferences;

    private CameraConfig(Context context) {
        mPreferences = context.getSharedPreferences("camera_config", Context.MODE_PRIVATE);
    }

    public static CameraConfig getInstance(Context context) {
        return new CameraConfig(context);
    }

    public void setLastFilterIndex(int index) {
        mPreferences.edit().putInt("last_filter_index", index).apply();
    }
}
