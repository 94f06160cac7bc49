/*
 * Shows a cricket player's details screen. onCreate places up to two banner ads for whichever ad
 * provider DataRepository reports, binds the text views and sets a team logo. When the intent
 * carries a player id, onCreate starts LoadPlayerTask, which fetches the profile JSON off the main
 * thread. Back on the main thread, the task hands the JSON to populatePlayerData. That method
 * parses the "data" array into the activity's public fields, then fills the header, tab buttons,
 * stats fragment, best performances, rankings and career list from those fields. currentItem
 * survives recreation through the instance state bundle and picks the stats fragment, while the
 * lifecycle callbacks pause, resume and destroy the AdMob banners.
 */
package com.dorsadex.cric.worldcup;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.core.common.BaseActivity;
import app.cricket.core.common.BattingTabClickListener;
import app.cricket.core.common.BowlingTabClickListener;
import app.cricket.core.common.CaptaincyTabClickListener;
import app.cricket.core.common.CaptaincyTypeToken;
import app.cricket.adapter.CareerAdapter;
import app.cricket.lookup.AdNetwork;
import app.cache.store.KeyValueStore;
import app.commentary.BattingPerformanceFragment;
import app.commentary.BowlingPerformanceFragment;
import app.commentary.PlayerPerformanceFragment;
import app.remote.DataRepository;
import app.remote.CricketApi;
import app.ads.AdUtils;
import app.ads.MatchUtils;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsadex.cric.worldcup.model.pmodel.Against;
import com.dorsadex.cric.worldcup.model.pmodel.BatBowlBestPerformance;
import com.dorsadex.cric.worldcup.model.pmodel.Bio;
import com.dorsadex.cric.worldcup.model.pmodel.Career;
import com.dorsadex.cric.worldcup.model.pmodel.CareerByTournament;
import com.dorsadex.cric.worldcup.model.pmodel.CareerSpan;
import com.dorsadex.cric.worldcup.model.pmodel.ICCRanking;
import com.dorsadex.cric.worldcup.model.pmodel.PlayerBestPerformance;
import com.dorsadex.cric.worldcup.model.pmodel.PlayerStatsDetails;
import com.dorsadex.cric.worldcup.model.pmodel.Profile;
import com.dorsadex.cric.worldcup.model.pmodel.Tournament;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Its state is held in public fields because populatePlayerData is static and works on the
 * activity passed to it, and the tab click listeners are also constructed with the activity.
 */
public class PlayerDetailsActivity extends BaseActivity {

    /**
     * Simple class name, passed as the tag to the ad helpers and to every
     * MatchUtils.reportException call in this class.
     */
    public static final String TAG = PlayerDetailsActivity.class.getSimpleName();

    /**
     * Bound in onCreate and written only by populatePlayerData; any view whose data is missing
     * from the response keeps whatever text the layout gives it.
     */
    public TextView playerNameView,
            playerShortDescView,
            bornValueView,
            countryValueView,
            battingStyleView,
            bowlingStyleView,
            teamsPlayedView,
            bestBattingTestView, bestBattingOdiView, bestBattingT20iView,
            bestBattingIplView, bestBattingWorldCupView,
            bestBowlingTestView, bestBowlingOdiView, bestBowlingT20iView,
            bestBowlingIplView, bestBowlingWorldCupView,
            testRankBattingView, odiRankBattingView, t20iRankBattingView,
            testRankBowlingView, odiRankBowlingView, t20iRankBowlingView;

    /**
     * Parsed from the "profile" element of the response; it stays null until the load finishes, or
     * for good when no element carries that key.
     */
    public Profile profile;
    /**
     * Parsed from the "overall" element; it supplies the batting and bowling maps for tabs 0 and
     * 1.
     */
    public PlayerStatsDetails playerStats;
    /**
     * Captaincy lists keyed by format name ("Test", "ODI", "World Cup", "T20I", "IPL" are the keys
     * read here); tab 2 gets it as is.
     */
    public Map<String, List<String>> captaincyStats;

