/*
 * Adds nothing to PreviewBaseViewMode; it builds the same preview and use button for a package.
 */
package com.ufotosoft.shop.ui.viewmode;

import android.app.Activity;

import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

public class PreviewStickerViewMode extends PreviewBaseViewMode {
    public PreviewStickerViewMode(Activity activity, ShopResourcePackageV2 info) {
        super(activity, info);
    }
}
