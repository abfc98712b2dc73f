/*
 * Adds nothing to PreviewBaseViewMode; it gives a package the same preview and use flow.
 */
package com.ufotosoft.shop.ui.viewmode;

import android.app.Activity;

import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

public class PreviewCollageExViewMode extends PreviewBaseViewMode {
    public PreviewCollageExViewMode(Activity activity, ShopResourcePackageV2 info) {
        super(activity, info);
    }
}
