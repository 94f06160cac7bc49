// Stand-in for the AdMob SDK (not served by any registry): ads never load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner that stays empty: every load is reported to the listener as failed with no fill (3). */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * There is no check that size and unit id were set, whereas the SDK's loadAd() throws then.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }

    public void destroy() {
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
