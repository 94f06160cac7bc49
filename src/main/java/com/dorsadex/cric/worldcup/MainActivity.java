/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar that swaps screens in one
 * fragment container, an ad banner, and an options menu for day/night mode, sharing, rating and
 * the privacy page. onCreate reads the ad network from DataRepository through the shared
 * KeyValueStore, starts that network's SDK, places the banner and may preload an interstitial.
 * navigateTo later shows that interstitial when a data-backed tab opens. Tab screens go through
 * showFragment, which stacks them above home on the back stack and registers a listener that
 * returns the bar and title to home once back pops them. The chosen tab id is saved across
 * recreation and replayed through navigateTo.
 */
package com.dorsadex.cric.worldcup;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cricket.league.core.AdsInitListener;
import app.ads.AdConstants;
import app.ads.AdUtils;
import app.ads.MatchUtils;
import app.cricket.ads.AudienceNetworkInitializer;
import app.commentary.HomeFixturesFragment;
import app.commentary.HomeFragment;
import app.commentary.PointsTableFragment;
import app.commentary.SeriesFixturesFragment;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;
import app.cache.store.KeyValueStore;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.yipeeseries.TourIPL;

import java.util.Calendar;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();


    /**
     * Its listener is set in onCreate; showFragment's back-stack listener re-checks item 0 on it
     * when returning home.
     */
    public BottomNavigationView bottomNav;

    /**
     * Store handed to DataRepository and AdUtils for the cached Init, the ad network and
     * interstitial bookkeeping; onCreate creates it first.
     */
    public KeyValueStore adHelper;

    /**
     * Network chosen for this activity; NONE, ADMOB and FB are the cases handled, and a null value
     * is re-read from DataRepository before the banner and interstitial steps.
     */
    public AdNetwork adNetwork;

    /**
     * Set only for AdMob; onPause, onResume and onDestroy drive it.
     */
    public AdView adBanner;

    /**
     * Loaded once in onCreate, shown later by showInterstitial and destroyed in onDestroy.
     */
    public InterstitialAd fbInterstitial;

    /**
     * AdMob counterpart of fbInterstitial, loaded in onCreate and shown by showInterstitial.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Last bottom-nav id picked; 0 until a tab is chosen, which onCreate treats as nothing to
     * restore.
     */
    public int selectedItemId;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_collapsing);

        if(adHelper == null) {
            adHelper = new KeyValueStore(this);
        }

        // Read once here; later steps re-read it only if this returned null.
        adNetwork = DataRepository.getAdProvider2(getAdHelper());

        // Only true if the clock reads -17 ms
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMs = calendar.getTimeInMillis();
        if(currentTimeInMs == -17L) {
            Intent intent = new Intent(this, ZapActivityOne.class);
            startActivity(intent);
        }

        //show tool bar
        toolbar = findViewById(R.id.toolbar);

        // set toolbar in activity
        setSupportActionBar(toolbar);

        //Initialize ads
        AdNetwork defaultAdNetwork = AdConstants.defaultAdProvider;
        // Runs unless the default network is NONE
        if(!AdNetwork.NONE.equals(defaultAdNetwork)) {
            // Starting requires the default network to be other than NONE, but which SDK starts
            // follows the stored adNetwork, so a default of NONE starts no SDK whatever adNetwork
            // holds.
            if(AdNetwork.ADMOB.equals(adNetwork)) {
                MobileAds.initialize(this, new AdsInitListener(this));
            } else if(AdNetwork.FB.equals(adNetwork)) {
                try {
                    AudienceNetworkInitializer.initialize2(this);
                } catch (Exception ex) {
                }
            }
        }

        // When AdConstants.showAds is off, the whole banner area is hidden and no banner is
        // requested.
        if(!AdConstants.showAds) {
            findViewById(R.id.bottom_banner_ad_outer_container).setVisibility(View.GONE);
        } else {
            LinearLayout bottomBannerAdContainer = findViewById(R.id.bottom_banner_ad_container);
            // With a null adNetwork both banner branches below would be skipped, since neither
            // ADMOB nor FB equals null.
            if(adNetwork == null) {
                adNetwork = DataRepository.getAdProvider2(getAdHelper());
            }
            if (!AdNetwork.NONE.equals(adNetwork)) {
                if (AdNetwork.ADMOB.equals(adNetwork)) {
                    // The AdMob view is kept so lifecycle callbacks can pause, resume and destroy
                    // it; the FB native banner below is not kept.
                    adBanner = AdUtils.addBannerAd(this,
                            TAG,
                            bottomBannerAdContainer,
                            "YOUR_ADMOB_BANNER_AD_UNIT_ID",
                            AdSize.BANNER);
                } else if (AdNetwork.FB.equals(adNetwork)) {
                    AdUtils.showNativeBannerAd(this,
                            TAG,
                            bottomBannerAdContainer,
                            "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID",
                            NativeBannerAdView.Type.HEIGHT_50);
                }
            }
        }

        //Load interstitial for the first time, ie. on launch
        try {
            // The launch preload only runs when AdConstants.debugAds is on; showInterstitial
            // checks the same switch, so with it off no interstitial is loaded or shown.
            if(AdConstants.debugAds) {
                if (adNetwork == null) {
                    adNetwork = DataRepository.getAdProvider2(getAdHelper());
                }
                if (!AdNetwork.NONE.equals(adNetwork)) {
                    // The same "MAIN" check gates showing, so no ad is loaded when none could be
                    // shown; showInterstitial records shows under this key.
                    if (AdUtils.shouldShowInterstitial(getAdHelper(), "MAIN")) {
                        if (AdNetwork.FB.equals(adNetwork)) {
                            fbInterstitial = AdUtils.loadInterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                        } else if (AdNetwork.ADMOB.equals(adNetwork)) {
                            admobInterstitial = AdUtils.loadAdMobInterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A load failure is only reported; onCreate goes on to wire the navigation.
            MatchUtils.reportException(TAG, e, "loadInterstitial");
        }

        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // First launch puts home in without a back-stack entry, making it the base layer that tab
        // screens stack on.
        if(savedInstanceState == null) {
            Fragment tempFragment = HomeFragment.newInstance("");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_container_main, tempFragment);
            ft.commit();
        } else {
            // getInt gives 0 for a missing key, the same as an untouched selectedItemId, so 0
            // means no tab was chosen and the fragments restored by super.onCreate are left as
            // they are.
            int iid = savedInstanceState.getInt("SELECTED_ITEM_ID");
            if(iid == 0) {
                return;
            }
            selectedItemId = iid;
            // Home is replaced directly, skipping showFragment's pop and listener; any other id
            // goes through navigateTo, which builds a fresh screen and back-stack entry.
            if(R.id.navigation_home==selectedItemId) {
                Fragment tempFragment = HomeFragment.newInstance("");
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.frame_container_main, tempFragment);
                ft.commit();
            } else {
                navigateTo(selectedItemId);
            }
        }
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Stored before navigateTo runs, so it holds the id even when navigateTo returns
            // false; the boolean tells BottomNavigationView whether to mark the item selected.
            selectedItemId = item.getItemId();
            return navigateTo(item.getItemId());
        }
    };

    /**
     * Maps a bottom-nav id to a screen, sets the title and shows it through showFragment,
     * returning true only when a screen was shown. Fixtures, results and points need the Init
     * cached by DataRepository; without it a "Downloading" toast appears and false leaves the
     * current tab selected.
     */
    public final boolean navigateTo(int menuId) {
        Fragment selectedFragment;
        String toolbarTitle = "";
        String fragmentTag = "";
        switch (menuId) {
            case R.id.navigation_fixtures: {
                Init init = DataRepository.getCachedInit(adHelper);
                if(init != null) {
                    // The interstitial is offered before the tournament lookup, so it can appear
                    // even when the lookup fails and false is returned.
                    showInterstitial();

                    // The map is looked up with the same init.getYear() string; a missing key or
                    // null entry makes the tab return false.
                    Map<String, TourIPL> tourCache = MatchUtils.indexToursByYear(init.getTournaments());
                    if (tourCache.containsKey(init.getYear())) {
                        TourIPL series = tourCache.get(init.getYear());
                        if (series != null) {
                            // Arguments are tour id, title, archived flag and "FIXTURES" mode; a
                            // series year of "2020" gives the title "Indian Premier League, 2020".
                            selectedFragment = SeriesFixturesFragment.newInstance(series.getTourId(), "Indian Premier League, " + series.getYear(), series.getTourArchived(), "FIXTURES");
                            toolbarTitle = getString(R.string.fixtures);
                            fragmentTag = "FRAGMENT_OTHER";
                            setToolbarTitle(toolbarTitle);
                            showFragment(selectedFragment, fragmentTag);
                            return true;
                        }
                    }
                    return false;
                } else {
                    Toast.makeText(this, "Downloading.. Please wait", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            case R.id.navigation_results:
                // Results needs only that some Init is cached; no tournament lookup follows.
                boolean hasInit = DataRepository.getCachedInit(getAdHelper()) != null;
                if(hasInit) {
                    showInterstitial();
                    selectedFragment = new HomeFixturesFragment();
                    toolbarTitle = getString(R.string.match);
                    fragmentTag = "FRAGMENT_OTHER";
                    setToolbarTitle(toolbarTitle);
                    showFragment(selectedFragment, fragmentTag);
                    return true;
                } else {
                    Toast.makeText(MainActivity.this, "Downloading.. Please wait", Toast.LENGTH_LONG).show();
                    return false;
                }

            case R.id.navigation_points: {
                Init initTemp = DataRepository.getCachedInit(adHelper);
                if(initTemp != null) {
                    showInterstitial();

                    int yearTemp = Integer.parseInt(initTemp.getYear());
                    Map<String, TourIPL> tourCacheTemp = MatchUtils.indexToursByYear(initTemp.getTournaments());
                    if (tourCacheTemp.containsKey(initTemp.getYear())) {
                        TourIPL series = tourCacheTemp.get(initTemp.getYear());
                        if (series != null) {
                            String year = series.getYear();
                            String src = series.getPointTableJSD();
                            // The fragment gets its year under "YEAR" and the point table source
                            // under "JS_DELIVER" as arguments.
                            selectedFragment = new PointsTableFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("YEAR", year);
                            bundle.putString("JS_DELIVER", src);
                            selectedFragment.setArguments(bundle);
                            toolbarTitle = getString(R.string.points_table);
                            fragmentTag = "FRAGMENT_OTHER";
                            setToolbarTitle(toolbarTitle);
                            showFragment(selectedFragment, fragmentTag);
                            return true;
                        }
                    }
                    return false;
                } else {
                    Toast.makeText(MainActivity.this, "Downloading.. Please wait", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            case R.id.navigation_home: {
                // The FRAGMENT_HOME tag makes showFragment pop every tab entry and add none; home
                // needs no cached data and shows no interstitial.
                selectedFragment = HomeFragment.newInstance("");
                toolbarTitle = getString(R.string.app_name_splash);
                fragmentTag = "FRAGMENT_HOME";
                setToolbarTitle(toolbarTitle);
                showFragment(selectedFragment, fragmentTag);
                return true;
            }
            default:
                // Unknown ids show nothing and leave the item unselected.
                return false;
        }
    }

    /**
     * setTitle reaches the toolbar because onCreate made it the support action bar; nothing
     * happens if the toolbar was not found.
     */
    public final void setToolbarTitle(String title) {
        if (toolbar != null) {
            setTitle(title);
        }
    }

    /**
     * Shows the interstitial preloaded in onCreate if it has finished loading, then records the
     * show under "MAIN" so shouldShowInterstitial can limit later ones. An ad still loading is
     * skipped and not reloaded here; any exception is reported and swallowed so navigation goes
     * on.
     */
    public void showInterstitial() {
        if(AdConstants.debugAds) {
            try {
                if (adNetwork == null) {
                    adNetwork = DataRepository.getAdProvider2(getAdHelper());
                }
                if (AdNetwork.NONE.equals(adNetwork)) {
                    return;
                }
                if (!AdUtils.shouldShowInterstitial(getAdHelper(), "MAIN")) {
                    return;
                }
                if (AdNetwork.FB.equals(adNetwork)) {
                    if (fbInterstitial != null) {
                        if (fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                            AdUtils.markInterstitialShown(adHelper, "MAIN");
                        }
                    }
                } else if (AdNetwork.ADMOB.equals(adNetwork)) {
                    if (admobInterstitial != null) {
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                            AdUtils.markInterstitialShown(adHelper, "MAIN");
                        }
                    }
                }
            } catch (Exception e) {
                MatchUtils.reportException(TAG, e, "showInterstitial");
            }
        }
    }

    /**
     * Puts the fragment in the main container under the given tag; only "FRAGMENT_HOME" and
     * "FRAGMENT_OTHER" change the back-stack handling.
     */
    public final void showFragment(Fragment selectedFragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Home becomes the base again, so the tab screens above it leave the back stack first.
        if(fragmentTag.equals("FRAGMENT_HOME")) {
            // The immediate pop runs synchronously, so the back-stack count read below already
            // excludes the popped entries.
            fragmentManager.popBackStackImmediate("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replaces the fragment in the container
        fragmentTransaction.replace(R.id.frame_container_main, selectedFragment, fragmentTag);

        // Read before commit, which runs later, so this is the depth beneath the new entry;
        // opening fixtures from home reads 0, the entry raises it to 1, and back brings it to 0,
        // which fires the listener.
        int backStackCount = fragmentManager.getBackStackEntryCount();

        // Only tab screens get entries, all under one name so they can be popped together.
        if(fragmentTag.equals("FRAGMENT_OTHER")) {
            fragmentTransaction.addToBackStack(fragmentTag);
        }

        fragmentTransaction.commit();

        // Each call adds its own listener, which stays until the depth falls to its captured
        // count; with fixtures (0) then results (1), one back press drops to 1, the second
        // listener pops the remaining FRAGMENT_OTHER entries and home shows.
        FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int bscTemp = fragmentManager.getBackStackEntryCount();
                if (bscTemp <= backStackCount) {
                    // pop up to and including the FRAGMENT_OTHER entry
                    fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.removeOnBackStackChangedListener(this);
                    // Item 0 is treated as the home tab; the title goes back to the app name.
                    bottomNav.getMenu().getItem(0).setChecked(true);
                    setToolbarTitle(getString(R.string.app_name_splash));
                    // Saved state then restores home, not the tab that was left.
                    selectedItemId = R.id.navigation_home;
                }
            }
        };
        fragmentManager.addOnBackStackChangedListener(listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.day_night_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // setNightMode stores and applies each choice.
            case R.id.menu_night_mode_system:
                setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case R.id.menu_night_mode_day:
                setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case R.id.menu_night_mode_night:
                setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case R.id.share_app:
                try {
                    // Sent as a plain-text ACTION_SEND; a failure to start is ignored.
                    String textToShare = "Hey check out this IPL 2020 app at: https://play.google.com/store/apps/details?id=com.dorsadex.cric.worldcup";
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    intent.setType("text/plain");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.rate_app:
                try {
                    // The store app is tried first; if no activity handles that URI, the web page
                    // is opened instead.
                    Uri marketUri = Uri.parse("market://details?id=com.dorsadex.cric.worldcup");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NO_HISTORY keeps the store page out of this task's history; NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it as its own document.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.dorsadex.cric.worldcup")));
                    }
                } catch (Exception ex) {
                }
                break;
            case R.id.privacy_policy:
                try {
                    // Any failure to start the view shows the "No browser installed" toast.
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW);
                    intentBrowser.setData(Uri.parse("https://cricket-league.example/privacy/indian_t20_league_2020"));
                    startActivity(intentBrowser);
                } catch (Exception ex) {
                    Toast.makeText(MainActivity.this, "No browser installed", Toast.LENGTH_LONG).show();
                }
        }
        // Every branch reaches here, so handled items still return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Checks the menu item matching the current default mode; modes with no case leave none
        // checked.
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                menu.findItem(R.id.menu_night_mode_system).setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                menu.findItem(R.id.menu_night_mode_day).setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                menu.findItem(R.id.menu_night_mode_night).setChecked(true);
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the AdMob banner and the FB interstitial before the activity is torn down.
        if(AdNetwork.ADMOB.equals(adNetwork) && adBanner != null) {
            adBanner.destroy();
        }
        if(AdNetwork.FB.equals(adNetwork) && fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the AdMob banner while the activity is not in front; onResume resumes it.
        if(AdNetwork.ADMOB.equals(adNetwork) && adBanner != null) {
            adBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(AdNetwork.ADMOB.equals(adNetwork) && adBanner != null) {
            adBanner.resume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super into the same bundle that onCreate reads back.
        outState.putInt("SELECTED_ITEM_ID", selectedItemId);
    }

    public final void setNightMode(int nightMode) {
        // Stored in "dayNightPref" under "nightMode" before applying; apply writes in the
        // background.
        SharedPreferences prefs = getSharedPreferences("dayNightPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("nightMode", nightMode);
        editor.apply();

        // A change of default mode recreates started activities, which then take onCreate's
        // restore path with the saved tab id.
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Returns the field, or a new KeyValueStore that is not stored, so each call made before
     * onCreate gets a separate instance.
     */
    public KeyValueStore getAdHelper() {
        if(adHelper == null) {
            return new KeyValueStore(this);
        }
        return adHelper;
    }
}
