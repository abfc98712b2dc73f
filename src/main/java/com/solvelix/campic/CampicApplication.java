/*
 * Initialises AppConfig at process start, before any activity can read its preferences.
 */
package com.solvelix.campic;

import android.app.Application;

public class CampicApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().init(this);
    }
}
