/*
 * Shows ball-by-ball cricket commentary for one match in a list, under a header that summarizes
 * both teams, their scores and the result. Swipe refresh, the runnable posted when the view is
 * built, and reloadCommentary all lead to loadCommentary. It applies a 20-second throttle kept in
 * shared preferences, builds request strings from the MatchSummary passed in the arguments, and
 * starts CommentaryLoadTask. The task fetches score details and commentary off the main thread,
 * then on the main thread stores them in this fragment's fields, fills the adapter and redraws the
 * header. The filter button reads the last fetched matchScoreDetails to set up
 * CommentaryFilterDialog, so it does nothing until a load has succeeded.
 */
package app.commentary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.CommentaryAdapter;
import app.remote.CricketApi;
import app.remote.DataRepository;
import com.google.android.gms.ads.AdSize;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Commentary;
import com.dorsadex.cric.worldcup.model.yipeecommentary.CommentaryModel;
import com.dorsadex.cric.worldcup.model.yipeecommentary.CommentaryRoot;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Inning;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.TeamScorecard;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.Participant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends TeamSelectDialog and acts as its own swipe refresh listener, so pulling the list down
 * calls onRefresh here.
 */
public class CommentaryFragment extends TeamSelectDialog implements SwipeRefreshLayout.OnRefreshListener {
    public static final String logTag = CommentaryFragment.class.getSimpleName();
    /**
     * Created empty in onCreateView; its rows are replaced after each successful load.
     */
    public CommentaryAdapter adapter;
    public View rootView;
    /**
     * Null until the first fetch that returns details; a later fetch that returns none keeps the
     * previous value.
     */
    public MatchScoreDetails matchScoreDetails;
    /**
     * Holds the unfiltered commentary from the last load, even when the adapter shows a filtered
     * subset.
     */
    public List<Commentary> commentaryList;
    /**
     * Null means "latest innings" when a request is built; after each load it holds the innings
     * number that was actually requested.
     */
    public Integer inningsFilter;
    /**
     * "WICKETS" or "BOUNDARY" narrows the list when results arrive; any other value shows every
     * entry.
     */
    public String filterType;
    public ProgressBar progressBar;
    /**
     * Read from the arguments in onCreate; it supplies the game id, team names, event, date and
     * venue that every request is built from.
     */
    public MatchSummary matchSummary;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    public Context context;

