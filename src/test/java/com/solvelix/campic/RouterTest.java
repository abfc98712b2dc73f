/*
 * Checks that Router resolves route names to activity classes, carries extras onto the built
 * intent, starts it through exec, and gives no intent for an unknown route.
 */
package com.solvelix.campic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvelix.campic.route.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Test
    public void buildFindsTheClassThroughEachModuleAndExecStartsIt() {
        PerfectActivity activity = Robolectric.buildActivity(PerfectActivity.class).setup().get();

        // exec starts the activity; Robolectric records the intent instead of launching it, so the
        // shadow can hand it back.
        Router.getInstance().build("share").putExtra("from", "test").exec(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solvelix.share.ShareActivity", started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));

        // putExtras copies the extras of another intent into the one being built.
        Intent gallery = Router.getInstance().build("gallery")
                .putExtras(new Intent().putExtra("sticker_type", "cat")).getIntent(activity);
        assertEquals("com.solvelix.gallery.GalleryActivity", gallery.getComponent().getClassName());
        assertEquals("cat", gallery.getStringExtra("sticker_type"));

        // An unknown route yields null rather than throwing.
        assertNull(Router.getInstance().build("no/such/page").getIntent(activity));
    }
}
