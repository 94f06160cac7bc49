/*
 * Shows a two-column grid of team flags for one league. onCreateView picks a key-value store,
 * installs an empty TeamFlagAdapter with a TeamsHomeCallback, and starts TeamsLoadTask. The task
 * loads every league through DataRepository in the background. On the main thread it finds the
 * league with id "ipl" and swaps that league's teams into the adapter. The context is held only
 * between onAttach and onDetach, and the task holds the fragment weakly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.TeamFlagAdapter;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipteams.League;
import com.dorsadex.cric.worldcup.model.yipteams.LeaguesRoot;
import com.dorsadex.cric.worldcup.model.yipteams.Team;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class TeamsHomeFragment extends Fragment {

    public TeamFlagAdapter adapter;
    public Context context;
    public ProgressBar progressBar;
    public KeyValueStore dataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_teams_home, container, false);

        progressBar = rootView.findViewById(R.id.progressbar);

        // A MainActivity host supplies its own store through getAdHelper. Any other host gets a
        // new store built from the context set in onAttach, which runs before onCreateView.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            dataStore = ((MainActivity)activity).getAdHelper();
        }
        else {
           dataStore = new KeyValueStore(context);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.teamHomeRV);

        // Two columns laid out vertically, so teams fill the grid row by row, two per row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with no teams so the grid can be attached immediately. The task's result replaces
        // the list.
        adapter = new TeamFlagAdapter(Collections.<Team>emptyList(), context);
        adapter.teamClickListener = new TeamsHomeCallback(this);

        recyclerView.setAdapter(adapter);

        // The string argument is never read, because getAllIplTeams takes only the store.
        new TeamsLoadTask(this).execute("");

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    public static class TeamsLoadTask extends AsyncTask<String, Integer, LeaguesRoot> {
        /**
         * A weak reference, so a pending load does not keep a destroyed fragment alive. Both
         * callbacks must handle get() returning null.
         */
        public WeakReference<TeamsHomeFragment> fragmentRef;

        public TeamsLoadTask(TeamsHomeFragment fragmentInstance) {
            fragmentRef = new WeakReference<>(fragmentInstance);
        }

        @Override
        public LeaguesRoot doInBackground(String... params) {
            LeaguesRoot leaguesRoot = null;
            try {
                // A collected fragment makes this null, so reading its store throws. The catch
                // turns that into a null result.
                TeamsHomeFragment fragment = fragmentRef.get();
                leaguesRoot = DataRepository.getAllIplTeams(fragment.dataStore);
            }
            catch (Exception e) {
                MatchUtils.reportException(TAG, e, "doInBackground");
            }

            return leaguesRoot;
        }

        @Override
        public void onPostExecute(LeaguesRoot leaguesRoot) {

            // A null result leaves the grid empty and only hides the spinner.
            if (leaguesRoot != null) {
                try {
                    TeamsHomeFragment fragment = fragmentRef.get();
                    // If the loaded leagues contain no league with id "ipl", the grid stays empty
                    // but the spinner is still hidden.
                    League iplLeague = MatchUtils.findLeagueById(leaguesRoot.getLeagues(), "ipl");
                    if (iplLeague != null) {
                        TeamFlagAdapter teamAdapter = fragment.adapter;
                        List<Team> teams = iplLeague.getTeams();
                        // Clears the old list, then assigns the league's own team list and
                        // notifies, so the adapter now shows that list.
                        teamAdapter.teams.clear();
                        teamAdapter.teams = teams;
                        teamAdapter.notifyDataSetChanged();
                   }
                    // Hidden only after the adapter swap. An exception before this line is
                    // reported, and the spinner keeps showing.
                    fragment.progressBar.setVisibility(View.GONE);
                }
                catch (Exception ex) {
                    MatchUtils.reportException(TAG, ex, "onPostExecute");
                }
            } else if (fragmentRef.get() != null) {
                fragmentRef.get().progressBar.setVisibility(View.GONE);
            }
        }

        public static final String TAG = TeamsLoadTask.class.getSimpleName();

    }
}
