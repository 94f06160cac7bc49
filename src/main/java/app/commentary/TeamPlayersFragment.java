/*
 * Lists one team's players, with the captain first. onCreate reads the team id and name from the
 * arguments and builds the store. onCreateView installs an empty PlayerListAdapter and starts
 * PlayersLoadTask. The task fetches a TeamProfileRoot in the background, and onPostExecute swaps
 * the sorted player list into the adapter on the main thread. The fragment holds its context only
 * between onAttach and onDetach, and the task holds the fragment only weakly.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.PlayerListAdapter;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Player;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.TeamProfileRoot;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class TeamPlayersFragment extends Fragment {

    public Context context;
    public ProgressBar progressBar;
    public KeyValueStore dataStore;
    public PlayerListAdapter adapter;
    public String teamId;
    public String teamName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamId = getArguments().getString("TEAM_ID");
            teamName = getArguments().getString("TEAM_NAME");
        }

        // onAttach has run before onCreate, so the store is built with the attached context.
        if (dataStore == null) {
            dataStore = new KeyValueStore(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_players, container, false);

        progressBar = rootView.findViewById(R.id.progressbar);
        RecyclerView recyclerView = rootView.findViewById(R.id.team_player_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);

        // The list starts empty so the RecyclerView has an adapter at once. applyPlayers replaces
        // the list when data arrives.
        adapter = new PlayerListAdapter(Collections.<Player>emptyList(), teamId,
                context);

        // Adapter events go to a DelegatingCallback that holds this fragment.
        adapter.listener = new DelegatingCallback(this);

        recyclerView.setAdapter(adapter);

        // Each view creation starts a fresh fetch for the current team id.
        new TeamPlayersFragment.PlayersLoadTask(this).execute(teamId);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    public static class PlayersLoadTask extends AsyncTask<String, Integer, TeamProfileRoot> {
        public WeakReference<TeamPlayersFragment> fragmentRef;

        public PlayersLoadTask(TeamPlayersFragment fragmentInstance) {
            fragmentRef = new WeakReference<>(fragmentInstance);
        }

        @Override
        public TeamProfileRoot doInBackground(String... params) {
            // Any failure, including a collected fragment, is reported and ends in null, for
            // which onPostExecute only hides the spinner.
            TeamProfileRoot teamProfileRoot = null;
            try {
                TeamPlayersFragment fragment = fragmentRef.get();
                teamProfileRoot = DataRepository.getTeamDetails(params[0], fragment.dataStore);
            }
            catch (Exception e) {
                MatchUtils.reportException(TAG, e, "doInBackground");
            }

            return teamProfileRoot;
        }

        @Override
        public void onPostExecute(TeamProfileRoot teamProfileRoot) {

            // A null result only hides the spinner, and only when the fragment still exists. A
            // collected fragment in the other branch is caught and reported.
            if (teamProfileRoot != null) {
                try {
                    TeamPlayersFragment teamPlayersFragment = fragmentRef.get();
                    teamPlayersFragment.progressBar.setVisibility(View.GONE);

                    applyPlayers(teamPlayersFragment, teamProfileRoot);
                } catch (Exception ex) {
                    MatchUtils.reportException(TAG, ex, "onPostExecute");
                }
            } else if (fragmentRef.get() != null) {
                fragmentRef.get().progressBar.setVisibility(View.GONE);
            }
        }

        public final void applyPlayers(TeamPlayersFragment fragment, TeamProfileRoot teamProfileRoot) {
            // Copies the player list into a new ArrayList, so sorting reorders this copy and not
            // the list held by the profile.
            ArrayList<Player> players = new ArrayList<Player>(teamProfileRoot.getTeamProfile().getPlayers().getPlayerList());

            // Captain first, the rest keep their order
            Collections.sort(players, new Comparator<Player>() {
                @Override
                public int compare(Player p1, Player p2) {

                    if ("true".equals(p1.getIsCaptain())) {
                        return -1;
                    }
                    else if ("true".equals(p2.getIsCaptain())) {
                        return 1;
                    }
                    else {
                        return 0;
                    }
                }
            });

            PlayerListAdapter adapter = fragment.adapter;
            teamProfileRoot.getTeamProfile().getShortName().toLowerCase(Locale.US);
            // Empties the adapter's current list before pointing the adapter at the new one.
            // notifyDataSetChanged then redraws every row.
            adapter.players.clear();
            adapter.players = players;
            adapter.notifyDataSetChanged();
        }

        public static final String TAG = PlayersLoadTask.class.getSimpleName();
    }
}
