/* Stand-in for the ad network's SDK, which is not rebuilt here: only what the screens call. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view: it loads nothing, so its listener is never called. */
public class AdView extends View implements Ad {
    /**
     * The placement id and size are dropped, unlike the SDK, which uses them to request and size
     * the ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
