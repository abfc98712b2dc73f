/*
 * Holds one route, from "gallery" to GalleryActivity; build returns null for every other path.
 */
package com.solvelix.router;

import com.solvelix.campic.route.IProvider;

import java.util.HashMap;

public class SelfieAnnotationRoute$Builder$gallery implements IProvider {
    private HashMap mMap = new HashMap();

    public SelfieAnnotationRoute$Builder$gallery() {
        mMap.put("gallery", "com.solvelix.gallery.GalleryActivity");
    }

    @Override
    public String build(String path) {
        return mMap != null && !mMap.isEmpty() ? (String) mMap.get(path) : null;
    }
}
