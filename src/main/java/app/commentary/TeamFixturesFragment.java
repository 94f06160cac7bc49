/*
 * Shows a team's fixtures as two tabs, past results and upcoming matches, after a background
 * fetch. onCreate reads the team id and name from arguments. onCreateView opens a KeyValueStore
 * and starts FixturesLoadTask, which calls DataRepository.getFixturesByTeam off the main thread
 * with the store, id and name. When the task finishes, populateTabs puts two TeamFixturesFragment2
 * pages into the ViewPager and the progress bar is hidden. The tabs are built whatever the fetch
 * returned, including null.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TeamFixturesFragment extends Fragment {

    public String teamId;
    public String teamName;
    public Context context;
    public KeyValueStore store;
    public FragmentManager fragmentManager;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("TEAM_ID");
            teamName = getArguments().getString("TEAM_NAME");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_fixtures_home, container, false);
        // Needs the context saved by onAttach; the background task reaches the store through this
        // field.
        store = new KeyValueStore(context);
        // The child manager ties the tab pages to this fragment's lifecycle rather than the
        // activity's.
        fragmentManager = getChildFragmentManager();

        viewPager = view.findViewById(R.id.viewpager);
        progressBar = view.findViewById(R.id.progressbar);

        FixturesLoadTask task = new FixturesLoadTask(this);
        task.execute();

        return view;
    }

    /**
     * Titles and pages are added in pairs, so each position in titles matches the same position in
     * fragments: position 0 is PAST with the results title, and position 1 is FUTURE with the
     * upcoming title.
     */
    public static void populateTabs(TeamFixturesFragment fragment) {
        FixturesPagerAdapter adapter = new FixturesPagerAdapter(fragment.fragmentManager);
        TeamFixturesFragment2 frag = TeamFixturesFragment2.newInstance(fragment.teamId, fragment.teamName, "PAST");
        String tabTitle = fragment.getString(R.string.results);
        adapter.fragments.add(frag);
        adapter.titles.add(tabTitle);
        TeamFixturesFragment2 frag1 = TeamFixturesFragment2.newInstance(fragment.teamId, fragment.teamName, "FUTURE");
        String tabTitle1 = fragment.getString(R.string.upcoming);
        adapter.fragments.add(frag1);
        adapter.titles.add(tabTitle1);
        fragment.viewPager.setAdapter(adapter);
    }

    // Holds the fragment weakly so the task does not keep it alive.
    public static class FixturesLoadTask extends AsyncTask<String, String, List<MatchSummary>> {

        public WeakReference<TeamFixturesFragment> fragmentRef;
        public static final String TAG = FixturesLoadTask.class.getSimpleName();

        public FixturesLoadTask(TeamFixturesFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Any exception from the fetch is swallowed and turned into a null result, and a fragment
         * that has already been collected also yields null.
         */
        @Override
        public List<MatchSummary> doInBackground(String... url) {
            try {
                TeamFixturesFragment fragment = fragmentRef.get();
                if (fragment != null) {
                   return DataRepository.getFixturesByTeam(fragment.store, fragment.teamId, fragment.teamName);
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * The result is not read here. If the fragment has been collected, fragmentRef.get() is
         * null and populateTabs throws; that exception is caught and reported with TAG instead of
         * crashing.
         */
        @Override
        public void onPostExecute(List<MatchSummary> result) {
            try {
                TeamFixturesFragment fragment = fragmentRef.get();
                populateTabs(fragment);
                fragment.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                MatchUtils.reportException(TAG, e, "onPostExecute");
            }
        }
    }

    public static class FixturesPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FixturesPagerAdapter(FragmentManager fm) {
            // only the current page is resumed
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed whenever the
            // adapter is notified, so pages are recreated instead of reused.
            return POSITION_NONE;
        }
    }
}
