/*
 * Shows one team's matches in a vertical list with pull-to-refresh. newInstance packs the team id,
 * team name and fixture type into arguments, which onCreate unpacks; onCreateView then builds the
 * list and starts a load. Each load runs FixturesLoadTask, which asks DataRepository for the
 * team's matches in the background. On the main thread, the task narrows them with
 * MatchDateUtils.filterMatches by fixtureType before handing them to the adapter.
 */
package app.commentary;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.MatchDateUtils;
import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.CurrentMatchAdapter;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Fragment to display a team's fixtures
 */

public class TeamFixturesFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG2 = TeamFixturesFragment2.class.getSimpleName();

    public String teamId;
    public String teamName;
    /**
     * Passed unchanged to MatchDateUtils.filterMatches after every load. Unlike in
     * SeriesFixturesFragment, it does not change how dates are shown.
     */
    public String fixtureType;

    public ProgressBar progressBar;
    public CurrentMatchAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public KeyValueStore cache;
    /**
     * Held from onAttach to onDetach, and used to build the cache and the layout manager.
     */
    public Context context;

    public TeamFixturesFragment2() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamId = getArguments().getString("TEAM_ID");
            teamName = getArguments().getString("TEAM_NAME");
            fixtureType = getArguments().getString("FIXTURE_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fixtures_team, container, false);

        // Always builds its own KeyValueStore on the attached context instead of reusing the
        // activity's store.
        cache = new KeyValueStore(context);

        progressBar = rootView.findViewById(R.id.progressbar);
        recyclerView = rootView.findViewById(R.id.fixture_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty with dates off; cards fill in when FixturesLoadTask delivers.
        adapter = new CurrentMatchAdapter(Collections.<MatchSummary>emptyList(), context, false);

        adapter.onItemClickListener = new ScoreClickListener(TeamFixturesFragment2.this);
        recyclerView.setAdapter(adapter);

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // loadFixtures starts one load now, and ScoreRefreshRunnable runs later when the layout
        // handles the posted message.
        refreshLayout.post(new ScoreRefreshRunnable(this));
        loadFixtures();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Stores the three values under TEAM_ID, TEAM_NAME and FIXTURE_TYPE, the keys that onCreate
     * reads back.
     */
    public static TeamFixturesFragment2 newInstance(String teamId, String teamName, String fixtureType) {
        TeamFixturesFragment2 fixturesFragment2 = new TeamFixturesFragment2();
        final Bundle args = new Bundle();
        args.putString("TEAM_ID", teamId);
        args.putString("TEAM_NAME", teamName);
        args.putString("FIXTURE_TYPE", fixtureType);
        fixturesFragment2.setArguments(args);
        return fixturesFragment2;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads through the same path as the first load.
        loadFixtures();
    }

    /**
     * Shows the refresh spinner and starts a new FixturesLoadTask. Each call runs its own task,
     * and each task updates the adapter when it finishes.
     */
    public final void loadFixtures() {
        refreshLayout.setRefreshing(true);
        new FixturesLoadTask(this).execute(new String[0]);
    }

    /**
     * Loads a team's matches off the main thread, reaching the fragment only through a weak
     * reference so a pending load does not keep it alive.
     */
    public static class FixturesLoadTask extends AsyncTask {

        public static final String TAG = FixturesLoadTask.class.getSimpleName();
        public WeakReference<TeamFixturesFragment2> fragmentRef;

        public FixturesLoadTask(TeamFixturesFragment2 fixturesFragment2) {
            this.fragmentRef = new WeakReference<>(fixturesFragment2);
        }

        @Override
        public Object doInBackground(Object[] params) {
            List<MatchSummary> matchSummaryList = null;
            try {
                TeamFixturesFragment2 fixturesFragment2 = fragmentRef.get();
                if (fixturesFragment2 != null) {
                    // The fragment's cache, id and name are read on the background thread. Any
                    // exception is reported and leaves the result null.
                    matchSummaryList = DataRepository.getFixturesByTeam(fixturesFragment2.cache,
                            fixturesFragment2.teamId, fixturesFragment2.teamName);
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "doInBackground");
            }
            return matchSummaryList;
        }

        @Override
        public void onPostExecute(final Object _matchSummaryList) {
            // Null leaves the empty list as it is; both spinners are hidden either way.
            List<MatchSummary> matchSummaryList = (List<MatchSummary>) _matchSummaryList;
            try {
                TeamFixturesFragment2 fixturesFragment2 = fragmentRef.get();
                fixturesFragment2.refreshLayout.setRefreshing(false);
                fixturesFragment2.progressBar.setVisibility(View.GONE);
                if (matchSummaryList != null) {
                    // Narrowed to the fixture type given at creation before display.
                    matchSummaryList = MatchDateUtils.filterMatches(matchSummaryList, fixturesFragment2.fixtureType);
                    // The filtered list replaces whatever the adapter showed before, so after a
                    // refresh only the newest result is displayed.
                    fixturesFragment2.adapter.setMatches(matchSummaryList);
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "onPostExecute");
            }
        }
    }
}