    /**
     * Fills the header from matchScoreDetails in one of two ways. Before any innings exist, it
     * shows home and away names and flags, plus the result or, failing that, the status, with no
     * scores. Once innings exist, the top row is the team that batted first and the second row is
     * the other team, each with its innings scores. Any exception is reported through
     * MatchUtils.reportException, which can leave the header partly filled.
     */
    public static void populateMatchSummary(CommentaryFragment commentaryFragment) {

        if (commentaryFragment.matchScoreDetails == null){
            return;
        }
        try {
            TextView matchResultTV = commentaryFragment.rootView.findViewById(R.id.matchResultId);
            TextView team1ImageTV = commentaryFragment.rootView.findViewById(R.id.team1ImageId);
            TextView team1NameTV = commentaryFragment.rootView.findViewById(R.id.team1NameId);
            TextView team1scoreTV = commentaryFragment.rootView.findViewById(R.id.team1ScoreId);
            TextView team2NameTV = commentaryFragment.rootView.findViewById(R.id.team2NameId);
            TextView team2scoreTV = commentaryFragment.rootView.findViewById(R.id.team2ScoreId);
            TextView team2ImageTV = commentaryFragment.rootView.findViewById(R.id.team2ImageId);
            ImageView trophyFirst = commentaryFragment.rootView.findViewById(R.id.trophyFirst);
            ImageView trophySecond = commentaryFragment.rootView.findViewById(R.id.trophySecond);
            CricketApi.decodeString("=8ibp12LzdWYsZ2LzRXZzNXYtMWa0FGdz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
            if (commentaryFragment.matchScoreDetails.getMatchdetail() != null) {
                String team1 = commentaryFragment.matchScoreDetails.getMatchdetail().getTeamHome();
                String team2 = commentaryFragment.matchScoreDetails.getMatchdetail().getTeamAway();

                // With no innings there is no batting order yet, so the home team goes on top and
                // no score text is written.
                if (commentaryFragment.matchScoreDetails.getInnings() == null || commentaryFragment.matchScoreDetails.getInnings().size() == 0) {

                    TeamScorecard t1hscorecard = commentaryFragment.matchScoreDetails.getTeamsScorecard().get(team1);
                    team1NameTV.setText(MatchUtils.getTeamName(commentaryFragment.context, team1, t1hscorecard.getNameFull()));
                    team1ImageTV.setText(MatchUtils.lookupTeamName(team1, t1hscorecard.getNameShort()));
                    team1ImageTV.setBackgroundResource(MatchUtils.getTeamFlagResId(commentaryFragment.context, team1));
                    TeamScorecard t2hscorecard = commentaryFragment.matchScoreDetails.getTeamsScorecard().get(team2);
                    team2NameTV.setText(MatchUtils.getTeamName(commentaryFragment.context, team2, t2hscorecard.getNameFull()));
                    team2ImageTV.setText(MatchUtils.lookupTeamName(team2, t2hscorecard.getNameShort()));
                    team2ImageTV.setBackgroundResource(MatchUtils.getTeamFlagResId(commentaryFragment.context, team2));

                    if (commentaryFragment.matchScoreDetails.getMatchdetail().getResult() == null) {
                        matchResultTV.setText(commentaryFragment.matchScoreDetails.getMatchdetail().getStatus());
                    } else {
                        matchResultTV.setText(commentaryFragment.matchScoreDetails.getMatchdetail().getResult());
                    }
                    return;
                }

                String team1LabelName = null;
                String team2LabelName = null;
                String team1Abrr = null;
                String team2Abrr = null;
                String battingTeam = null;

                // The equation text takes priority; the first nugget is used only when the
                // equation is null or empty. If neither exists, the previous result text stays.
                if (!MatchUtils.isNullOrEmpty(commentaryFragment.matchScoreDetails.getMatchdetail().getEquation())) {
                    matchResultTV.setText(commentaryFragment.matchScoreDetails.getMatchdetail().getEquation());
                } else if (commentaryFragment.matchScoreDetails.getNuggets() != null && commentaryFragment.matchScoreDetails.getNuggets().size() > 0) {

                    matchResultTV.setText(commentaryFragment.matchScoreDetails.getNuggets().get(0));
                }

                // Example: home "IND", away "AUS", and the first innings batted by "AUS" gives
                // team1LabelName "AUS" and team2LabelName "IND".
                battingTeam = commentaryFragment.matchScoreDetails.getInnings().get(0).getBattingteam();
                team1LabelName = battingTeam;
                team2LabelName = team1.equals(team1LabelName) ? team2 : team1;

                Map<String, TeamScorecard> tsMap = commentaryFragment.matchScoreDetails.getTeamsScorecard();
                if (tsMap != null) {
                    if (tsMap.containsKey(team1LabelName)) {
                        team1Abrr = tsMap.get(team1LabelName).getNameShort();
                        String team1FullName = tsMap.get(team1LabelName).getNameFull();
                        if (team1FullName != null) {
                            team1NameTV.setText(MatchUtils.getTeamName(commentaryFragment.context, team1LabelName, team1FullName));
                            team1ImageTV.setText(MatchUtils.lookupTeamName(team1LabelName, team1Abrr));
                            team1ImageTV.setBackgroundResource(MatchUtils.getTeamFlagResId(commentaryFragment.context, team1LabelName));
                            team1scoreTV.setText(commentaryFragment.buildInningsSummary(commentaryFragment.matchScoreDetails.getInnings(), team1LabelName));
                        }
                    }
                    if (tsMap.containsKey(team2LabelName)) {
                        team2Abrr = tsMap.get(team2LabelName).getNameShort();
                        String team2FullName = tsMap.get(team2LabelName).getNameFull();
                        if (team2FullName != null) {
                            team2NameTV.setText(MatchUtils.getTeamName(commentaryFragment.context, team2LabelName, team2FullName));
                            team2ImageTV.setText(MatchUtils.lookupTeamName(team2LabelName, team2Abrr));
                            team2ImageTV.setBackgroundResource(MatchUtils.getTeamFlagResId(commentaryFragment.context, team2LabelName));
                            // The second row gets a score only after a second innings exists, so
                            // during the first innings its score text is left unchanged.
                            if (commentaryFragment.matchScoreDetails.getInnings().size() > 1) {
                                String team2pts = commentaryFragment.buildInningsSummary(commentaryFragment.matchScoreDetails.getInnings(), team2LabelName);
                                team2scoreTV.setText(team2pts);
                            }
                        }
                    }
                }

                // Only for status id "114" is a trophy shown: beside the first-batting team when
                // it equals the winning team, otherwise beside the second team.
                if ("114".equals(commentaryFragment.matchScoreDetails.getMatchdetail().getStatusId())) {
                    if (battingTeam == null || !(battingTeam.equals(commentaryFragment.matchScoreDetails.getMatchdetail().getWinningteam()))) {
                        trophyFirst.setVisibility(View.INVISIBLE);
                        trophySecond.setVisibility(View.VISIBLE);
                        return;
                    }
                    trophyFirst.setVisibility(View.VISIBLE);
                } else {
                    trophyFirst.setVisibility(View.INVISIBLE);
                }
                // Reached when the status is not "114" or when the first-batting team won, so the
                // second trophy is always hidden on this path.
                trophySecond.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            MatchUtils.reportException(logTag, e, "populateMatchSummary");
        }
    }

    /**
     * Merges the home and away player maps into one new map for the adapter. When both maps share
     * a key, the away entry wins because it is added last. A team with no scorecard or no player
     * map adds nothing. The method reads matchScoreDetails and its match detail without a null
     * check, so the caller checks matchScoreDetails first.
     */
    public static Map collectPlayerDetails(CommentaryFragment commentaryFragment) {
        Map<String, PlayerDetailsScorecard> playerDetailsList = new HashMap();
        String team1 = commentaryFragment.matchScoreDetails.getMatchdetail().getTeamHome();
        String team2 = commentaryFragment.matchScoreDetails.getMatchdetail().getTeamAway();
        TeamScorecard teamHomeScorecard = commentaryFragment.matchScoreDetails.getTeamsScorecard().get(team1);
        TeamScorecard teamAwayScorecard = commentaryFragment.matchScoreDetails.getTeamsScorecard().get(team2);
        if (teamHomeScorecard != null) {
            Map<String, PlayerDetailsScorecard> homeTeamPlayerList = teamHomeScorecard.getPlayerDetailsScorecard();
            if (homeTeamPlayerList != null) {
                playerDetailsList.putAll(homeTeamPlayerList);
            }
        }
        if (teamAwayScorecard != null) {
            Map<String, PlayerDetailsScorecard> awayTeamPlayerList = teamAwayScorecard.getPlayerDetailsScorecard();
            if (awayTeamPlayerList != null) {
                playerDetailsList.putAll(awayTeamPlayerList);
            }
        }
        return playerDetailsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fragMgrArgs = getArguments();
        if (fragMgrArgs != null) {
            // Without arguments matchSummary stays null, and the request building in
            // loadCommentary then fails into its catch.
            this.matchSummary = fragMgrArgs.getParcelable("matchSummaryKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.commentary_fragment, container, false);
        this.progressBar = this.rootView.findViewById(R.id.commentaryProgressbar);
        // Resetting the throttle here lets the first load after the view is built run even if
        // another load happened within the last 20 seconds.
        clearRefreshTimestamp();
        View fabBtn = this.rootView.findViewById(R.id.commentaryFabBtn);
        // Collects the full names of the batting teams for up to four innings, in innings order,
        // for the filter dialog; team1FullName always comes from the first innings. It does
        // nothing when no details are loaded or the fragment is detached, and any exception leaves
        // the dialog unshown.
        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String team2Name = "";
                String team3Name = "";
                String team4Name = "";

                int inningsCount = 0;
                int selectedInnings;
                boolean isTestMatch = false;

                try {
                    if (matchScoreDetails != null && context != null) {
                        Inning inn0 = matchScoreDetails.getInnings().get(0);
                        String team1 = matchScoreDetails.getMatchdetail().getTeamHome();
                        String team2 = matchScoreDetails.getMatchdetail().getTeamAway();
                        String team1RealName = inn0.getBattingteam();
                        String team2RealName = team1.equals(team1RealName) ? team2 : team1;
                        Map<String, TeamScorecard> tsMap = matchScoreDetails.getTeamsScorecard();
                        String team1FullName = tsMap.get(team1RealName).getNameFull();
                        if (matchScoreDetails.getInnings().size() > 1) {
                            String team2TwoRealName = matchScoreDetails.getInnings().get(1).getBattingteam();
                            team2Name = tsMap.get(team2TwoRealName).getNameFull();
                        }
                        if (matchScoreDetails.getInnings().size() > 2) {
                            String team3rdRealName = matchScoreDetails.getInnings().get(2).getBattingteam();
                            team3Name = tsMap.get(team3rdRealName).getNameFull();
                        }
                        if (matchScoreDetails.getInnings().size() > 3) {
                            String team4RealName = matchScoreDetails.getInnings().get(3).getBattingteam();
                            team4Name = tsMap.get(team4RealName).getNameFull();
                        }
                        inningsCount = matchScoreDetails.getInnings().size();
                        isTestMatch = "Test".equalsIgnoreCase(matchScoreDetails.getMatchdetail().getMatch().getType());
                        FragmentManager fm = getFragmentManager();
                        String currFilterType = "ALL";
                        // Both branches reset the throttle, so the next loadCommentary call runs
                        // at once instead of being skipped. Without a saved filter the dialog
                        // opens on "ALL" and innings 1.
                        if (inningsFilter != null && filterType != null) {
                            clearRefreshTimestamp();
                            currFilterType = filterType;
                            selectedInnings = inningsFilter;
                        } else {
                            clearRefreshTimestamp();
                            currFilterType = "ALL";
                            selectedInnings = inningsFilter != null ? inningsFilter : 1;
                        }
                        CommentaryFilterDialog commFilterDialog = CommentaryFilterDialog.newInstance(team1FullName, team2Name, team3Name, team4Name, currFilterType, selectedInnings, inningsCount, isTestMatch);
                        // Setting this fragment as the target lets the dialog address its result
                        // back here.
                        commFilterDialog.setTargetFragment(CommentaryFragment.this, 0);
                        commFilterDialog.show(fm, "dialog");
                    }
                } catch (Exception e) {
                }

            }
        });
        RecyclerView recyclerView = this.rootView.findViewById(R.id.commentaryRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        boolean isDarkTheme = MatchUtils.isDarkMode(this.context);
        Boolean isAdOn = DataRepository.isAdsEnabled(new KeyValueStore(this.context));
        // Ad size is derived from the screen width in dp when an activity is available
        AdSize adSize;
        try {
            if (getActivity() == null) {
                adSize = AdSize.BANNER;
            } else {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Converts pixels to dp. For example, 1080 pixels at density 2.75 gives 392, which
                // is passed to the adaptive banner size calculation.
                int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adWidth);
            }
        } catch (Exception e) {
            adSize = AdSize.BANNER;
        }
        // Dark mode, the ads flag and the banner size are fixed when the adapter is created; only
        // its data changes later.
        this.adapter = new CommentaryAdapter(Collections.emptyList(), isDarkTheme, this.context, adSize, isAdOn);
        recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipe_container_commentary);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // The runnable is posted to the refresh layout's queue, so it runs after this method
        // returns and the view is attached.
        this.swipeRefreshLayout.post(new TeamRefreshRunnable(this));

        return this.rootView;

    }

