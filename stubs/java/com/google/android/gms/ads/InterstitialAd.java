// Stand-in for the AdMob SDK (not served by any registry): ads never load.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loaded: isLoaded() is false and show() does nothing. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
