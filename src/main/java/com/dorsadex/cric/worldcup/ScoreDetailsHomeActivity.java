/*
 * Shows one match's details in three bottom-navigation tabs: summary, commentary and scorecard.
 * Each tab is a fragment that receives the MatchSummary parcelable from the launching intent under
 * "matchSummaryKey". onCreate picks the ad network through DataRepository, adds a bottom banner,
 * preloads an interstitial when AdUtils allows the "SCORE" slot, and then shows the summary
 * fragment. Switching to commentary or scorecard calls showInterstitial, which shows the preloaded
 * ad only once it has loaded and then records that it was shown. The lifecycle overrides pause,
 * resume and destroy the ad objects of the chosen network.
 */
package com.dorsadex.cric.worldcup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cricket.core.common.BaseActivity;
import app.ads.AdConstants;
import app.ads.AdUtils;
import app.ads.MatchUtils;
import app.commentary.CommentaryFragment;
import app.commentary.MatchSummaryFragment;
import app.commentary.ScorecardFragment;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;
import app.cache.store.KeyValueStore;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

public class ScoreDetailsHomeActivity extends BaseActivity {

    public static final String TAG = ScoreDetailsHomeActivity.class.getSimpleName();
    /**
     * Store handed to DataRepository and AdUtils for the ad provider and interstitial pacing; it
     * is read through getAdHelper, which falls back to a fresh store while this is null.
     */
    public KeyValueStore adHelper;
    /**
     * Set only in onCreate, when the network is ADMOB and pacing allows an ad; otherwise it stays
     * null, which showInterstitial checks.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;
    /**
     * Network chosen in onCreate. Every ad branch calls equals on the enum constant, so a null
     * value matches no branch and no ad code runs.
     */
    public AdNetwork adType;

    // Banner ad, destroyed, paused and resumed with this activity
    public AdView bannerAd;

    public Toolbar toolbar;
    public MatchSummary matchSummary;

    /**
     * Returning true selects the tapped item; returning false keeps the previous tab highlighted.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_summary:
                    toolbar.setTitle(getResources().getString(R.string.summary));
                    // With no match the title still changes, but the old fragment stays in place.
                    if (matchSummary != null) {
                        Fragment matchSummaryFragment = new MatchSummaryFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("matchSummaryKey", matchSummary);
                        matchSummaryFragment.setArguments(args);
                        showFragment(matchSummaryFragment);
                    }
                    return true;
                case R.id.navigation_commentary: {
                    // Commentary is offered only for league codes "icc" and "ipl", in any case.
                    // For a missing match or any other league a toast appears, and false keeps the
                    // current tab selected; for example "IPL" passes and "bbl" is refused.
                    if (matchSummary == null || !("icc".equalsIgnoreCase(matchSummary.getLeagueCode()) ||
                            "ipl".equalsIgnoreCase(matchSummary.getLeagueCode()))) {
                        Toast.makeText(ScoreDetailsHomeActivity.this, getString(R.string.commentary_not_available), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // The interstitial is requested before the fragment swap, so the ad opens over
                    // the newly chosen tab.
                    showInterstitial();

                    Fragment commentaryFragment = new CommentaryFragment();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("matchSummaryKey", matchSummary);
                    commentaryFragment.setArguments(arguments);
                    showFragment(commentaryFragment);
                    toolbar.setTitle(getResources().getString(R.string.commentary));
                    return true;
                }
                case R.id.navigation_scorecard:
                    if (matchSummary != null) {
                        showInterstitial();

                        Fragment scorecardFragment = new ScorecardFragment();
                        Bundle arguments = new Bundle();
                        arguments.putParcelable("matchSummaryKey", matchSummary);
                        scorecardFragment.setArguments(arguments);
                        showFragment(scorecardFragment);
                    }
                    // The title is set even when matchSummary is null and no fragment was shown.
                    toolbar.setTitle(getResources().getString(R.string.scorecard));
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_details_home);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String currentTab = getResources().getString(R.string.summary);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(currentTab);
        }

        // Created before the ad lookups so that getAdHelper returns this shared instance instead
        // of a throwaway one.
        adHelper = new KeyValueStore(this);
        adType = DataRepository.getAdProvider2(getAdHelper());

        // With ads off, the whole outer banner container is hidden, but the interstitial preload
        // below still runs on adType.
        if (!AdConstants.showAds) {
            View bottomOuter = findViewById(R.id.bottom_banner_ad_outer_container);
            bottomOuter.setVisibility(View.GONE);
        } else {
            LinearLayout bottomBannerAdContainer = findViewById(R.id.bottom_banner_ad_container);
            // adType was assigned just above, so this second lookup happens only if getAdProvider2
            // returned null.
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());

            if (!AdNetwork.NONE.equals(adType)) {
                if (AdNetwork.ADMOB.equals(adType)) {
                    // The AdView is kept so the lifecycle methods can pause, resume and destroy
                    // it; the FB native banner below is not stored.
                    bannerAd = AdUtils.addBannerAd(this, TAG, bottomBannerAdContainer,
                            "ca-app-pub-3940256099942544/6300978111",
                            AdSize.BANNER);
                } else if (AdNetwork.FB.equals(adType)) {
                    AdUtils.showNativeBannerAd(this, TAG, bottomBannerAdContainer,
                            "FB_SCORE_BANNER_PLACEMENT_ID",
                            NativeBannerAdView.Type.HEIGHT_50);
                }
            }
        }

        // Any exception while loading an interstitial is reported and swallowed, so the screen
        // still opens.
        try {
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());

            if (!AdNetwork.NONE.equals(adType)) {
                // Loads an ad only when the "SCORE" slot may show one now; showInterstitial checks
                // again before showing.
                boolean allowed = AdUtils.shouldShowInterstitial(getAdHelper(), "SCORE");

                if (allowed) {
                    if (AdNetwork.FB.equals(adType)) {
                        fbInterstitial = AdUtils.loadInterstitialAd(this,
                                "FB_SCORE_INTERSTITIAL_PLACEMENT_ID");
                    } else if (AdNetwork.ADMOB.equals(adType)) {
                        admobInterstitial = AdUtils.loadAdMobInterstitialAd(this,
                                "ca-app-pub-3940256099942544/8691691433");
                    }
                }
            }
        } catch (Exception e) {
            MatchUtils.reportException(TAG, e, "loadInterstitial");
        }

        Intent intent = getIntent();
        // Null when the intent carries no match; each tab then leaves its content unchanged.
        matchSummary = intent.getParcelableExtra("matchSummaryKey");
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        if (matchSummary != null) {
            Fragment matchSummaryFragment = new MatchSummaryFragment();
            Bundle args = new Bundle();
            args.putParcelable("matchSummaryKey", matchSummary);
            matchSummaryFragment.setArguments(args);
            showFragment(matchSummaryFragment);
        }

    }

    /**
     * Replaces whatever fragment sits in frame_container and records the swap on the back stack.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }


    /**
     * Finishes directly instead of popping the back stack, so Back leaves the screen from any tab.
     */
    @Override
    public void onBackPressed() {
          finish();
    }