    /**
     * Static entry point that lets other classes start a load on a given fragment instance.
     */
    public static void reloadCommentary(CommentaryFragment commentaryFragment) {
        commentaryFragment.loadCommentary();
    }

    /**
     * Chooses a base string by language code ("hin", "ben", or the default for any other code),
     * then appends the slugs, event name, venue and game id. Example: "india", "new_zealand",
     * event "2nd ODI", venue " Mumbai" and id "123" append
     * "india-vs-new_zealand-2nd-odi-mumbai-123". Inner spaces in the venue are kept; only the ends
     * are trimmed.
     */
    public final String buildMatchUrl(String team1Slug, String team2Slug, String venue) {
        String prefix = MatchUtils.getLanguageCode();
        String base;
        if ("hin".equalsIgnoreCase(prefix)) {
            base = CricketApi.decodeString("=8yclJ3bjNXLlZXas9Cdlt2YpJ3YvkGZulGav02bj5id0RmbuMHdy9Gcz9yL6MHc0RHa");
        } else if ("ben".equalsIgnoreCase(prefix)) {
            base = CricketApi.decodeString("==wLzVmcvN2ctUmdpx2L0V2ajlmcj9SasF2ZuVmYv02bj5id0RmbuMHdy9Gcz9yL6MHc0RHa");
        } else {
            base = CricketApi.decodeString("vknchRnbl1WbvNWLlZXas9Cdlt2YpJ3Yv02bj5id0RmbuMHdy9Gcz9yL6MHc0RHa");
        }
        return base + team1Slug + "-vs-" + team2Slug + "-" + this.matchSummary.getEventName().toLowerCase(Locale.US).replace(" ", "-") + "-" + venue.toLowerCase(Locale.US).trim() + "-" + this.matchSummary.getGameId();
    }

