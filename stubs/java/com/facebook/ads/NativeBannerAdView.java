// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    private NativeBannerAdView() {
    }

    /** No ad ever loads, so there is nothing to draw: an empty view. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // The ad, type and attributes are ignored.
        return new View(context);
    }
}
