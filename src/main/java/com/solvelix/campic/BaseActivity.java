/*
 * Base screen that gives subclasses the shared AppConfig, a Handler on the creating thread, and a
 * way to close with no transition animation.
 */
package com.solvelix.campic;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    protected AppConfig mConfig = AppConfig.getInstance();
    protected Handler mHandler = new Handler();

    public void finishWithoutAnim() {
        finish();
        overridePendingTransition(0, 0);
    }
}
