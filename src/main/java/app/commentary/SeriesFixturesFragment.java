/*
 * Shows one series' matches in a vertical list with pull-to-refresh, as results or as fixtures
 * depending on the FIXTURE_TYPE argument. newInstance packs the series id, display name, archived
 * flag and type into arguments, which onCreate unpacks; onCreateView then builds the list and
 * starts a load. Each load runs SeriesLoadTask, which builds a team code from the name and id and
 * fetches the matches from DataRepository in the background. The task then hands the matches to
 * the adapter on the main thread.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.CurrentMatchAdapter;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that contains fixture information
 */
public class SeriesFixturesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SeriesFixturesFragment.class.getSimpleName();

    /**
     * Filled from the arguments in onCreate and read by SeriesLoadTask on its background thread.
     */
    public String seriesId;
    public String teamName;
    /**
     * "RESULTS" or "FIXTURES" decides both the date display and how a loaded list is handled. With
     * any other value, the list stays empty after a load.
     */
    public String fixtureType;
    /**
     * "Y" marks an archived series; any other value, including null, is treated as not archived.
     */
    public String archived;

    public ProgressBar progressBar;
    public CurrentMatchAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public KeyValueStore cache;
    public Context context;

    public SeriesFixturesFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seriesId = getArguments().getString("SERIES_ID");
            teamName = getArguments().getString("TEAM_NAME");
            fixtureType = getArguments().getString("FIXTURE_TYPE");
            archived = getArguments().getString("ARCHIVED");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fixtures_team, container, false);

        final FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            cache = ((MainActivity) activity).getAdHelper();
        } else {
            cache = new KeyValueStore(context);
        }

        progressBar = rootView.findViewById(R.id.progressbar);
        recyclerView = rootView.findViewById(R.id.fixture_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Cards show dates only in FIXTURES mode.
        boolean showDate = "FIXTURES".equals(fixtureType);
        // Starts empty; matches appear only once SeriesLoadTask delivers them.
        adapter = new CurrentMatchAdapter(Collections.<MatchSummary>emptyList(), context, showDate);

        adapter.onItemClickListener = new FixtureClickListener(SeriesFixturesFragment.this);
        recyclerView.setAdapter(adapter);

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Two loads start on creation: loadFixtures runs now, and RefreshRunnable runs it again
        // once the layout handles the posted message.
        refreshLayout.post(new RefreshRunnable(SeriesFixturesFragment.this));
        loadFixtures();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    public static SeriesFixturesFragment newInstance(String seriesId, String teamName,
                                                     String archived, String fixtureType) {
        SeriesFixturesFragment seriesFixturesFragment = new SeriesFixturesFragment();
        final Bundle args = new Bundle();
        args.putString("SERIES_ID", seriesId);
        args.putString("TEAM_NAME", teamName);
        args.putString("ARCHIVED", archived);
        args.putString("FIXTURE_TYPE", fixtureType);
        seriesFixturesFragment.setArguments(args);
        return seriesFixturesFragment;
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
     * Shows the refresh spinner and starts a new SeriesLoadTask. Each call runs its own task, and
     * each task updates the adapter when it finishes.
     */
    public final void loadFixtures() {
        refreshLayout.setRefreshing(true);
        new SeriesLoadTask(this).execute(new String[0]);
    }

    /**
     * Loads a series' matches in the background, holding the fragment only through a weak
     * reference.
     */
    public static class SeriesLoadTask extends AsyncTask {

        public static final String TAG = SeriesLoadTask.class.getSimpleName();
        public WeakReference<SeriesFixturesFragment> fragmentRef;

        public SeriesLoadTask(SeriesFixturesFragment seriesFixturesFragment) {
            this.fragmentRef = new WeakReference<>(seriesFixturesFragment);
        }

        @Override
        public Object doInBackground(Object[] params) {
            List<MatchSummary> matchSummaryList = null;
            try {
                SeriesFixturesFragment seriesFixturesFragment = fragmentRef.get();
                if (seriesFixturesFragment != null) {
                    String seriesId = seriesFixturesFragment.seriesId;
                    // Example: name "Indian Premier League, 2019" with id "123" loses the comma,
                    // is lowercased, has its spaces turned into dashes and gets the id appended,
                    // giving "indian-premier-league-2019-123".
                    String teamCode = seriesFixturesFragment.teamName.replaceAll("[^A-Za-z0-9 ]", "").
                            toLowerCase(Locale.US).replace(" ", "-") + "-" + seriesId;
                    boolean archived = "Y".equals(seriesFixturesFragment.archived);
                    // Any exception leaves the result null, which onPostExecute treats as nothing
                    // to show.
                    matchSummaryList = DataRepository.getFixturesBySeries(seriesFixturesFragment.cache, seriesId, teamCode, archived);
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "doInBackground");
            }
            return matchSummaryList;
        }

        @Override
        public void onPostExecute(final Object _matchSummaryList) {
            // The task's raw Object result is cast back to the list that doInBackground produced.
            List<MatchSummary> matchSummaryList = (List<MatchSummary>) _matchSummaryList;
            try {
                SeriesFixturesFragment seriesFixturesFragment = fragmentRef.get();
                // The load is over: both spinners are hidden, even for a null list or a type that
                // matches neither branch.
                seriesFixturesFragment.refreshLayout.setRefreshing(false);
                seriesFixturesFragment.progressBar.setVisibility(View.GONE);
                if (matchSummaryList != null) {
                    if ("RESULTS".equals(seriesFixturesFragment.fixtureType)) {
                        // RESULTS mode: the list from removeUpcomingMatches is reversed in place
                        // before display, so its last entry is shown first.
                        matchSummaryList = MatchUtils.removeUpcomingMatches(matchSummaryList);
                        Collections.reverse(matchSummaryList);
                        seriesFixturesFragment.adapter.setMatches(matchSummaryList);
                    }
                    if ("FIXTURES".equals(seriesFixturesFragment.fixtureType)) {
                        // FIXTURES mode: the list keeps its given order and is scrolled to the
                        // index findFirstLiveIndex returns. An index of 0 needs no scroll, since
                        // the list already starts there.
                        int currentPosition = MatchUtils.findFirstLiveIndex(matchSummaryList);
                        seriesFixturesFragment.adapter.setMatches(matchSummaryList);
                        if (currentPosition != 0) {
                            seriesFixturesFragment.recyclerView.scrollToPosition(currentPosition);
                        }
                    }
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "onPostExecute");
            }
        }
    }
}
