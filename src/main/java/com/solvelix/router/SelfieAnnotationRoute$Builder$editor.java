/*
 * Maps the three crop route paths to their editor Activity class names; build does an exact lookup
 * and returns null on a miss.
 */
package com.solvelix.router;

import com.solvelix.campic.route.IProvider;

import java.util.HashMap;

public class SelfieAnnotationRoute$Builder$editor implements IProvider {
    private HashMap mMap = new HashMap();

    public SelfieAnnotationRoute$Builder$editor() {
        // "image_fixed_crop" resolves to CropActivity, while both "guideline_" keys resolve to
        // classes in the fixedcrop package.
        mMap.put("image_fixed_crop", "com.ufotosoft.editor.crop.CropActivity");
        mMap.put("guideline_fixed_crop_blur", "com.ufotosoft.editor.fixedcrop.GuidelineFixedCropBlurActivity");
        mMap.put("guideline_fixed_crop", "com.ufotosoft.editor.fixedcrop.GuidelineFixedCropActivity");
    }

    @Override
    public String build(String path) {
        return mMap != null && !mMap.isEmpty() ? (String) mMap.get(path) : null;
    }
}
