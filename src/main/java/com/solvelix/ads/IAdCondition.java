/*
 * Lets an ad loader ask its host screen whether ads may load or show.
 */
package com.solvelix.ads;

/**
 * What a screen that hosts ads decides for them.
 */
public interface IAdCondition {
    boolean canLoadAd();

    boolean canShowAd();

    /**
     * Called when the screen's full-screen ad is closed.
     */
    void clearAdView();
}