    /**
     * Parsed from "bat_performance"; each format map is read only at key "0".
     */
    public BatBowlBestPerformance batBestPerformance;
    public BatBowlBestPerformance bowlBestPerformance;

    /**
     * Set by populatePlayerData; it is true only when at least one of the five known format keys
     * maps to a non-empty list.
     */
    public boolean hasCaptaincy;
    public FragmentManager fragmentManager;

    /**
     * Selects the stats fragment: 0 batting, 1 bowling, 2 captaincy. It defaults to 0, and
     * onRestoreInstanceState brings it back after recreation.
     */
    public int currentItem = 0;

    public ProgressBar progressBar;

    /**
     * Store handed to DataRepository.getAdProvider2 to look up which ad network to use.
     */
    public KeyValueStore adManager;
    /**
     * Holds the result of the second provider lookup in onCreate; onResume, onPause and onDestroy
     * test it before touching the banners.
     */
    public AdNetwork adType;
    /**
     * Set by the first ad block, which places it in bottom_banner_ad_container; it stays null
     * unless the provider is AdMob.
     */
    public AdView topBannerAd;
    /**
     * Set by the second ad block in banner_ad_100dp_container; like topBannerAd, it is null for
     * any provider other than AdMob.
     */
    public AdView bottomBannerAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.activity_player_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adManager = new KeyValueStore(this);
        LinearLayout bottomBannerAdContainer = findViewById(R.id.bottom_banner_ad_container);
        adType = DataRepository.getAdProvider2(adManager == null ? new KeyValueStore(this) : adManager);
        // With NONE the container is left empty. With AdMob the returned AdView is kept for the
        // lifecycle calls. With FB a native banner is shown but no reference is kept, so the
        // lifecycle methods never touch it.
        if (!AdNetwork.NONE.equals(adType)) {
            if (AdNetwork.ADMOB.equals(adType)) {
                topBannerAd = AdUtils.addBannerAd(this, TAG, bottomBannerAdContainer, "ca-app-pub-3940256099942544/6300978111", AdUtils.getAdSize(this));
            } else if (AdNetwork.FB.equals(adType)) {
                AdUtils.showNativeBannerAd(this, TAG, bottomBannerAdContainer, "YOUR_FB_PLACEMENT_ID_BOTTOM_BANNER", NativeBannerAdView.Type.HEIGHT_50);
            }
        }

        LinearLayout bottomBannerAdContainer100dp = findViewById(R.id.banner_ad_100dp_container);
        // The provider is looked up again for the 100dp container, so adType ends up holding this
        // second answer.
        adType = DataRepository.getAdProvider2(adManager == null ? new KeyValueStore(this) : adManager);
        if (!AdNetwork.NONE.equals(adType)) {
            if (AdNetwork.ADMOB.equals(adType)) {
                bottomBannerAd = AdUtils.addBannerAd(this, TAG, bottomBannerAdContainer100dp, "ca-app-pub-3940256099942544/6300978111", AdUtils.getAdSize(this));
            } else if (AdNetwork.FB.equals(adType)) {
                AdUtils.showNativeBannerAd(this, TAG, bottomBannerAdContainer100dp, "YOUR_FB_PLACEMENT_ID_100DP_BANNER", NativeBannerAdView.Type.HEIGHT_50);
            }
        }

        // Kept in a field so the static populatePlayerData can start fragment transactions through
        // the activity.
        fragmentManager = getSupportFragmentManager();

        // The bar is hidden only in LoadPlayerTask.onPostExecute, on success and on failure alike.
        progressBar = findViewById(R.id.player_details_main_progress_bar);