    /**
     * Joins every innings batted by the given team, in list order, with " & ". Wickets of "0" or
     * "10" drop the "/w" part. Example: 250 for 7 in 50 overs, then 180 for 10 in 60.2 overs,
     * gives "250/7 (50) & 180 (60.2)". A team that has not batted gets "". team must not be null.
     */
    public final String buildInningsSummary(List<Inning> inningsList, String team) {
        StringBuilder score = null;
        for (Inning inn : inningsList) {
            if (team.equals(inn.getBattingteam())) {
                String wkts = "0".equals(inn.getWickets()) || "10".equals(inn.getWickets()) ? "" : "/" + inn.getWickets();
                if (score == null) {
                    score = new StringBuilder(inn.getTotal() + wkts + " (" + inn.getOvers() + ")");
                } else {
                    score.append(" & ").append(inn.getTotal()).append(wkts).append(" (").append(inn.getOvers()).append(")");
                }
            }
        }
        return score != null ? score.toString() : "";
    }

    /**
     * Runs only when more than 20 seconds have passed since the stored timestamp. It then derives
     * the id, title and slug from matchSummary and starts the load task. A throttled call or a
     * failed derivation just stops the swipe spinner.
     */
    public final void loadCommentary() {
        String matchTitle = "";
        String matchSlug = "";
        String matchId = "";
        String isSummary = "N";

        // Reloads are throttled to one every 20 seconds
        SharedPreferences timePrefs = this.context.getSharedPreferences("commReloadPref", Context.MODE_PRIVATE);
        long lastReloadTime = timePrefs.getLong("timestamp", 0);
        Calendar calNow = Calendar.getInstance();
        long currentMilliSeconds = calNow.getTimeInMillis();
        if (currentMilliSeconds - lastReloadTime > 20000) {
            SharedPreferences.Editor editor = timePrefs.edit();
            editor.putLong("timestamp", currentMilliSeconds);
            editor.apply();
            this.swipeRefreshLayout.setRefreshing(true);
        } else {
            this.swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // "Y" until some load has produced score details, "N" afterwards; it travels to the task
        // as the third parameter.
        if (matchScoreDetails == null) isSummary = "Y";

        try {
            matchId = this.matchSummary.getGameId();
            Participant team1 = this.matchSummary.getParticipants().get(0);
            Participant team2 = this.matchSummary.getParticipants().get(1);
            // Example: participant "New Zealand" becomes slug "new_zealand".
            String team1Slug = team1.getName().replace(" ", "_").toLowerCase(Locale.US);
            String team2Slug = team2.getName().replace(" ", "_").toLowerCase(Locale.US);
            matchTitle = CricketApi.decodeString("vMXZy92Yz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa") + team1Slug + "-vs-" + team2Slug + "-" + this.matchSummary.getEventName().toLowerCase(Locale.US).replace(" ", "-") + "-" + CricketApi.formatDateSlug(this.matchSummary.getStartDate()) + "-" + this.matchSummary.getGameId() + "-summary";
            // Takes the text after the last comma in the venue, e.g. "Wankhede Stadium, Mumbai"
            // gives " Mumbai"; buildMatchUrl trims it later.
            String venueTmp = this.matchSummary.getVenueName().split(",").length != 0 ? this.matchSummary.getVenueName().split(",")[this.matchSummary.getVenueName().split(",").length - 1] : "";
            matchSlug = buildMatchUrl(team1Slug, team2Slug, venueTmp);
        } catch (Exception e) {
            // Clearing the id makes the check below return early, even when the title was already
            // built.
            matchSlug = "";
            matchId = "";
        }
        if (MatchUtils.isNullOrEmpty(matchTitle) || MatchUtils.isNullOrEmpty(matchId)) {
            this.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The progress bar, not the swipe spinner, marks the running fetch.
        this.progressBar.setVisibility(View.VISIBLE);
        // Parameter order matters to doInBackground: id, title, summary flag, slug, then the
        // innings number, or "-1" to ask for the latest innings.
        new CommentaryLoadTask().execute(new String[]{matchId, matchTitle, isSummary, matchSlug, String.valueOf(inningsFilter == null ? "-1" : inningsFilter)});
        // The spinner stops as soon as the task starts; the progress bar stays up until
        // onPostExecute.
        this.swipeRefreshLayout.setRefreshing(false);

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

    /**
     * A zero timestamp makes the next throttle check pass, because the current time minus zero
     * exceeds 20000. It does nothing when the fragment is detached.
     */
    public final void clearRefreshTimestamp() {
        if (this.context != null) {
            SharedPreferences sp = this.context.getSharedPreferences("commReloadPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("timestamp", 0);
            editor.apply();
        }
    }

    @Override
    public void onRefresh() {
        loadCommentary();
    }

    @SuppressLint({"StaticFieldLeak"})
    public class CommentaryLoadTask extends AsyncTask<String, Void, Object> {
        public final String taskLogTag = CommentaryLoadTask.class.getSimpleName();

        @Override
        public Object doInBackground(String[] params) {
            CommentaryRoot commentaryRoot = null;
            MatchScoreDetails matchScoreDetailsTask = null;

            try {
                String matchId = params[0];
                String matchTitle = params[1];
                String isSummary = params[2];
                matchScoreDetailsTask = CricketApi.fetchMatchScoreDetails(matchId, matchTitle);
                String matchSlug = params[3];
                String innNumber = params[4];
                if ("-1".equalsIgnoreCase(innNumber) && matchScoreDetailsTask != null) {
                    innNumber = String.valueOf(matchScoreDetailsTask.getInnings().size());
                } else if ("-1".equalsIgnoreCase(innNumber)) {
                    innNumber = String.valueOf(1);
                }
                commentaryRoot = CricketApi.fetchCommentary(matchId, matchSlug, innNumber);
                CommentaryModel model = new CommentaryModel();
                model.setCommentaryRoot(commentaryRoot);
                model.setInnings(innNumber);
                // Details are set only when fetched, so onPostExecute can keep earlier details
                // when this fetch returned none.
                if (matchScoreDetailsTask != null) {
                    model.setMatchScoreDetails(matchScoreDetailsTask);
                }
                return model;
            } catch (Exception e) {
                MatchUtils.reportException(taskLogTag, e, "doInBackground");
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            if (result != null) {
                CommentaryModel matchData = (CommentaryModel) result;
                try {
                    // A non-numeric innings string throws here and skips the rest of the update,
                    // including the new details and list.
                    inningsFilter = Integer.parseInt(matchData.getInnings());
                    if (matchData.getMatchScoreDetails() != null) {
                        matchScoreDetails = matchData.getMatchScoreDetails();
                    }

                    if (matchScoreDetails != null) {
                        adapter.scorecards = collectPlayerDetails(CommentaryFragment.this);
                    }

                    if (matchData.getCommentaryRoot() != null) {
                        commentaryList = matchData.getCommentaryRoot().getCommentary();
                        // Filtering uses each entry's wicket or boundary flag; commentaryList
                        // still keeps the full list for later use.
                        if ("WICKETS".equals(filterType)) {
                            List<Commentary> commList = new ArrayList();
                            for (Commentary comm : commentaryList) {
                                if (comm.getIswicket()) {
                                    commList.add(comm);
                                }
                            }
                            adapter.setCommentaries(commList);
                        } else if ("BOUNDARY".equals(filterType)) {
                            List<Commentary> commList = new ArrayList();
                            for (Commentary comm : commentaryList) {
                                if (comm.getIsboundary()) {
                                    commList.add(comm);
                                }
                            }
                            adapter.setCommentaries(commList);
                        } else {
                            adapter.setCommentaries(matchData.getCommentaryRoot().getCommentary());
                            populateMatchSummary(CommentaryFragment.this);
                        }
                    }
                    // Hidden on both success and failure, so the progress bar never stays visible
                    // after the task finishes.
                    progressBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    Log.e(this.taskLogTag, ex.getMessage());
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // A failed load changes nothing on screen but still hides the progress bar.
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
