/*
 * Completion callback for Mobile Ads SDK initialization. Its only effect is one debug log line,
 * built by AdUtils.toDebugString from the status it receives.
 */
package app.cricket.league.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdUtils;

/**
 * Logs the adapter states once the ad SDK has finished initializing.
 */
public class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * The log tag is the simple class name, so these lines can be filtered by AdsInitListener.
     */
    public static final String TAG = AdsInitListener.class.getSimpleName();

    public AdsInitListener(Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d(TAG, AdUtils.toDebugString(status));
    }
}
