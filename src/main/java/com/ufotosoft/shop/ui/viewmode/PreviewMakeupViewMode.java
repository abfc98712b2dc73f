/*
 * Adds nothing to PreviewBaseViewMode; it shows the same preview and unlock-then-use flow.
 */
package com.ufotosoft.shop.ui.viewmode;

import android.app.Activity;

import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

public class PreviewMakeupViewMode extends PreviewBaseViewMode {
    public PreviewMakeupViewMode(Activity activity, ShopResourcePackageV2 info) {
        super(activity, info);
    }
}
