/*
 * Splash screen. It applies the saved day/night mode and starts the SDK of the default ad network.
 * A background thread then deletes expired store entries, waits 300 ms, opens MainActivity and
 * finishes the splash.
 */
package com.dorsadex.cric.worldcup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;

import app.cricket.core.common.BaseActivity;
import app.cricket.league.core.AdsInitListener;
import app.ads.AdConstants;
import app.cricket.ads.AudienceNetworkInitializer;
import app.cricket.lookup.AdNetwork;
import app.cache.store.KeyValueStore;

public class StartActivity extends BaseActivity {

	public static final String TAG = StartActivity.class.getSimpleName();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        SharedPreferences pref = getSharedPreferences("dayNightPref", MODE_PRIVATE);
        // Follows the system setting when no mode has been saved.
        int nightMode = pref.getInt("nightMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(nightMode);

        // Uses the compile-time default network from AdConstants, not the stored provider that the
        // detail screens read through DataRepository.
        AdNetwork adNetwork = AdConstants.defaultAdProvider;
        if (!AdNetwork.NONE.equals(adNetwork)) {
            if (AdNetwork.ADMOB.equals(adNetwork)) {
                MobileAds.initialize(this, new AdsInitListener(this));
            } else if (AdNetwork.FB.equals(adNetwork)) {
                // A failure while starting the FB SDK is ignored, so the splash still moves on.
                try {
                    AudienceNetworkInitializer.initialize2(this);
                } catch (Exception e) {
                }
            }
        }

        final KeyValueStore adHelper = new KeyValueStore(this);

        // Cleanup runs off the main thread. The finally block opens MainActivity even if
        // deleteExpired or the sleep throws.
        Thread launchThread = new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    adHelper.deleteExpired();
                    Thread.sleep(300);
                } catch (Exception e) {
                    Log.e("SPLASH", "" + e.getLocalizedMessage());
                } finally {
                    Intent homeIntent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(homeIntent);

                    // Fades the splash out with activity_exit_alpha as MainActivity opens.
                    overridePendingTransition(-1, R.anim.activity_exit_alpha);
                    StartActivity.this.finish();
                }
            }
        };
        launchThread.start();
    }

}
