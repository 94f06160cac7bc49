// Stand-in for the AdMob SDK (not served by any registry): ads never load.
package com.google.android.gms.ads;

import android.content.Context;

/** An opaque banner size: no ad is ever shown, so nothing reads its dimensions. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width is ignored; the SDK sizes the banner from it.
        return new AdSize();
    }
}
