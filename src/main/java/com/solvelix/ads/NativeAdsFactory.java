/*
 * Holds the callback interface through which a placed native ad reports back to its caller.
 */
package com.solvelix.ads;

public class NativeAdsFactory {
    public interface AdsListener {
        /**
         * The native ad has been put into its container.
         */
        void render();

        void onClicked();
    }
}