        playerNameView = findViewById(R.id.player_name);
        playerShortDescView = findViewById(R.id.player_short_desc);
        bornValueView = findViewById(R.id.born_value);
        countryValueView = findViewById(R.id.country_value);
        battingStyleView = findViewById(R.id.batting_value);
        bowlingStyleView = findViewById(R.id.bowling_value);
        teamsPlayedView = findViewById(R.id.teams_value);

        bestBattingTestView = findViewById(R.id.best_performance_batting_test_value);
        bestBattingOdiView = findViewById(R.id.best_performance_batting_odi_value);
        bestBattingT20iView = findViewById(R.id.best_performance_batting_t20i_value);
        bestBattingIplView = findViewById(R.id.best_performance_batting_ipl_value);
        bestBattingWorldCupView = findViewById(R.id.best_performance_batting_wc_value);

        bestBowlingTestView = findViewById(R.id.best_performance_bowling_test_value);
        bestBowlingOdiView = findViewById(R.id.best_performance_bowling_odi_value);
        bestBowlingT20iView = findViewById(R.id.best_performance_bowling_t20i_value);
        bestBowlingIplView = findViewById(R.id.best_performance_bowling_ipl_value);
        bestBowlingWorldCupView = findViewById(R.id.best_performance_bowling_wc_value);

        testRankBattingView = findViewById(R.id.test_rank_batting);
        odiRankBattingView = findViewById(R.id.odi_rank_batting);
        t20iRankBattingView = findViewById(R.id.t20i_rank_batting);
        testRankBowlingView = findViewById(R.id.test_rank_bowling);
        odiRankBowlingView = findViewById(R.id.odi_rank_bowling);
        t20iRankBowlingView = findViewById(R.id.t20i_rank_bowling);

        // The team name is optional; when present, its logo resource from MatchUtils is set as the
        // background of the circular image.
        String teamName = getIntent().getStringExtra("teamNameKey");
        if (teamName != null) {
            CircleImageView playerDetailsImage = findViewById(R.id.player_details_image);
            int teamDrawable = MatchUtils.getTeamLogoResId(this, teamName);
            playerDetailsImage.setBackgroundResource(teamDrawable);
        }

