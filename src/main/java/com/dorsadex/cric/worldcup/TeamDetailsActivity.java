/*
 * Shows one team in three bottom-navigation tabs: info, players and fixtures. Each tab is a
 * fragment built from the intent's "TEAM_ID", and the players and fixtures tabs also get
 * "TEAM_NAME". Ads follow the same pattern as the match screen, under the "TEAM" pacing slot.
 * onCreate chooses the network, adds a banner, preloads an interstitial and shows the info
 * fragment. Leaving the info tab calls showInterstitial. onCreate also counts visits in the
 * "apprater" preferences and shows a rating dialog after 7 visits and 7 days.
 */
package com.dorsadex.cric.worldcup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cricket.core.common.BaseActivity;
import app.ads.AdConstants;
import app.ads.AdUtils;
import app.ads.DontShowAgainListener;
import app.ads.FirstLaunchDateListener;
import app.ads.MatchUtils;
import app.ads.RateAppClickListener;
import app.commentary.TeamFixturesFragment;
import app.commentary.TeamInfoFragment;
import app.commentary.TeamPlayersFragment;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;
import app.cache.store.KeyValueStore;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class TeamDetailsActivity extends BaseActivity {

    public static final String TAG = TeamDetailsActivity.class.getSimpleName();
    public Toolbar toolbar;
    /**
     * Both values come from intent extras and may be null; they are passed to the fragments as
     * they are.
     */
    public String teamName;
    public String teamId;
    public KeyValueStore adHelper;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;
    /**
     * Null until onCreate assigns it; the null-first equals checks let a null value match no ad
     * branch.
     */
    public AdNetwork adType;

    // Banner ad, destroyed, paused and resumed with this activity
    public AdView bannerAd;

    /**
     * Returning true selects the tapped item, and false keeps the previous tab highlighted.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // The info tab shows no interstitial; the players and fixtures tabs request one
                // before the fragment swap.
                case R.id.navigation_summary: {
                    Fragment fragment = new TeamInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("TEAM_ID", teamId);
                    fragment.setArguments(bundle);
                    setTitleInToolbar(getString(R.string.summary));
                    showFragment(fragment);
                    return true;
                }
                case R.id.navigation_players: {
                    showInterstitial();
                    Fragment fragment = new TeamPlayersFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("TEAM_ID", teamId);
                    bundle.putString("TEAM_NAME", teamName);
                    fragment.setArguments(bundle);
                    setTitleInToolbar(getString(R.string.players));
                    showFragment(fragment);
                    return true;
                }
                case R.id.navigation_fixtures: {
                    showInterstitial();
                    Fragment fragment = new TeamFixturesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("TEAM_ID", teamId);
                    bundle.putString("TEAM_NAME", teamName);
                    fragment.setArguments(bundle);
                    // The fixtures tab takes its title from R.string.match.
                    setTitleInToolbar(getString(R.string.match));
                    showFragment(fragment);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        Intent intent = getIntent();
        teamId = intent.getStringExtra("TEAM_ID");
        teamName = intent.getStringExtra("TEAM_NAME");

        // Created before any ad lookup, so getAdHelper returns this shared store.
        if (adHelper == null) adHelper = new KeyValueStore(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adType = DataRepository.getAdProvider2(getAdHelper());

        // With ads off, the banner container is hidden, while the interstitial preload below still
        // depends only on adType.
        if (!AdConstants.showAds) {
            View bottomOuter = findViewById(R.id.bottom_banner_ad_outer_container);
            bottomOuter.setVisibility(View.GONE);
        } else {
            LinearLayout bottomBannerAdContainer = findViewById(R.id.bottom_banner_ad_container);
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());

            if (!AdNetwork.NONE.equals(adType)) {
                if (AdNetwork.ADMOB.equals(adType)) {
                    // The AdView is kept for the lifecycle methods; the FB native banner is not
                    // stored.
                    bannerAd = AdUtils.addBannerAd(this, TAG, bottomBannerAdContainer,
                            "ca-app-pub-3940256099942544/6300978111",
                            AdSize.BANNER);
                } else if (AdNetwork.FB.equals(adType)) {
                    AdUtils.showNativeBannerAd(this, TAG, bottomBannerAdContainer,
                            "FB_TEAM_BANNER_PLACEMENT_ID",
                            NativeBannerAdView.Type.HEIGHT_50);
                }
            }
        }

        // An exception while loading the interstitial is reported and swallowed, so the screen
        // still opens.
        try {
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());

            if (!AdNetwork.NONE.equals(adType)) {
                // Preloads only when the "TEAM" slot may show an ad now; showInterstitial checks
                // again before showing.
                boolean allowed = AdUtils.shouldShowInterstitial(getAdHelper(), "TEAM");

                if (allowed) {
                    if (AdNetwork.FB.equals(adType)) {
                        fbInterstitial = AdUtils.loadInterstitialAd(this,
                                "FB_TEAM_INTERSTITIAL_PLACEMENT_ID");
                    } else if (AdNetwork.ADMOB.equals(adType)) {
                        admobInterstitial = AdUtils.loadAdMobInterstitialAd(this,
                                "ca-app-pub-3940256099942544/8691691433");
                    }
                }
            }
        } catch (Exception e) {
            MatchUtils.reportException(TAG, e, "loadInterstitial");
        }

        BottomNavigationView navigation = findViewById(R.id.nav_view_team);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        String currentTab = getString(R.string.summary);
        // Runs after the toolbar was found, so setTitleInToolbar does apply the title.
        setTitleInToolbar(currentTab);

        Fragment teamInfoFragment = new TeamInfoFragment();
        Bundle args = new Bundle();
        args.putString("TEAM_ID", teamId);
        teamInfoFragment.setArguments(args);
        // The info fragment is shown at start even when teamId is null.
        showFragment(teamInfoFragment);

        //App rate prompt after enough launches and days
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // Once "dontshowagain" is set, counting stops and onCreate ends here.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // Each visit to this screen adds one, starting from 0 when the key is missing.
        editor.putLong("launch_count", launch_count);
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // The first counted visit stores the current time as the first-launch date.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // The prompt needs both at least 7 visits and 7 days since the first one; 7*24*60*60*1000
        // is 604,800,000 ms, which fits in an int. For example, the 7th visit on day 3 shows
        // nothing, while a visit on day 8 does show the dialog.
        if (launch_count >= 7) {
            if (System.currentTimeMillis() >= date_firstLaunch + (7 * 24 * 60 * 60 * 1000)) { //7 days
                // The three button listeners get the same editor, so each writes its choice
                // through it.
                AlertDialog.Builder dialog =
                        new MaterialAlertDialogBuilder(this)
                                .setTitle("Please Rate")
                                .setMessage("If you are enjoying our app, please take a moment to rate it. Thanks for your support!")
                                .setPositiveButton("Rate Now", new RateAppClickListener(editor, this))
                                .setPositiveButtonIcon(ContextCompat.getDrawable(this, R.drawable.ic_star_rate_white_18dp))
                                .setNeutralButton("Remind Later", new FirstLaunchDateListener(editor))
                                .setNegativeButton("No Thanks", new DontShowAgainListener(editor))
                                .setIcon(R.drawable.ic_info_24dp);
                dialog.show();
            }
        }
        // Saves the new count and first-launch date whether or not the dialog appeared; apply
        // writes in the background.
        editor.apply();

    }

    /**
     * Replaces the fragment in frame_container_teams and records the swap on the back stack.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container_teams, fragment)
                .addToBackStack(null)
                .commit();
    }


    /**
     * Finishes at once, so Back leaves the screen from any tab instead of stepping back through
     * the fragments.
     */
    @Override
    public void onBackPressed() {
          finish();
    }

    /**
     * Releases the ADMOB banner or the FB interstitial, depending on the chosen network, before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (AdNetwork.ADMOB.equals(adType)) {
            if (bannerAd != null) bannerAd.destroy();
        }

        if (AdNetwork.FB.equals(adType)) {
            if (fbInterstitial != null) fbInterstitial.destroy();
        }
        super.onDestroy();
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
     * Returns the shared store, or a new unsaved one while the field is still null.
     */
    public KeyValueStore getAdHelper() {
        return adHelper == null ? new KeyValueStore(this) : adHelper;
    }

    /**
     * Shows the preloaded interstitial when the "TEAM" slot allows it and the ad has loaded, then
     * records the showing for pacing. An ad that is not ready is skipped silently, and exceptions
     * are reported.
     */
    public void showInterstitial() {
        try {
            if (adType == null) adType = DataRepository.getAdProvider2(getAdHelper());
            if (AdNetwork.NONE.equals(adType)) return;

            // bb first holds the pacing answer and is then reused to mean that an ad was shown.
            boolean bb = AdUtils.shouldShowInterstitial(getAdHelper(), "TEAM");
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
                AdUtils.markInterstitialShown(adHelper, "TEAM");
            }
        } catch (Exception e) {
            MatchUtils.reportException(TAG, e, "showInterstitial");
        }
    }

    /**
     * Sets the activity title, which the support action bar shows, but only once the toolbar has
     * been found; earlier calls are ignored.
     */
    private void setTitleInToolbar(String title) {
        if (toolbar != null) setTitle(title);
    }
}
