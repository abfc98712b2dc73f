/*
 * Robolectric tests for ManagerActivity's list of kept shop packages. Packages are seeded in
 * SharedPreferences under sp_key_<category>_<id> keys. open() brings the activity up and returns
 * its ListFragment, and the assertions read and change that fragment's adapter. Each test starts
 * with fresh preferences, so the second one sees an empty list.
 */
package com.solvelix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solvelix.campic.R;
import com.solvelix.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest {
    /**
     * Drives create, start, resume and visible, then returns the fragment in
     * shop_manager_container. The result is null if no fragment is there, and the cast throws
     * ClassCastException if it is not a ListFragment.
     */
    private static ListFragment open() {
        ActivityController<ManagerActivity> controller = Robolectric.buildActivity(ManagerActivity.class).create().start();
        ManagerActivity activity = controller.get();
        // RTL is set after start but before resume, so the LTR the second test finds was applied
        // during resume or visible.
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        controller.resume().visible();
        // Runs work queued on the main looper, such as a pending fragment transaction, before the
        // fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.shop_manager_container);
    }

    @Test
    public void listsTheKeptPackagesAndRemovesOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putObject(context, "sp_key_7_5", PreviewActivityTest.pack("{title:'Cats',category:7}"));
        SharedPreferencesUtil.putObject(context, "sp_key_9_901", PreviewActivityTest.pack("{title:'Grid',category:9}"));
        ListFragment list = open();
        ListAdapter adapter = list.getListAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, list.getListView());
        assertEquals("Cats", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Category 7 is shown with the label "sticker".
        assertEquals("sticker", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());

        // The same adapter object drops to one row, so removal changes its data in place, and the
        // stored preference entry is deleted as well.
        row.findViewById(R.id.btn_remove).performClick();
        assertEquals(1, adapter.getCount());
        assertEquals("Grid", ((TextView) adapter.getView(0, null, list.getListView()).findViewById(R.id.tv_title))
                .getText().toString());
        assertNull(SharedPreferencesUtil.getObject(context, "sp_key_7_5", Object.class));
    }

    @Test
    public void opensEmptyAndLaidOutLeftToRight() {
        ListFragment list = open();
        assertEquals(0, list.getListAdapter().getCount());
        assertEquals(View.LAYOUT_DIRECTION_LTR, list.getActivity().getWindow().getDecorView().getLayoutDirection());
    }
}
