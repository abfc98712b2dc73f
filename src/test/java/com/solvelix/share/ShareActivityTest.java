/*
 * Starts ShareActivity on a saved image with an optional source extra, then checks its share
 * targets, the left and right buttons, the subscribe entry, forwarded results, the first-run hint
 * and the styled price labels. start and fromType are shared with ShareAdsTest, and sImage holds
 * the URI from the latest start for assertions. Remote config defaults set by a test are cleared
 * after it.
 */
package com.solvelix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvelix.TestSupport;
import com.solvelix.campic.R;
import com.solvelix.campic.SweetSelfieProActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Reset by every start, so a test that holds two activities compares against the latest image
     * only.
     */
    static Uri sImage;

    static ShareActivity start(String sourceKey, int source) throws Exception {
        // Every start writes the same cache file, replacing the previous one.
        File file = TestSupport.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png"));
        sImage = Uri.fromFile(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).setData(sImage)
                .putExtra(ShareActivity.KEY_SHARE_IMAGE_PATH, file.getPath());
        // With no source extra the activity treats the camera as its source, as
        // leftButtonReturnsToTheSourceScreen shows.
        if (sourceKey != null) {
            intent.putExtra(sourceKey, source);
        }
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Runs tasks the activity posted while starting, so views filled by posted work are ready
        // to inspect.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int fromType() {
        // -1 means the activity has not stored a from_type yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config_pref", Context.MODE_PRIVATE)
                .getInt("from_type", -1);
    }

    @After
    public void clearRemoteConfig() {
        // Defaults persist on the remote config singleton, so a link set in one test would show
        // the right button in the next.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>emptyMap());
    }

    @Test
    public void showsTheImageAndSharesItToATappedTarget() throws Exception {
        ShareActivity activity = start(null, 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.share_image)).getDrawable());
        RecyclerView targets = activity.findViewById(R.id.share_items);
        // Three targets; position 1 shares to one fixed package and position 2 opens the system
        // chooser.
        assertEquals(3, targets.getAdapter().getItemCount());

        // getChildAt indexes laid-out rows, which match adapter positions because the list has not
        // scrolled.
        targets.getChildAt(1).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(sImage, share.getParcelableExtra(Intent.EXTRA_STREAM));

        targets.getChildAt(2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, which still carries the image stream.
        assertEquals(sImage, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leftButtonReturnsToTheSourceScreen() throws Exception {
        ShareActivity camera = start(null, 0);
        // From the camera source the left button finishes with RESULT_OK, names the camera screen
        // in toback and stores TO_CAMERA.
        camera.findViewById(R.id.ll_left).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals("com.solvelix.campic.PerfectActivity", shadowOf(camera).getResultIntent().getStringExtra("toback"));
        assertEquals(ShareActivity.TO_CAMERA, fromType());

        // The gallery source relabels the left button, hides the right one when no recommend link
        // is set, and stores TO_GALLERACTIVITY on return.
        ShareActivity gallery = start(ShareActivity.KEY_GALLERY_ACTIVITY, ShareActivity.FROM_GALLERY_ACTIVITY);
        assertEquals("Gallery", ((TextView) gallery.findViewById(R.id.tv_left)).getText().toString());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.ll_right).getVisibility());
        gallery.findViewById(R.id.ll_left).performClick();
        assertEquals(ShareActivity.TO_GALLERACTIVITY, fromType());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    }

    @Test
    public void rightButtonOpensTheRecommendedApp() throws Exception {
        // The link names a package; with it set, the right button shows and is labelled after that
        // app.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap(
                "ss_share_recommend_btn_link", "market://details?id=com.ufotosoft.justshot&referrer=x"));
        ShareActivity activity = start(ShareActivity.KEY_GALLERY_ACTIVITY, ShareActivity.FROM_GALLERY_ACTIVITY);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_right).getVisibility());
        assertEquals("JustShot", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        // A link naming that package opens SweetSelfieProActivity with the link in its uri extra
        // instead of going to the store.
        activity.findViewById(R.id.ll_right).performClick();
        Intent promotion = shadowOf(activity).getNextStartedActivity();
        assertEquals(SweetSelfieProActivity.class.getName(), promotion.getComponent().getClassName());
        assertTrue(promotion.getStringExtra("uri").startsWith("market://details?id=com.ufotosoft.justshot"));

        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap(
                "ss_share_recommend_btn_link", "market%3A%2F%2Fdetails%3Fid%3Dcom.other.app"));
        activity = start(null, 0);
        activity.findViewById(R.id.ll_right).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.other.app", store.getDataString());
    }

    @Test
    public void subscribeEntryOpensTheSubscribeScreenThroughTheRouter() throws Exception {
        ShareActivity activity = start(null, 0);
        // The subscribe row goes through Router, which resolves the class, and sets from to
        // "share".
        activity.findViewById(R.id.rl_subscribe).performClick();
        Intent subscribe = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solvelix.campic.subscribe.SubscribeActivity", subscribe.getComponent().getClassName());
        assertEquals("share", subscribe.getStringExtra("from"));
    }

    @Test
    public void resultsOfLaterScreensArePassedUp() throws Exception {
        ShareActivity activity = start(null, 0);
        // A result for NEW_FUNC_REQUEST_CODE finishes the activity and passes
        // RETURN_TYPE_NEW_FILTER_SHOP up.
        activity.onActivityResult(ShareActivity.NEW_FUNC_REQUEST_CODE, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(ShareActivity.RETURN_TYPE_NEW_FILTER_SHOP,
                shadowOf(activity).getResultIntent().getIntExtra(ShareActivity.KEY_RETURN_TYPE, -1));

        activity = start(null, 0);
        // When toback names ShareActivity itself the result stops here; any other class name
        // finishes the activity and passes that name up.
        activity.onActivityResult(ShareActivity.START_EDITORACTIVITY, Activity.RESULT_OK,
                new Intent().putExtra("toback", ShareActivity.class.getName()));
        assertFalse(activity.isFinishing());
        activity.onActivityResult(ShareActivity.START_EDITORACTIVITY, Activity.RESULT_OK,
                new Intent().putExtra("toback", "com.solvelix.gallery.GalleryActivity"));
        assertTrue(activity.isFinishing());
        assertEquals("com.solvelix.gallery.GalleryActivity", shadowOf(activity).getResultIntent().getStringExtra("toback"));
    }

    @Test
    public void savedLabelThenTheScrollHintRunOnlyTheFirstTime() throws Exception {
        ShareActivity activity = start(null, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_saved).getVisibility());
        // A delayed task is queued for the saved label; idling five seconds runs it, hides the
        // label and records isScroll 1, so the scroll hint does not run again.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_saved).getVisibility());
        assertEquals(1, activity.getSharedPreferences("share_scroll", 0).getInt("isScroll", 0));

        // The second start comes after that record and from the browse screen: no label, and
        // nothing is queued, which shows as a next-task time of 0.
        activity = start(ShareActivity.KEY_BROWSEIMAGE_ACTIVITY, ShareActivity.FROM_BROWSEIMAGE_ACTIVITY);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_saved).getVisibility());
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    public void priceLabelsCarryTheirTwoStyles() throws Exception {
        ShareActivity activity = start(null, 0);
        Spanned percent = (Spanned) ((TextView) activity.findViewById(R.id.tv_percentoff)).getText();
        TextAppearanceSpan[] spans = percent.getSpans(0, percent.length(), TextAppearanceSpan.class);
        // Each label has two TextAppearanceSpans: in the percent text the first covers "50%",
        // offsets 0 to 3, and in the price text the second starts 5 characters before the end to
        // cover "$0.99".
        assertEquals(2, spans.length);
        assertEquals(0, percent.getSpanStart(spans[0]));
        assertEquals("50%".length(), percent.getSpanEnd(spans[0]));
        Spanned price = (Spanned) ((TextView) activity.findViewById(R.id.tv_lowestprice)).getText();
        spans = price.getSpans(0, price.length(), TextAppearanceSpan.class);
        assertEquals(2, spans.length);
        assertEquals(price.length() - "$0.99".length(), price.getSpanStart(spans[1]));
    }
}
