package com.adnetwork;

/**
 * Stand-in ad network (see NativeAd): what an ad tells its owner.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdDismissed();
}
