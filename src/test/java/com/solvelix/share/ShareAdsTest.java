/*
 * Checks ShareActivity's ad layout for a regular user and for one with the sp_key_vip_ads
 * preference set, using ShareActivityTest's start helper. Robolectric gives each test fresh
 * preferences, so the flag set in the second test does not reach the first.
 */
package com.solvelix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.solvelix.campic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareAdsTest {
    @Test
    public void nonVipUserGetsTheNativeAdAndTheInterstitial() throws Exception {
        ShareActivity activity = ShareActivityTest.start(null, 0);
        View adRoot = activity.findViewById(R.id.share_ad_root);
        assertEquals(View.VISIBLE, adRoot.getVisibility());
        // The native ad is added as the only child of share_ad_root, while the divider stays
        // invisible.
        assertEquals(1, ((android.view.ViewGroup) adRoot).getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_divider).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_subscribe).getVisibility());

        // The interstitial is shown as a dialog; dismissing it finishes the activity back to the
        // main screen and stores TO_MAIN.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("com.solvelix.campic.PerfectActivity", shadowOf(activity).getResultIntent().getStringExtra("toback"));
        assertEquals(ShareActivity.TO_MAIN, ShareActivityTest.fromType());
    }

    @Test
    public void vipUserGetsNoAdsAndNoSubscribeEntry() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_key_vip_ads", true).commit();
        ShareActivity activity = ShareActivityTest.start(null, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.share_ad_root).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_divider).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_subscribe).getVisibility());
        // No dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
