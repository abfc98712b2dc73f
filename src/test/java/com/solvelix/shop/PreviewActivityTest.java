/*
 * Robolectric tests for PreviewActivity, launched through start() with the category, package id,
 * optional package and from-push extras. They check the order in which the screen finds its
 * package: the intent extra, then the SharedPreferences cache, then the loopback ShopServer. They
 * also check the cases where it finishes at once and the result intent that the use button sets.
 */
package com.solvelix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvelix.TestSupport;
import com.solvelix.campic.GalleryCollageActivity;
import com.solvelix.campic.R;
import com.solvelix.campic.camera.CameraActivity;
import com.solvelix.util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;
import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Gson's fromJson on a string reads leniently, so the single-quoted JSON with unquoted names
     * in these tests parses, and fields that are left out keep their defaults.
     */
    static ShopResourcePackageV2 pack(String json) {
        return new Gson().fromJson(json, ShopResourcePackageV2.class);
    }

    private static PreviewActivity start(int category, int id, ShopResourcePackageV2 info, boolean fromPush) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("packageCategoryId", category).putExtra("packageId", id)
                .putExtra("mShopResourcePackageV2", info).putExtra("extra_key_shop_from_push", fromPush);
        // setup() runs the whole start-up through visible. The activity is returned even if it has
        // already called finish, which the closing tests rely on.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static String title(Activity activity) {
        TextView title = activity.findViewById(R.id.tv_title);
        // Gives null when tv_title is not in the view hierarchy, so polling can call this before
        // the screen shows anything.
        return title == null ? null : title.getText().toString();
    }

    private static ShopResourcePackageV2 cached(String key) {
        return SharedPreferencesUtil.getObject(RuntimeEnvironment.getApplication(), key, ShopResourcePackageV2.class);
    }

    @Test
    public void packageComesFromTheIntentThenTheCacheThenTheServer() throws Exception {
        // This package has no category, yet it is cached under sp_key_7_5 with category 7, so the
        // screen stores it with the category from the extra. The next start, with no package
        // extra, reads its title from that cache.
        start(7, 5, pack("{title:'Cats',eventname:'cat'}"), false);
        assertEquals(7, cached("sp_key_7_5").getCategory());
        assertEquals("Cats", title(start(7, 5, null, false)));

        // The fetch only reaches this server if the activity requests port 8765 on loopback.
        // finally stops the server at once, so the port is freed even when an assertion fails.
        HttpServer server = ShopServer.start(8765, "stubs/shopserver/packages.json");
        try {
            PreviewActivity fetched = start(4, 1203, null, false);
            // The package arrives asynchronously, so the test polls for the title instead of
            // checking it right after setup.
            TestSupport.waitUntil(() -> "Retro".equals(title(fetched)));
            assertEquals("Warm film tones", ((TextView) fetched.findViewById(R.id.tv_description)).getText().toString());
            assertEquals(4, cached("sp_key_4_1203").getCategory());

            // An id missing from packages.json gets code 404, and the screen then closes.
            PreviewActivity unknown = start(4, 4040, null, false);
            TestSupport.waitUntil(unknown::isFinishing);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void screenClosesWithoutACategoryOrPackageOrForAFilterWithoutEventName() {
        // In order: category -1, package -1, category 4 with no eventname and category 12 with no
        // eventname each finish during setup.
        assertTrue(start(-1, 5, pack("{title:'Cats'}"), false).isFinishing());
        assertTrue(start(4, -1, null, false).isFinishing());
        assertTrue(start(4, 6, pack("{title:'Plain'}"), false).isFinishing());
        assertTrue(start(12, 6, pack("{title:'Other'}"), false).isFinishing());
    }

    @Test
    public void useReturnsThePackage() {
        PreviewActivity activity = start(16, 8, pack("{title:'Glam',eventname:'glam'}"), false);
        activity.findViewById(R.id.btn_use).performClick();
        assertTrue(activity.isFinishing());
        // A normal use finishes with RESULT_OK and hands the package back as a Serializable extra.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("key_use_shop_resource_ornot", false));
        assertEquals("Glam", ((ShopResourcePackageV2) result.getSerializableExtra("key_use_shop_resource_package")).getTitle());
    }

    @Test
    public void useFromPushReturnsTheIntentOfTheScreenThatUsesIt() {
        // With the from-push flag, the result names the screen that applies the package. For
        // category 4 that is CameraActivity, and last_filter_index 1 is also written to
        // camera_config. For category 9 it is GalleryCollageActivity.
        PreviewActivity filter = start(4, 1203, pack("{title:'Retro',eventname:'retro'}"), true);
        filter.findViewById(R.id.btn_use).performClick();
        Intent camera = shadowOf(filter).getResultIntent();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("shopNewFilterEn", false));
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("camera_config", Context.MODE_PRIVATE)
                .getInt("last_filter_index", -1));

        PreviewActivity collage = start(9, 901, pack("{title:'Grid',description:'{\"en\":\"9 photos in one\"}'}"), true);
        collage.findViewById(R.id.btn_use).performClick();
        Intent gallery = shadowOf(collage).getResultIntent();
        assertEquals(GalleryCollageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(9, gallery.getIntExtra("the_number_of_collage_limit", 0));
        assertEquals(9, gallery.getIntExtra("packageCategoryId", 0));
    }
}