    @Override
    public void onDestroy() {
        // Releases the ADMOB banner or the FB interstitial, depending on which network was chosen,
        // before the activity is torn down.
        if (AdNetwork.ADMOB.equals(adType)) {
            if (bannerAd != null) bannerAd.destroy();
        }

        if (AdNetwork.FB.equals(adType)) {
            if (fbInterstitial != null) fbInterstitial.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes the activity; every item is reported as handled by
        // returning true.
        if (id == android.R.id.home) {
            finish();
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onPause() {
        // The ADMOB banner pauses before super.onPause and resumes before super.onResume.
        if (AdNetwork.ADMOB.equals(adType)) {
            if (bannerAd != null) bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdNetwork.ADMOB.equals(adType)) {
            if (bannerAd != null) bannerAd.resume();
        }
        super.onResume();
    }

    /**
     * Returns the shared store, or a new unsaved one if onCreate has not set the field yet.
     */
    public KeyValueStore getAdHelper() {
        return adHelper == null ? new KeyValueStore(this) : adHelper;
    }

    /**
     * Shows the preloaded interstitial for the current network when pacing allows and the ad has
     * finished loading, then records the showing so that shouldShowInterstitial can hold back the
     * next one. An ad that has not loaded yet is skipped silently.
     */
    public void showInterstitial() {
        try {
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());
            if (AdNetwork.NONE.equals(adType)) return;

            // bb is reused: it first holds the pacing answer, then whether an ad was actually
            // shown.
            boolean bb = AdUtils.shouldShowInterstitial(getAdHelper(), "SCORE");
            if (!bb) return;
            // Set again only when an ad is actually shown
            bb = false;

            if (AdNetwork.FB.equals(adType)) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    bb = true;
                }
            } else if (AdNetwork.ADMOB.equals(adType)) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    bb = true;
                }
            }
            if (bb) {
                // Recorded only after show(), so a skipped ad does not use up the pacing slot.
                AdUtils.markInterstitialShown(adHelper, "SCORE");
            }
        } catch (Exception e) {
            MatchUtils.reportException(TAG, e, "showInterstitial");
        }
    }
}
