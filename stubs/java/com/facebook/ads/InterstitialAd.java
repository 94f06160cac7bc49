// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

import android.content.Context;

/** Never loaded: isAdLoaded() is false and show() does nothing. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Fetches nothing, unlike the SDK's loadAd().
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
