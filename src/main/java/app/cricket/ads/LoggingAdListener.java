package app.cricket.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * onAdFailedToLoad logs the error code and onAdLoaded logs a load message, both at error level
 * under the given tag. The other overrides do nothing.
 */
public class LoggingAdListener extends AdListener {
    public String tag;

    public LoggingAdListener(String tag){
        this.tag = tag;
    }
    @Override
    public void onAdFailedToLoad(int errorCode){
        Log.e(tag, "ErrorCode: " + errorCode);
    }
    @Override
    public void onAdLoaded() { Log.e(tag, "Ad Loaded"); }
    @Override
    public void onAdClicked(){}
    @Override
    public void onAdClosed(){}
    @Override
    public void onAdOpened(){}
    @Override
    public void onAdImpression(){}
}
