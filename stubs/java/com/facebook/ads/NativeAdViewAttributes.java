// Stand-in for the Audience Network SDK (not served by any registry): ads never load.
package com.facebook.ads;

/** Colours for a rendered native ad; nothing is ever rendered, so they are not kept. */
public class NativeAdViewAttributes {
    /**
     * Each setter drops its colour; the SDK's keeps it for rendering.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