        // Without a "playerIdKey" extra no load starts, so nothing below the header is filled and
        // the progress bar is never hidden.
        String playerId = getIntent().getStringExtra("playerIdKey");
        if (playerId != null) {
            String playerName = getIntent().getStringExtra("playerNameKey");
            // The id and name arrive in doInBackground as strings[0] and strings[1]; the name may
            // be null here.
            new LoadPlayerTask().execute(playerId, playerName);
        }
    }

    /**
     * Inner (non-static) task, so it holds the enclosing activity; the annotation silences lint's
     * warning about that. doInBackground runs on a worker thread, and onPostExecute runs on the
     * main thread, where views may be changed.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPlayerTask extends AsyncTask<String, Void, JsonObject> {

        @Override
        public JsonObject doInBackground(String... strings) {
            // Starts as null, so a thrown exception leads to a null result instead of a crash.
            JsonObject playerJson = null;
            try {
                // The id and name come from the intent extras. A missing name goes as an empty one,
                // so the id alone loads the profile. Any exception is reported and becomes a null
                // result.
                playerJson = CricketApi.fetchPlayerProfile(strings[0], strings[1] == null ? "" : strings[1]);
            } catch (Exception e) {
                MatchUtils.reportException(TAG, e, "doInBackground");
            }
            return playerJson;
        }

        @Override
        public void onPostExecute(JsonObject playerJson) {
            // A null result means the fetch failed: the progress bar is hidden with nothing
            // filled. A failure during population leaves a partly filled screen and is reported.
            if (playerJson != null) {
                try {
                    // The bar is hidden before populating, so it is gone even if
                    // populatePlayerData throws partway through.
                    progressBar.setVisibility(View.GONE);
                    populatePlayerData(PlayerDetailsActivity.this, playerJson);
                } catch (Exception e) {
                    MatchUtils.reportException(TAG, e, "onPostExecute");
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works in two phases: it first parses every element of the "data" array into the activity's
     * fields, then writes those fields into the views. It expects "data" to be an array of
     * objects. If "data" is absent or any element is not an object, an exception is thrown and
     * caught by the caller in onPostExecute.
     */
    public static void populatePlayerData(PlayerDetailsActivity activity, JsonObject playerJson) {
        // Throws if the response has no "data" member or if it is not an array.
        JsonArray playerArray = playerJson.get("data").getAsJsonArray();

        // Type of the captaincy map: Map<String, List<String>>
        Type type = new CaptaincyTypeToken(activity).getType();
        // One Gson instance is reused for every element of the array.
        Gson gson = new Gson();

        // Each element is matched by the first key it has, tested in the order profile, overall,
        // captaincy, against, bat_performance, bowl_performance. An element with several of these
        // keys feeds only the first, a later element with the same key overwrites the earlier
        // result, and elements with none of the keys are ignored.
        for (JsonElement jsonElement : playerArray) {
            if (jsonElement.getAsJsonObject().has("profile")) {
                activity.profile = gson.fromJson(jsonElement.getAsJsonObject().get("profile"), Profile.class);
            } else if (jsonElement.getAsJsonObject().has("overall")) {
                activity.playerStats = gson.fromJson(jsonElement.getAsJsonObject().get("overall"), PlayerStatsDetails.class);
            } else if (jsonElement.getAsJsonObject().has("captaincy")) {
                JsonElement captaincyJson = jsonElement.getAsJsonObject().get("captaincy");
                // The map's type comes from the token above. A null "captaincy" value leaves
                // captaincyStats null, which counts as no captaincy.
                activity.captaincyStats = captaincyJson == null ? null : gson.fromJson(captaincyJson, type);
            } else if (jsonElement.getAsJsonObject().has("against")) {
                Against against = gson.fromJson(jsonElement.getAsJsonObject().get("against"), Against.class);
            } else if (jsonElement.getAsJsonObject().has("bat_performance")) {
                activity.batBestPerformance = gson.fromJson(jsonElement.getAsJsonObject().get("bat_performance"), BatBowlBestPerformance.class);
            } else if (jsonElement.getAsJsonObject().has("bowl_performance")) {
                activity.bowlBestPerformance = gson.fromJson(jsonElement.getAsJsonObject().get("bowl_performance"), BatBowlBestPerformance.class);
            }
        }
        // With no profile element the header views keep their layout text, and the ranking and
        // career sections below are skipped as well.
        if (activity.profile != null) {
            // The bio is used without a null check; a profile lacking it throws here, which leaves
            // the rest of the screen unfilled.
            Bio bio = activity.profile.getBio();
            activity.playerNameView.setText(bio.getPlayerName());
            activity.playerShortDescView.setText(bio.getSkill());
            // Built by string concatenation, e.g. a date "D" and place "P" give "D, P"; a null
            // part shows as the text "null".
            activity.bornValueView.setText(bio.getDateOfBirth() + ", " + bio.getPlaceOfBirth());
            activity.battingStyleView.setText(bio.getBattingStyle());
            activity.bowlingStyleView.setText(bio.getBowlingStyle());
            activity.countryValueView.setText(bio.getNationality());
            activity.teamsPlayedView.setText(bio.getTeamsPlayed());
        }

        // Example: {"Test": [], "ODI": ["x"]} gives true, {"Test": []} gives false, and a map
        // whose only key is outside the five read here also gives false.
        boolean hasCaptaincy = false;
        if (activity.captaincyStats != null && !activity.captaincyStats.isEmpty()) {
            List<String> testCapStats = activity.captaincyStats.get("Test");
            List<String> odiCapStats = activity.captaincyStats.get("ODI");
            List<String> worldCupCapStats = activity.captaincyStats.get("World Cup");
            List<String> t20iCapStats = activity.captaincyStats.get("T20I");
            List<String> iplCapStats = activity.captaincyStats.get("IPL");
            if (testCapStats != null || odiCapStats != null || worldCupCapStats != null || t20iCapStats != null || iplCapStats != null) {
                hasCaptaincy = ((testCapStats != null && !testCapStats.isEmpty()) || (odiCapStats != null && !odiCapStats.isEmpty())
                        || (worldCupCapStats != null && !worldCupCapStats.isEmpty())) || (t20iCapStats != null && !t20iCapStats.isEmpty())
                        || (iplCapStats != null && !iplCapStats.isEmpty());
            }
        }
        activity.hasCaptaincy = hasCaptaincy;

        // New listeners are attached each time the data is populated; each one gets the activity
        // so it can reach these fields.
        activity.findViewById(R.id.btn_batting).setOnClickListener(new BattingTabClickListener(activity));
        activity.findViewById(R.id.btn_bowling).setOnClickListener(new BowlingTabClickListener(activity));
        MaterialButton captainButton = activity.findViewById(R.id.btn_captain);
        // Without captaincy data the captain button is hidden, so tab 2 has no button that leads
        // to it.
        if (activity.hasCaptaincy) {
            captainButton.setOnClickListener(new CaptaincyTabClickListener(activity));
        } else {
            captainButton.setVisibility(View.GONE);
        }
        // Tabs 0 and 1 show an empty list when the data has no "overall" element. Values other
        // than 0, 1 and 2 show no fragment.
        if (activity.currentItem == 0) {
            BattingPerformanceFragment frg = new BattingPerformanceFragment();
            // The map is assigned straight to the fragment's field before the transaction is
            // committed, so the fragment has it when it is added.
            frg.performanceMap = activity.playerStats == null ? null : activity.playerStats.getBattingAndFielding();

            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            transaction.replace(R.id.player_performance_stats_container, frg);
            transaction.commit();
        } else if (1 == activity.currentItem) {
            BowlingPerformanceFragment frg = new BowlingPerformanceFragment();
            frg.performanceMap = activity.playerStats == null ? null : activity.playerStats.getBowling();

            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            transaction.replace(R.id.player_performance_stats_container, frg);
            transaction.commit();
        } else if (2 == activity.currentItem) {
            PlayerPerformanceFragment frg = new PlayerPerformanceFragment();
            // Receives the captaincy map itself, which may be null when the response had no
            // captaincy data.
            frg.performanceByType = activity.captaincyStats;

            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            transaction.replace(R.id.player_performance_stats_container, frg);
            transaction.commit();

        }

        // A single try covers both the batting and bowling blocks. An exception stops the
        // remaining rows of both, but it is reported here, so the ranking and career sections
        // still run.
        try {
            if (activity.batBestPerformance != null) {
                Map<String, PlayerBestPerformance> bestTestBatPerfMap = activity.batBestPerformance.getTest();
                // Only the entry at key "0" is shown; a map holding "0" and "1" displays just the
                // "0" entry.
                if (bestTestBatPerfMap != null && bestTestBatPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestTestBatPerfMap.get("0");
                    // Formatted as score, opponent, venue; for example, score "120", vs "A" and
                    // venue "B" give "120, vs A, B".
                    String batPerf = pb.getScore() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBattingTestView.setText(batPerf);
                }
                Map<String, PlayerBestPerformance> bestOdiBatPerfMap = activity.batBestPerformance.getOdi();
                if (bestOdiBatPerfMap != null && bestOdiBatPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestOdiBatPerfMap.get("0");
                    String batPerf = pb.getScore() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBattingOdiView.setText(batPerf);
                }
                Map<String, PlayerBestPerformance> bestT20iBatPerfMap = activity.batBestPerformance.getT20i();
                if (bestT20iBatPerfMap != null && bestT20iBatPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestT20iBatPerfMap.get("0");
                    String batPerf = pb.getScore() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBattingT20iView.setText(batPerf);
                }
                Map<String, PlayerBestPerformance> bestIplBatPerfMap = activity.batBestPerformance.getIpl();
                if (bestIplBatPerfMap != null && bestIplBatPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestIplBatPerfMap.get("0");
                    String batPerf = pb.getScore() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBattingIplView.setText(batPerf);
                }
                Map<String, PlayerBestPerformance> bestWorldCupBatPerfMap = activity.batBestPerformance.getWorldCup();
                if (bestWorldCupBatPerfMap != null && bestWorldCupBatPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestWorldCupBatPerfMap.get("0");
                    String batPerf = pb.getScore() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBattingWorldCupView.setText(batPerf);
                }
            }
            if (activity.bowlBestPerformance != null) {
                Map<String, PlayerBestPerformance> bestTestBowlPerfMap = activity.bowlBestPerformance.getTest();
                if (bestTestBowlPerfMap != null && bestTestBowlPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestTestBowlPerfMap.get("0");
                    // Bowling rows use the figure in place of the score but otherwise use the same
                    // layout, e.g. "5/20, vs A, B".
                    String bowlPerf = pb.getFigure() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBowlingTestView.setText(bowlPerf);
                }
                Map<String, PlayerBestPerformance> bestOdiBowlPerfMap = activity.bowlBestPerformance.getOdi();
                if (bestOdiBowlPerfMap != null && bestOdiBowlPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestOdiBowlPerfMap.get("0");
                    String bowlPerf = pb.getFigure() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBowlingOdiView.setText(bowlPerf);
                }
                Map<String, PlayerBestPerformance> bestT20iBowlPerfMap = activity.bowlBestPerformance.getT20i();
                if (bestT20iBowlPerfMap != null && bestT20iBowlPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestT20iBowlPerfMap.get("0");
                    String bowlPerf = pb.getFigure() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBowlingT20iView.setText(bowlPerf);
                }
                Map<String, PlayerBestPerformance> bestIplBowlPerfMap = activity.bowlBestPerformance.getIpl();
                if (bestIplBowlPerfMap != null && bestIplBowlPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestIplBowlPerfMap.get("0");
                    String bowlPerf = pb.getFigure() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBowlingIplView.setText(bowlPerf);
                }
                Map<String, PlayerBestPerformance> bestWorldCupBowlPerfMap = activity.bowlBestPerformance.getWorldCup();
                if (bestWorldCupBowlPerfMap != null && bestWorldCupBowlPerfMap.containsKey("0")) {
                    PlayerBestPerformance pb = bestWorldCupBowlPerfMap.get("0");
                    String bowlPerf = pb.getFigure() + ", vs " + pb.getVs() + ", " + pb.getVenue();
                    activity.bestBowlingWorldCupView.setText(bowlPerf);
                }
            }
        } catch (Exception e) {
            MatchUtils.reportException(TAG, e, "populateBestPerformance");
        }

        // Each format's batting and bowling rank views are set together, and only when that
        // format's ranking object is present; a null ranking leaves both views at their layout
        // text.
        if (activity.profile != null) {
            ICCRanking iccRanking = activity.profile.getICCRanking();
            if (iccRanking != null) {
                Tournament test = iccRanking.getTest();
                if (test != null) {
                    activity.testRankBattingView.setText(test.getBatting());
                    activity.testRankBowlingView.setText(test.getBowling());
                }
                Tournament oDI = iccRanking.getoDI();
                if (oDI != null) {
                    activity.odiRankBattingView.setText(oDI.getBatting());
                    activity.odiRankBowlingView.setText(oDI.getBowling());
                }
                Tournament t20I = iccRanking.getT20I();
                if (t20I != null) {
                    activity.t20iRankBattingView.setText(t20I.getBatting());
                    activity.t20iRankBowlingView.setText(t20I.getBowling());
                }
            }
        }

        // The career list is built only when both the career and careerSpan objects exist; if
        // either is missing, the RecyclerView gets no adapter at all.
        if (activity.profile != null) {
            Career career = activity.profile.getCareer();
            CareerSpan careerSpan = activity.profile.getCareerSpan();
            if (career != null && careerSpan != null) {
                ArrayList<CareerByTournament> tournamentList = new ArrayList<>();

                // Rows follow a fixed order: Test, ODI, T20I, World Cup, IPL. Each row is added
                // only when career has that format, and its span comes from careerSpan, which may
                // be null for that format.
                if (career.getTest() != null) {
                    CareerByTournament c = new CareerByTournament();
                    c.setFirst(career.getTest().getFirst());
                    c.setLast(career.getTest().getLast());
                    c.setTournamanetType("Test");
                    c.setSpan(careerSpan.getTest());
                    tournamentList.add(c);
                }
                if (career.getoDI() != null) {
                    CareerByTournament c = new CareerByTournament();
                    c.setFirst(career.getoDI().getFirst());
                    c.setLast(career.getoDI().getLast());
                    c.setTournamanetType("ODI");
                    c.setSpan(careerSpan.getODI());
                    tournamentList.add(c);
                }
                if (career.getT20I() != null) {
                    CareerByTournament c = new CareerByTournament();
                    c.setFirst(career.getT20I().getFirst());
                    c.setLast(career.getT20I().getLast());
                    c.setTournamanetType("T20I");
                    c.setSpan(careerSpan.getT20I());
                    tournamentList.add(c);
                }
                if (career.getWorldCup() != null) {
                    CareerByTournament c = new CareerByTournament();
                    c.setFirst(career.getWorldCup().getFirst());
                    c.setLast(career.getWorldCup().getLast());
                    c.setTournamanetType("World Cup");
                    c.setSpan(careerSpan.getWorldCup());
                    tournamentList.add(c);
                }
                if (career.getiPL() != null) {
                    CareerByTournament c = new CareerByTournament();
                    c.setFirst(career.getiPL().getFirst());
                    c.setLast(career.getiPL().getLast());
                    c.setTournamanetType("IPL");
                    c.setSpan(careerSpan.getIPL());
                    tournamentList.add(c);
                }

                RecyclerView recyclerView = activity.findViewById(R.id.playerCareerRV);
                // The list is laid out vertically, not reversed, with nested scrolling turned off
                // for the RecyclerView.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setNestedScrollingEnabled(false);
                // A new adapter is created over the list built above; a profile with no format
                // entries gives an empty list.
                RecyclerView.Adapter adapter = new CareerAdapter(tournamentList);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only AdMob banners are tracked. They are destroyed before super.onDestroy, and a null
        // reference is skipped when that container got no AdView.
        if (AdNetwork.ADMOB.equals(adType)) {
            if (topBannerAd != null) {
                topBannerAd.destroy();
            }
            if (bottomBannerAd != null) {
                bottomBannerAd.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when there is a saved bundle, and after onCreate has already
        // started the load. It defaults to 0 when the key is missing, and populatePlayerData reads
        // the field whenever it runs.
        currentItem = savedInstanceState.getInt("currentItem", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key here must match the one read in onRestoreInstanceState, or the selected tab
        // would fall back to 0.
        outState.putInt("currentItem", currentItem);
    }

    @Override
    public void onResume() {
        // AdMob banners are resumed before super.onResume; a provider other than AdMob leaves both
        // references null and skips this.
        if (AdNetwork.ADMOB.equals(adType)) {
            if (topBannerAd != null) {
                topBannerAd.resume();
            }
            if (bottomBannerAd != null) {
                bottomBannerAd.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause, mirroring onResume; the FB native banners have
        // no reference here and are not paused.
        if (AdNetwork.ADMOB.equals(adType)) {
            if (topBannerAd != null) {
                topBannerAd.pause();
            }
            if (bottomBannerAd != null) {
                bottomBannerAd.pause();
            }
        }
        super.onPause();
    }
}
