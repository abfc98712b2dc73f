/*
 * Loads the share page's native ad into a given container, and its interstitial, but only when the
 * host activity's canLoadAd allows it. The native ad lives in a static field shared by all hosts,
 * so each new load destroys the one before it. The interstitial belongs to the singleton instance.
 * It is shown as soon as it loads if the host's canShowAd still holds, and closing it calls the
 * host's clearAdView. destroy releases both ads and drops the singleton.
 */
package com.solvelix.ads.setting;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.adnetwork.AdListener;
import com.adnetwork.InterstitialAd;
import com.adnetwork.NativeAd;
import com.solvelix.ads.IAdCondition;
import com.solvelix.ads.NativeAdsFactory;

/**
 * The share page's native ad and interstitial.
 */
public class ShareAds {
    private static NativeAd sNativeAd;
    private static ShareAds sInstance;
    private InterstitialAd mInterstitialAd;

    /**
     * The context is not used; the instance is created on first call.
     */
    public static ShareAds getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareAds();
        }
        return sInstance;
    }

    public static <T extends Activity & IAdCondition> void loadAd(T host, final ViewGroup adRoot,
                                                                  final NativeAdsFactory.AdsListener listener) {
        if (!host.canLoadAd()) {
            return;
        }
        // Only one native ad is kept: the one from an earlier call is destroyed before the new one
        // replaces it.
        if (sNativeAd != null) {
            sNativeAd.destroy();
        }
        final NativeAd ad = new NativeAd(host);
        sNativeAd = ad;
        ad.loadAd(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Old views are removed first, so repeated loads replace the ad instead of
                // stacking ads in the container.
                adRoot.removeAllViews();
                adRoot.addView(ad.getAdView());
                listener.render();
            }

            @Override
            public void onAdClicked() {
                listener.onClicked();
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }

    public <T extends Activity & IAdCondition> void loadInterstitialAd(final T host) {
        if (!host.canLoadAd()) {
            return;
        }
        final InterstitialAd ad = new InterstitialAd(host);
        mInterstitialAd = ad;
        ad.loadAd(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The host is asked again at load time, because its state may have changed while
                // the ad loaded; if it says no, the ad stays loaded but unshown.
                if (host.canShowAd()) {
                    ad.show();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                host.clearAdView();
            }
        });
    }

    public static void destroy() {
        if (sNativeAd != null) {
            sNativeAd.destroy();
            sNativeAd = null;
        }
        if (sInstance != null && sInstance.mInterstitialAd != null) {
            sInstance.mInterstitialAd.destroy();
        }
        // With the singleton dropped, the next getInstance after destroy builds a fresh instance
        // with no interstitial.
        sInstance = null;
    }
}
