/*
 * Lets a preview ask whether a package is locked, request an unlock that reports a boolean result,
 * and hand the package over for use.
 */
package com.ufotosoft.shop.model;

import com.solvelix.base.OnBoolResultListener;
import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

/**
 * The screen that a shop view mode hands a chosen package to.
 */
public interface ShopResourceJumpListener {
    void onUseResource(ShopResourcePackageV2 info);

    boolean isResourceLocked(ShopResourcePackageV2 info);

    void unLockResource(ShopResourcePackageV2 info, OnBoolResultListener listener);
}
