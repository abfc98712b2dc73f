package com.adnetwork;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an ad network's native ad: every request is filled with a plain placeholder view.
 */
public class NativeAd extends InterstitialAd {
    private View mAdView;

    public NativeAd(Context context) {
        super(context);
    }

    @Override
    protected void onFilled() {
        mAdView = placeholder();
    }

    public View getAdView() {
        return mAdView;
    }
}
