/*
 * Lists the matches of one series in a pull-to-refresh list. onCreate chooses a bottom banner type
 * from the ads setting and reads the series id and name from the intent. It also sets up an
 * adapter that opens score details for linkable matches, and posts the first load. Each load runs
 * FixtureLoadTask, which turns the series name into a slug and fetches that series' fixtures on a
 * background thread. Back on the main thread, the task fills the adapter, toggles the not-found
 * view, may scroll near a chosen match and stops the spinner. Only the AdMob banner handle follows
 * the activity's pause, resume and destroy.
 */
package com.dorsadex.cric.worldcup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.core.common.BaseActivity;
import app.cricket.adapter.CurrentMatchAdapter;
import app.remote.DataRepository;
import app.cache.store.KeyValueStore;
import app.ads.AdUtils;
import app.ads.MatchUtils;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FixtureActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = FixtureActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView notFoundView;
    public CurrentMatchAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    public KeyValueStore dataHelper;

    public String seriesId;
    public String seriesName;
    /**
     * Assigned only in the AdMob branch; the lifecycle methods check it for null before use.
     */
    public AdView adHandle;
    /**
     * Left null when ads are off, so every use checks for null before unboxing.
     */
    public Boolean adEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fixture);
        progressBar = findViewById(R.id.progressbar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LinearLayout bottomBannerLayout = findViewById(R.id.bottom_banner_ad_container);

        // null: no banner, true: AdMob banner, false: Audience Network native banner
        adEnabled = DataRepository.isAdsEnabled(new KeyValueStore(this));
        if (adEnabled != null) {
            if (adEnabled) {
                AdSize adSize = AdSize.BANNER;
                // Computes the adaptive banner width in dp, e.g. 1080 px at density 3.0 gives 360;
                // any exception keeps AdSize.BANNER.
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    float widthPixels = outMetrics.widthPixels;
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception ex) {

                }
                adHandle = AdUtils.addBannerAd(this, TAG, bottomBannerLayout, "ca-app-pub-3940256099942544/6300978111", adSize);
            } else {
                AdUtils.showNativeBannerAd(this, TAG, bottomBannerLayout, "FB_PLACEMENT_ID_PLACEHOLDER", NativeBannerAdView.Type.HEIGHT_50);
            }
        }

        seriesId = getIntent().getStringExtra("SERIES_ID");
        seriesName = getIntent().getStringExtra("SERIES_NAME");
        // Creates the store that FixtureLoadTask reads in doInBackground.
        if (dataHelper == null) {
            dataHelper = new KeyValueStore(this);
        }

        notFoundView = findViewById(R.id.not_found);

        recyclerView = findViewById(R.id.fixtureRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list; setMatches replaces it once a load returns matches.
        adapter = new CurrentMatchAdapter(Collections.<MatchSummary>emptyList(), this, false);
        adapter.onItemClickListener = new CurrentMatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    final MatchSummary matchSummary = adapter.getMatchResult(position);
                    if (matchSummary != null) {
                        // Only the exact string "true" opens details; any other value, including
                        // null, shows the toast.
                        if ("true".equals(matchSummary.getEventIslinkable())) {
                            final Intent intent = new Intent(FixtureActivity.this, ScoreDetailsHomeActivity.class);
                            // putExtra accepts the object, so MatchSummary must be Serializable or
                            // Parcelable.
                            intent.putExtra("matchSummaryKey", matchSummary);
                            startActivity(intent);
                        } else {
                            Toast.makeText(FixtureActivity.this, "Score details not yet available.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    MatchUtils.reportException(TAG, e, "adapter.onItemClick");
                }
            }
        };
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting runs the first load from the view's message queue after onCreate returns, so the
        // refresh spinner shows while it runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadFixtures();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadFixtures();
    }

    @Override
    public void onDestroy() {
        // The native banner path stores no handle, so only the AdMob banner is destroyed here.
        if (adEnabled != null && adHandle != null) {
            if (adEnabled) {
                adHandle.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adEnabled != null && adHandle != null) {
            if (adEnabled) {
                adHandle.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adEnabled != null && adHandle != null) {
            if (adEnabled) {
                adHandle.resume();
            }
        }
        super.onResume();
    }

    /**
     * Each call, including each swipe, starts a new task; earlier tasks are not cancelled.
     */
    public final void loadFixtures() {
        swipeRefreshLayout.setRefreshing(true);

        // The task reads these as params[0] and params[1].
        new FixtureLoadTask(this).execute(seriesId, seriesName);
    }

    public static class FixtureLoadTask extends AsyncTask<String, MatchSummary, List<MatchSummary>> {
        public static final String TAG = FixtureLoadTask.class.getSimpleName();
        public WeakReference<FixtureActivity> activityRef;

        public FixtureLoadTask(FixtureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<MatchSummary> doInBackground(String... params) {
            List<MatchSummary> summaryList = null;
            try {
                FixtureActivity activity = activityRef.get();
                if (activity != null) {
                    String seriesId = params[0];
                    String seriesName = params[1];

                    // Builds the slug by keeping letters, digits and spaces, then lowercasing,
                    // turning spaces into dashes and appending the id; e.g. "Asia Cup: Finals"
                    // with id "42" becomes "asia-cup-finals-42". Two spaces in a row give two
                    // dashes.
                    seriesName = seriesName.replaceAll("[^A-Za-z0-9 ]", "").toLowerCase(Locale.US);
                    seriesName = seriesName.replace(" ", "-");
                    seriesName += ("-" + seriesId);

                    summaryList = DataRepository.getFixturesBySeries(activity.dataHelper, seriesId, seriesName, false);
                }
            } catch (Exception e) {

            }

            return summaryList;
        }

        @Override
        public void onPostExecute(final List<MatchSummary> matches) {

            try {
                final FixtureActivity activity = activityRef.get();
                // On a null or empty list the adapter keeps whatever it showed before, and only
                // the not-found view appears.
                if (matches != null && !matches.isEmpty()) {
                    activity.adapter.setMatches(matches);
                    activity.notFoundView.setVisibility(View.GONE);
                    // Scroll close to the first match with status id 115, only when it is far enough down
                    int scrollTo = 0;
                    int matchIndex = 0;
                    int index = 0;
                    for (MatchSummary match : matches) {
                        if ("115".equals(match.getEventStatusId())) {
                            matchIndex = index;
                            break;
                        }
                        index++;
                    }
                    if (matchIndex >= 4) {
                        scrollTo = matchIndex - 1;
                    }
                    if (scrollTo != 0) {
                        activity.recyclerView.scrollToPosition(scrollTo);
                    }
                } else {
                    activity.notFoundView.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the spinner stops whether or not matches came back.
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                MatchUtils.reportException(TAG, e, "onPostExecute");
            }

        }
    }
}
