/*
 * Static helpers for two ad SDKs: Google Mobile Ads banners and interstitials, and Facebook
 * Audience Network native banners and interstitials. Each load method builds the ad object and
 * starts its request before returning. Banners are attached to a LinearLayout that the caller
 * supplies. shouldShowInterstitial and markInterstitialShown share per-ad timestamps in a
 * KeyValueStore under LAST_INTERSTITIAL_AD_ plus the ad name, so callers check, show, then mark.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.cache.store.KeyValueStore;
import app.cricket.ads.LoggingAdListener;
import app.remote.DataRepository;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dorsadex.cric.worldcup.model.appmodel.Init;

import java.util.Calendar;
import java.util.Map;

public class AdUtils {

    /**
     * Emits one "key :: value" line per entry of status.getAdapterStatusMap(). A null status gives
     * "null", and any exception while reading gives "".
     */
    public static String toDebugString(InitializationStatus status) {
        try {
            if (status == null) return "null";

            StringBuilder sb = new StringBuilder();

            for (Map.Entry<String, AdapterStatus> entry : status.getAdapterStatusMap().entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue().getDescription();
                sb.append(k)
                        .append(" :: ")
                        .append(v)
                        .append("\n");
            }

            return sb.toString();
        } catch (Exception e) {}

        return "";
    }

    /**
     * Passes the screen width in dp to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize. A null
     * activity or any failure while measuring returns AdSize.BANNER.
     */
    public static AdSize getAdSize(Activity activity) {

        try {
            if(activity == null) return AdSize.BANNER;

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density  = outMetrics.density;
            int adWidth  = (int) (widthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        } catch (Exception e) {
            return AdSize.BANNER;
        }

    }

    /**
     * Returns false when no cached Init exists, or when adName is TEAM or SCORE and that ad's Init
     * flag is not "Y"; other names skip these flags. Any exception, such as a non-numeric stored
     * timestamp, falls through to true.
     */
    public static boolean shouldShowInterstitial(KeyValueStore store, String adName) {
        try {
            Init init = DataRepository.getCachedInit(store);
            if(init == null) return false;

            if("TEAM".equals(adName) && !"Y".equals(init.getShowFSAdTeams())) return false;
            if("SCORE".equals(adName) && !"Y".equals(init.getShowFSAdScore())) return false;

            String lastShownTimeStr = store.getValue("LAST_INTERSTITIAL_AD_" + adName);
            String delayStr = store.getValue("INTERSTITIAL_AD_RELOAD");

            // Ten minutes in millis, used unless INTERSTITIAL_AD_RELOAD holds a numeric value.
            long delay = 600000;
            if(delayStr != null && MatchUtils.isNumeric(delayStr)) {
                delay = Long.parseLong(delayStr);
            }

            if(lastShownTimeStr != null) {
                long lastShownTime = Long.parseLong(lastShownTimeStr);
                long currentDate = Calendar.getInstance().getTimeInMillis();
                // The test is strictly greater: a mark at 1,000,000 and a current time of
                // 1,700,000 give 700000 > 600000, so true, while a gap of exactly the delay gives
                // false.
                return  (currentDate - lastShownTime) > delay;
            } else {
                // An ad never marked by markInterstitialShown may show at once.
                return true;
            }

        } catch(Exception e) {

        }
        return true;
    }

    /**
     * Builds a Google banner with the given size and unit id, appends it to container, then starts
     * the request; the view is returned so the caller keeps a reference to it.
     */
    public static AdView addBannerAd(Context context, String tag, LinearLayout container, String mAdUnitId, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(mAdUnitId);
        adView.setAdListener(new LoggingAdListener(tag));
        container.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Builds a Facebook interstitial for the unit id and starts loading it before returning; no
     * listener is attached here.
     */
    public static InterstitialAd loadInterstitialAd(Context context, String mAdUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context, mAdUnitId);
        interstitialAd.loadAd();
        return interstitialAd;
    }

    /**
     * Loads a Facebook native banner and appends its rendered view to container only when
     * onAdLoaded fires, so a failed load adds nothing. Colours follow MatchUtils.isDarkMode at
     * call time: grey with white text in dark mode, otherwise a fixed button colour with white
     * button text. Set-up errors are reported under tag as loadNativeAd.
     */
    public static void showNativeBannerAd(Context context, String tag, LinearLayout container, String mAdUnitId, NativeBannerAdView.Type type) {
        try {
            NativeAdViewAttributes viewAttributes;
            if(MatchUtils.isDarkMode(context)) {
                viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.DKGRAY)
                        .setTitleTextColor(Color.WHITE)
                        .setButtonColor(Color.BLACK)
                        .setButtonBorderColor(Color.LTGRAY)
                        .setButtonTextColor(Color.LTGRAY)
                        .setDescriptionTextColor(Color.WHITE);
            } else {
                viewAttributes = new NativeAdViewAttributes().setButtonColor(0xFF004ECB).setButtonTextColor(Color.WHITE);
            }

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, mAdUnitId);

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Renders the loaded nativeBannerAd captured from the enclosing method; a
                        // rendering failure is caught and reported under tag.
                        container.addView(NativeBannerAdView.render(context, nativeBannerAd, type, viewAttributes));
                    } catch (Exception e) {
                        MatchUtils.reportException(tag, e, "showNativeAd.onAdLoaded");
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            // Request an ad
            nativeBannerAd.loadAd();


        } catch (Exception e) {
            MatchUtils.reportException(tag, e, "loadNativeAd");
        }
    }

    /**
     * Google's InterstitialAd is written out in full because the Facebook InterstitialAd is
     * imported under the same simple name.
     */
    public static com.google.android.gms.ads.InterstitialAd loadAdMobInterstitialAd(Context context, String adUnitId) {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        return interstitialAd;
    }

    /**
     * Writes the current epoch millis under the key that shouldShowInterstitial reads, which
     * restarts the reload delay for this ad name.
     */
    public static void markInterstitialShown(KeyValueStore store, String adName) {
        long currentDate = Calendar.getInstance().getTimeInMillis();
        store.saveValue("LAST_INTERSTITIAL_AD_" + adName,  String.valueOf(currentDate), 4000000000L);
    }
}
