/*
 * Starts WebShareActivity with a link, a title, a thumbnail path and an optional list of target
 * packages, then taps grid items and checks the share intents it starts. Without a list, three
 * default targets are shown; a given list replaces them, and its "more" entry opens the system
 * chooser.
 */
package com.solvelix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.solvelix.campic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebShareActivityTest {
    private static WebShareActivity start(ArrayList<String> targets) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShareActivity.class)
                .putExtra("web_share_link", "https://example.com/c/1").putExtra("web_share_title", "Vote")
                .putExtra("web_share_thumb", "/tmp/thumb.png").putStringArrayListExtra("shareItem", targets);
        // setup runs creation through resume, so the grid is filled before any tap.
        return Robolectric.buildActivity(WebShareActivity.class, intent).setup().get();
    }

    private static Intent tap(WebShareActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.share_grid_view);
        // Fires the grid's item-click listener directly with a view built by its adapter, passing
        // the position as the item id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesLinkTitleAndThumbnailToTheTappedTarget() {
        WebShareActivity activity = start(null);
        assertEquals(3, ((GridView) activity.findViewById(R.id.share_grid_view)).getAdapter().getCount());
        Intent share = tap(activity, 0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        // The text is the title, a newline, then the link, and the thumbnail path is sent as a
        // file URI stream.
        assertEquals("Vote\nhttps://example.com/c/1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File("/tmp/thumb.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void givenTargetsReplaceTheDefaultsAndMoreUsesTheChooser() {
        WebShareActivity activity = start(new ArrayList<>(Arrays.asList("com.facebook.orca", "more")));
        // The two given entries are the only targets.
        assertEquals(2, ((GridView) activity.findViewById(R.id.share_grid_view)).getAdapter().getCount());
        Intent chooser = tap(activity, 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send names no package, so the chooser can list every app that accepts it.
        assertEquals(null, share.getPackage());
        assertEquals("Vote\nhttps://example.com/c/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void outsideTapAndBackClose() {
        WebShareActivity activity = start(null);
        // view_onclick is the area outside the panel, and tapping it finishes the activity just as
        // back does.
        activity.findViewById(R.id.view_onclick).performClick();
        assertTrue(activity.isFinishing());
        activity = start(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
