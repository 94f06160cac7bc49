/*
 * Shows one team's profile and statistics from a single background fetch. onAttach keeps the
 * context, onCreate reads the team id and builds the store, and onCreateView binds every view
 * before starting TeamInfoLoadTask, so the views exist by the time results arrive. The task
 * fetches a TeamProfileRoot through DataRepository. Its onPostExecute fills the header through
 * bindProfile, then picks the format whose comp type id is "6" and hands it to populateStats.
 * Neutral-venue records can arrive in more than one JSON shape, so parseNeutralRecords reduces
 * them to one object or null.
 */
package app.commentary;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.MatchDateUtils;
import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.lookup.CricketLookup;
import app.remote.CricketApi;
import app.remote.DataRepository;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.AwayRecords;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Format;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.HigestIndividualPerformerRecord;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.HomeRecords;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.NeutralRecords;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Overall;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Record;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Role;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.TeamProfile;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.TeamProfileRoot;

import java.lang.ref.WeakReference;

public class TeamInfoFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached. The background task reads it through the fragment when binding flags and names.
     */
    public Context context;
    public ProgressBar progressBar;
    /**
     * Passed to DataRepository.getTeamDetails on the background thread. onCreate must have run
     * before the task starts, which the lifecycle order onCreate before onCreateView ensures.
     */
    public KeyValueStore dataStore;

    public TextView flagView;
    public TextView nameView;
    public TextView coachView;
    public TextView trophiesWonView;
    public TextView trophiesYearView;
    public TextView captainView;
    public TextView matchesView;
    public TextView wonView;
    public TextView lostView;

    public TextView tiedView;
    public TextView noResultView;
    public TextView winPercentageView;

    public TextView homeMatchesView;
    public TextView homeWonView;
    public TextView homeLostView;
    public TextView homeTiedView;
    public TextView homeNoResultView;
    public TextView homeWinPercentageView;

    public TextView awayMatchesView;

    public TextView awayWonView;
    public TextView awayLostView;
    public TextView awayTiedView;
    public TextView awayNoResultView;
    public TextView awayWinPercentageView;

    public TextView neutralTypeView;
    public TextView neutralMatchesView;
    public TextView neutralWonView;

    public TextView neutralLostView;
    public TextView neutralTiedView;
    public TextView neutralNoResultView;
    public TextView neutralWinPercentageView;

    public TextView highestScoreView;
    public TextView highestScoreCaptionView;
    public TextView mostRunsView;
    public TextView mostRunsCaptionView;
    public TextView bestBowlingView;
    public TextView bestBowlingCaptionView;
    public TextView mostWicketsView;
    public TextView mostWicketsCaptionView;
    /**
     * Stays null when the fragment has no arguments, and is then passed as is to the fetch.
     */
    public String teamId;

	static {
		final String encoded = "==wLzdWYsZ2LzRXZzNXYtMWa0FGdz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa";
		CricketApi.decodeString(encoded);
	}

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
        }

        // Kept if already set; otherwise built from the context stored in onAttach.
        if (dataStore == null) {
            // onAttach has already run at this point, so the context used here is the attached
            // one.
            dataStore = new KeyValueStore(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teams_info_new, container, false);

        flagView = rootView.findViewById(R.id.team_flag);
        nameView = rootView.findViewById(R.id.team_name);

        coachView = rootView.findViewById(R.id.team_coach);
        trophiesWonView = rootView.findViewById(R.id.trophies_won);
        trophiesYearView = rootView.findViewById(R.id.trophies_year);

        progressBar = rootView.findViewById(R.id.progressbar);

        captainView = rootView.findViewById(R.id.captain_name);
        matchesView = rootView.findViewById(R.id.match);

        wonView = rootView.findViewById(R.id.won);
        lostView = rootView.findViewById(R.id.lost);
        tiedView = rootView.findViewById(R.id.tied);

        noResultView = rootView.findViewById(R.id.no_result);
        winPercentageView = rootView.findViewById(R.id.win_percentage);
        homeMatchesView = rootView.findViewById(R.id.match_home);

        homeWonView = rootView.findViewById(R.id.won_home);
        homeLostView = rootView.findViewById(R.id.lost_home);

        homeTiedView = rootView.findViewById(R.id.tied_home);
        homeNoResultView = rootView.findViewById(R.id.no_result_home);
        homeWinPercentageView = rootView.findViewById(R.id.win_percentage_home);

        awayMatchesView = rootView.findViewById(R.id.match_away);
        awayWonView = rootView.findViewById(R.id.won_away);
        awayLostView = rootView.findViewById(R.id.lost_away);

        awayTiedView = rootView.findViewById(R.id.tied_away);
        awayNoResultView = rootView.findViewById(R.id.no_result_away);
        awayWinPercentageView = rootView.findViewById(R.id.win_percentage_away);

        neutralTypeView = rootView.findViewById(R.id.type_neutral);
        neutralMatchesView = rootView.findViewById(R.id.match_neutral);
        neutralWonView = rootView.findViewById(R.id.won_neutral);

        neutralLostView = rootView.findViewById(R.id.lost_neutral);
        neutralTiedView = rootView.findViewById(R.id.tied_neutral);
        neutralNoResultView = rootView.findViewById(R.id.no_result_neutral);
        neutralWinPercentageView = rootView.findViewById(R.id.win_percentage_neutral);

        highestScoreView = rootView.findViewById(R.id.highest_individual_score);
        highestScoreCaptionView = rootView.findViewById(R.id.highest_individual_score_caption);

        mostRunsView = rootView.findViewById(R.id.most_runs);
        mostRunsCaptionView = rootView.findViewById(R.id.most_runs_caption);
        bestBowlingView = rootView.findViewById(R.id.best_bowling);

        bestBowlingCaptionView = rootView.findViewById(R.id.best_bowling_caption);
        mostWicketsView = rootView.findViewById(R.id.most_wickets);
        mostWicketsCaptionView = rootView.findViewById(R.id.most_wickets_caption);

        // A new task starts on every view creation, so recreating the view fetches the profile
        // again.
        new TeamInfoFragment.TeamInfoLoadTask(this).execute(teamId);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the context after detaching. Code running later
        // sees null here.
        context = null;
    }

    /**
     * Holds the fragment only weakly, so a pending task does not keep a destroyed fragment alive.
     * Both callbacks must therefore handle get() returning null.
     */
    public static class TeamInfoLoadTask extends AsyncTask<String, Integer, TeamProfileRoot> {
        public WeakReference<TeamInfoFragment> fragmentRef;

        public TeamInfoLoadTask(TeamInfoFragment fragmentInstance) {
            fragmentRef = new WeakReference<>(fragmentInstance);
        }

        @Override
        public TeamProfileRoot doInBackground(String... params) {
            // Any failure, including a collected fragment, is reported and returns null, and then
            // only the spinner is hidden.
            TeamProfileRoot teamProfileRoot = null;
            try {
                // If the fragment has been collected, this is null and the next line throws. The
                // catch below turns that into a null result.
                TeamInfoFragment fragment = fragmentRef.get();
                teamProfileRoot = DataRepository.getTeamDetails(params[0], fragment.dataStore);
            }
            catch (Exception e) {
                MatchUtils.reportException(TAG, e, "doInBackground");
            }

            return teamProfileRoot;
        }

        @Override
        public void onPostExecute(TeamProfileRoot teamProfileRoot) {

            // Only a non-null profile is bound. A null one only hides the spinner, and only when
            // the fragment still exists.
            if (teamProfileRoot != null) {
                try {
                    // A collected fragment makes this null. The resulting exception is caught and
                    // reported below, so nothing is bound.
                    TeamInfoFragment teamInfoFragment = fragmentRef.get();
                    teamInfoFragment.progressBar.setVisibility(View.GONE);

                    TeamProfile teamProfile = teamProfileRoot.getTeamProfile();
                    // The header is bound before the stats, so the name and flag show even when no
                    // matching format is found.
                    bindProfile(teamInfoFragment, teamProfileRoot);

                    final String T20_TYPE_ID = "6";
                    Format typeT20 = null;
                    if (teamProfile != null && teamProfile.getStats() != null && teamProfile.getStats().getFormat() != null) {
                        // The first format with the wanted id wins, and any later duplicates are
                        // ignored.
                        for(Format f1 :  teamProfile.getStats().getFormat()) {
                            if (T20_TYPE_ID.equals(f1.getCompTypeId())) {
                                typeT20 = f1;
                                break;
                            }
                        }
                    }

                    // Without a matching format, every statistics view keeps the text it was
                    // inflated with.
                    if (typeT20 != null) {
                        populateStats(teamInfoFragment, typeT20);
                    }
                } catch (Exception ex) {
                    MatchUtils.reportException(TAG, ex, "onPostExecute");
                }
            } else if (fragmentRef.get() != null) {
                fragmentRef.get().progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the flag badge, name, coach and trophy views. It throws if getTeamProfile() is
         * null, which onPostExecute catches.
         */
        public final void bindProfile(TeamInfoFragment fragment, TeamProfileRoot root) {

            TeamProfile teamProfile = root.getTeamProfile();
            // The lookup table's abbreviation takes priority. The profile's short name is used
            // only when the table has no entry for this id.
            String teamNameAbbrev = CricketLookup.teamAbbreviations.get(teamProfile.getId());
            if (teamNameAbbrev == null) {
                teamNameAbbrev = teamProfile.getShortName();
            }

            fragment.flagView.setText(teamNameAbbrev);
            fragment.flagView.setBackgroundResource(MatchUtils.getTeamFlagResId(fragment.context, teamProfile.getId()));

            String augName = MatchUtils.getTeamName(fragment.context, teamProfile.getId(), teamProfile.getName());
            fragment.nameView.setText(augName);

            // Stays empty unless the first role is named "Coach", ignoring case. For example, a
            // first role named "coach" with short name "X" gives "Coach: X".
            String coachNick = "";
            try {
                // Only the first role is checked. A missing role list, an empty one or a null
                // entry throws, and the empty catch leaves the coach text blank.
                Role role = teamProfile.getRoleDetails().getRole().get(0);
                if ("Coach".equalsIgnoreCase(role.getName())) {
                    coachNick = "Coach: " + role.getPersonShortName();
                }
            }
            catch(Exception ex) {
            }

            fragment.coachView.setText(coachNick);

            // Only the first trophy entry is shown, and both trophy views keep their inflated text
            // when the list is null or empty.
            if (teamProfile.getTrophyCabinet() != null) {
                if (teamProfile.getTrophyCabinet().getTrophyDetails() != null && ! teamProfile.getTrophyCabinet().getTrophyDetails().isEmpty()) {
                    fragment.trophiesWonView.setText(teamProfile.getTrophyCabinet().getTrophyDetails().get(0).getNoOfTimesWon());
                    fragment.trophiesYearView.setText(teamProfile.getTrophyCabinet().getTrophyDetails().get(0).getYear());
                }
            }
        }

        public static final String TAG = TeamInfoLoadTask.class.getSimpleName();
    }

    /**
     * One try covers every step, so an exception partway leaves the views already set filled and
     * the rest unchanged. A null captain stops everything after this point, including the overall
     * counts.
     */
    public static void populateStats(TeamInfoFragment fragment, Format typeT20) {

        try {
            // apply these to respective overall elements
            fragment.captainView.setText(typeT20.getCaptain().getShortName());

            Overall overall = typeT20.getOverall();

            fragment.matchesView.setText(overall.getMatchesPlayed());
            fragment.wonView.setText(overall.getMatchesWon());
            fragment.lostView.setText(overall.getMatchesLost());

            fragment.tiedView.setText(overall.getMatchesTied());
            fragment.noResultView.setText(overall.getNoResult());
            fragment.winPercentageView.setText(overall.getWinPercentage());

            // Away records are optional. When they are absent, their views keep the layout text
            // and the method continues.
            AwayRecords awayRecords = overall.getAwayRecords();
            if (awayRecords != null) {
                fragment.awayMatchesView.setText(awayRecords.getMatchesPlayed());
                fragment.awayWonView.setText(awayRecords.getMatchesWon());
                fragment.awayLostView.setText(awayRecords.getMatchesLost());

                fragment.awayTiedView.setText(awayRecords.getMatchesTied());
                fragment.awayNoResultView.setText(awayRecords.getNoResult());
                fragment.awayWinPercentageView.setText(awayRecords.getWinPercentage());
            }

            // Home records follow the same rule as away records: when absent, their views are
            // skipped and nothing fails.
            HomeRecords homeRecords = overall.getHomeRecords();

            if (homeRecords != null) {
                fragment.homeMatchesView.setText(homeRecords.getMatchesPlayed());
                fragment.homeWonView.setText(homeRecords.getMatchesWon());
                fragment.homeLostView.setText(homeRecords.getMatchesLost());

                fragment.homeTiedView.setText(homeRecords.getMatchesTied());
                fragment.homeNoResultView.setText(homeRecords.getNoResult());
                fragment.homeWinPercentageView.setText(homeRecords.getWinPercentage());
            }

            // Neutral records may come as an object, an array or not at all
            NeutralRecords neutralRecords = parseNeutralRecords(overall.getNeutralRecords());

            // When the records are null, only the type label is hidden. The neutral count views
            // still show the text they were inflated with.
            if (neutralRecords == null) {
                fragment.neutralTypeView.setVisibility(View.INVISIBLE);
            }
            else {
                fragment.neutralMatchesView.setText(neutralRecords.getMatchesPlayed());
                fragment.neutralWonView.setText(neutralRecords.getMatchesWon());
                fragment.neutralLostView.setText(neutralRecords.getMatchesLost());

                fragment.neutralTiedView.setText(neutralRecords.getMatchesTied());
                fragment.neutralNoResultView.setText(neutralRecords.getNoResult());
                fragment.neutralWinPercentageView.setText(neutralRecords.getWinPercentage());
            }
            // Each record overwrites the views for its type, so if two "batting" records arrive,
            // the later one is shown. Types other than "batting" and "bowling" are ignored. For
            // example, a name "N" with value "175" shows "N - 175".
            for(HigestIndividualPerformerRecord higestIndividualPerformerRecord : overall.getHigestIndividualPerformer().getRecord()) {
                if ("batting".equals(higestIndividualPerformerRecord.getType())) {
                    final String highest = higestIndividualPerformerRecord.getName() + " - " + higestIndividualPerformerRecord.getValue();
                    fragment.highestScoreView.setText(highest);
                    // A null opponent or venue throws here. The exception ends the whole method,
                    // so the top-performer views below stay unset.
                    final String highCaption = "vs " + higestIndividualPerformerRecord.getAgainst().getName() + " at "
                            + higestIndividualPerformerRecord.getVenue().getShortName() + " on "
                            + MatchDateUtils.reformatDate(higestIndividualPerformerRecord.getMatchDate(), "dd/MM/yyyy",
                                    "MMM dd, yyyy");

                    fragment.highestScoreCaptionView.setText(highCaption);
                }
                else if ("bowling".equals(higestIndividualPerformerRecord.getType())) {
                    final String bowlCaption = higestIndividualPerformerRecord.getName() + " - " + higestIndividualPerformerRecord.getValue();
                    fragment.bestBowlingView.setText(bowlCaption);
                    final String bowlDesc = "vs " + higestIndividualPerformerRecord.getAgainst().getName() + " at "
                            + higestIndividualPerformerRecord.getVenue().getShortName() + " on "
                            + MatchDateUtils.reformatDate(higestIndividualPerformerRecord.getMatchDate(), "dd/MM/yyyy",
                            "MMM dd, yyyy");

                    fragment.bestBowlingCaptionView.setText(bowlDesc);

                }
            }
            // Gives the same "last record of each type wins" treatment to the top performers. For
            // example, a name "N" with value "420" gives "N - 420 runs".
            for(Record record : overall.getTopPerformer().getRecord()) {
                if ("batting".equals(record.getType())) {
                    final String highest = record.getName() + " - " + record.getValue() + " runs";
                    fragment.mostRunsView.setText(highest);
                    final String highCaption = "in " + record.getMatchesPlayed() + " matches with batting average of " + record.getAverage();
                    fragment.mostRunsCaptionView.setText(highCaption);
                }
                else if ("bowling".equals(record.getType())) {
                    final String bowlCaption = record.getName() + " - " + record.getValue() + " wickets";
                    fragment.mostWicketsView.setText(bowlCaption);

                    // Bowling uses the economy figure where batting uses the average. For example,
                    // 12 matches with economy 4.5 reads "in 12 matches with an average economy of
                    // 4.5".
                    final String bowlDesc = "in " + record.getMatchesPlayed() + " matches with an average economy of " + record.getEconomy();
                    fragment.mostWicketsCaptionView.setText(bowlDesc);

                }
            }
        }
        catch(Exception ex) {
            MatchUtils.reportException(TeamInfoFragment.TAG, ex, "populateTeamStats");
        }
    }

    public static final String TAG = TeamInfoFragment.class.getSimpleName();

    /**
     * Returns null for a missing element, for any shape other than an object or an array, and for
     * any parse failure. Callers therefore only need a null check.
     */
    public static NeutralRecords parseNeutralRecords(JsonElement jsonElement) {

        if (jsonElement == null) {
            return null;
        }

        try {
            if (jsonElement instanceof JsonObject) {
                // A new Gson is built on each call, and no parser state is shared between calls.
                return new Gson().fromJson(jsonElement, NeutralRecords.class);
            }
            else if (jsonElement instanceof JsonArray) {
                // extra baggage with List of 1, handled here
                return new Gson().fromJson(jsonElement.getAsJsonArray().get(0), NeutralRecords.class);
            }
            else {
                // JSON null and primitives such as a string or number land here.
                return null;
            }
        }
        catch(Exception ex) {
            // Catches an empty array, whose get(0) throws, and Gson mapping errors, so the caller
            // sees null in both cases.
            return null;
        }
    }
}
