/*
 * Maps route path strings for the app module to fully qualified Activity class names, so that
 * callers can resolve a path to the class to start. The table is filled once in the constructor,
 * and build looks a path up in it.
 */
package com.solvelix.router;

import com.solvelix.campic.route.IProvider;

import java.util.HashMap;

public class SelfieAnnotationRoute$Builder$app implements IProvider {
    /**
     * A raw map of path to class name that is never changed after construction.
     */
    private HashMap mMap = new HashMap();

    public SelfieAnnotationRoute$Builder$app() {
        mMap.put("simple", "com.solvelix.campic.simple.MakeupActivity");
        mMap.put("editor", "com.solvelix.campic.editor.advance.EditorActivity");
        mMap.put("webview", "com.solvelix.event.WebActivity");
        mMap.put("shop", "com.solvelix.shop.ShopActivity");
        mMap.put("bcthomepage", "com.solvelix.beautycontest.HomePageActivity");
        mMap.put("makePoint", "com.solvelix.point.ui.MakePointActivity");
        // Keys are matched as whole strings, so "web/share" is a single key and not a nested path.
        mMap.put("web/share", "com.solvelix.share.WebShareActivity");
        mMap.put("main", "com.solvelix.campic.PerfectActivity");
        mMap.put("subsribeact", "com.solvelix.campic.subscribe.SubscribeActivity");
        mMap.put("preedit", "com.solvelix.campic.editor.PreEditorActivity");
        mMap.put("SettingWebActivity", "com.solvelix.campic.setting.SettingWebActivity");
        mMap.put("personalworklist", "com.solvelix.beautycontest.PersonalWorkActivity");
        mMap.put("share", "com.solvelix.share.ShareActivity");
        mMap.put("camera", "com.solvelix.campic.camera.CameraActivity");
    }

    @Override
    public String build(String path) {
        // Lookups are exact and case-sensitive: build("main") returns
        // "com.solvelix.campic.PerfectActivity", while build("Main") or any unlisted path returns
        // null.
        return mMap != null && !mMap.isEmpty() ? (String) mMap.get(path) : null;
    }
}
