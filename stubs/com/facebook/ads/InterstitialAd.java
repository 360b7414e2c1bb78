/* Stand-in for the ad network's SDK, which is not rebuilt here: only what the screens call. */
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/** Never loads an ad, so the screens always take their no-ad branch. */
public class InterstitialAd implements Ad {
    /**
     * Both arguments are ignored, unlike the SDK, which uses the placement id to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * The flags are ignored and no listener is ever called, unlike the SDK, which reports
     * onAdLoaded or onError.
     */
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
