/*
 * Hosts the shop manager screen, whose view tree and fragment handling come from a
 * ShopManagerViewMode built with this activity's support fragment manager. Start, create and
 * resume times are reported to Firebase Performance, and each resume forces a left-to-right layout
 * on the window.
 */
package com.solvelix.shop;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.solvelix.campic.BaseActivity;
import com.solvelix.util.CommonUtil;
import com.ufotosoft.shop.ui.viewmode.ShopManagerViewMode;

public class ManagerActivity extends BaseActivity {
    ShopManagerViewMode mViewMode = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.solvelix.shop.ManagerActivity");
        super.onCreate(savedInstanceState);

        // The view mode must exist before setContentView, since the content is its root view.
        mViewMode = new ShopManagerViewMode(this, this.getSupportFragmentManager());
        setContentView(mViewMode.getRootView());

        initControl();
    }

    private void initControl() {

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.solvelix.shop.ManagerActivity");
        super.onResume();
        // setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices skip the
        // direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final View v = getWindow().getDecorView();
            CommonUtil.isRtlLayout();
            // The shop screen is always laid out left-to-right.
            v.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.solvelix.shop.ManagerActivity");
        super.onStart();
    }
}
