/*
 * Shows a match summary screen: a result line, both teams with flags and scores, a trophy, notes
 * panels per innings or Test day, and a match-info block of toss, officials, venue and date. The
 * MatchSummary comes from the fragment arguments, or from saved state after recreation.
 * onCreateView builds a summary URL from its participants, event, start date and game id, and
 * hands the id and URL to an AsyncTask that fetches MatchScoreDetails off the main thread.
 * onPostExecute stores the result in the shared matchScoreDetails field, then calls
 * populateMatchSummary and populateMatchInfo, which both read that field and the inflated view. A
 * banner ad is loaded as the view is created, and an AdMob banner is destroyed with the view.
 */
package app.commentary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;
import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Inning;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Match;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Matchdetail;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.TeamScorecard;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Venue;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.Participant;
import app.ads.AdUtils;
import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.lookup.AdNetwork;
import app.remote.CricketApi;
import app.remote.DataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchSummaryFragment  extends Fragment {
    /**
     * Names this class in ad calls and exception reports.
     */
    private static final String TAG = MatchSummaryFragment.class.getSimpleName();

    private ProgressBar progressBar;
    /**
     * Set in onCreate from the arguments and saved under the same key in onSaveInstanceState, so
     * it survives recreation.
     */
    private MatchSummary matchSummary;
    /**
     * Written only in onPostExecute on the main thread; both populate methods return early while
     * it is null.
     */
    private MatchScoreDetails matchScoreDetails;
    private View view;
    /**
     * Set in onAttach and cleared in onDetach, so null means the fragment is not attached; loadAd
     * checks it before touching ads.
     */
    private Context context;
    /**
     * Holds only an AdMob banner, so onDestroyView can destroy it.
     */
    private AdView bannerAd;
    /**
     * Chosen in loadAd; stays null if loadAd ran without a context, and then onDestroyView
     * destroys nothing.
     */
    private AdNetwork adType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Arguments take priority; onCreateView reads the saved-state copy only when this left
            // matchSummary null.
            matchSummary = args.getParcelable("matchSummaryKey");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.match_info_fragment, container, false);
        // Shown until the fetch finishes; onPostExecute hides it whether or not data arrived.
        progressBar =  view.findViewById(R.id.matchSummaryProgressbar);
        // Runs after view is assigned, because loadAd looks up the banner container in it;
        // onAttach has already set context by this point.
        loadAd();


        if (savedInstanceState != null && matchSummary == null) {
            matchSummary = savedInstanceState.getParcelable("matchSummaryKey");
        }
        String matchId = matchSummary.getGameId();

        String jsonUrl = "";
        try {
            Participant teamParticipant = matchSummary.getParticipants().get(0);
            Participant oppositionParticipant = matchSummary.getParticipants().get(1);
            // Team names become lowercase slugs, e.g. "New Zealand" gives "new-zealand"; Locale.US
            // keeps the lowercasing the same on every device locale.
            String teamName = teamParticipant.getName().replace(" ", "-").toLowerCase(Locale.US);
            String oppName = oppositionParticipant.getName().replace(" ", "-").toLowerCase(Locale.US);

            // The URL joins a base from CricketApi.decodeString with hyphen-joined parts: team
            // slug, "-vs-", opposition slug, event-name slug, formatted start date, game id and
            // "-summary". For "South Africa" against "India" the path part begins
            // "south-africa-vs-india-".
            jsonUrl = CricketApi.decodeString("vMXZy92Yz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa") + teamName + "-vs-"
                                                + oppName + "-" + matchSummary.getEventName().toLowerCase(Locale.US).replace(" ", "-")
                                                + "-" + CricketApi.formatDateSlug(matchSummary.getStartDate())
                                                + "-" + matchSummary.getGameId() + "-summary";
        } catch (Exception e) {
            // Fall back to an empty URL
        }

        // Even when building the URL threw, the task still starts with an empty URL; the id and
        // URL are passed in this order and read as matchDetails[0] and [1].
        if (matchSummary != null) {
            new MatchDetailsLoader().execute(matchId, jsonUrl);
        }

        // Returns at once; the fields are filled later on the main thread when the task completes.
        return view;
    }

  @Override
  public void onDestroyView() {
    // The FB native banner is not held here, so only an AdMob banner needs destroying.
    if (AdNetwork.ADMOB.equals(adType) && bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroyView();
  }

  @Override
    public void onDetach() {
        super.onDetach();
        // While null, loadAd skips ads; the populate methods still pass this field to MatchUtils.
        context = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for MatchUtils lookups and ad loading; onAttach runs before onCreate and
        // onCreateView, so it is set when loadAd runs.
        this.context = context;
    }

    /**
     * A non-static inner class, so it writes the fragment's matchScoreDetails and uses its view
     * directly; the lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class MatchDetailsLoader extends AsyncTask<String, String, MatchScoreDetails> {
        @Override
        protected MatchScoreDetails doInBackground(String... matchDetails) {
            MatchScoreDetails matchScoreDetails = null;
            try {
                matchScoreDetails = CricketApi.fetchMatchScoreDetails(matchDetails[0], matchDetails[1]);
            } catch (Exception e) {
                // Any fetch failure is reported and becomes a null result.
                MatchUtils.reportException(TAG, e, "doInBackground");
            }
            return matchScoreDetails;
        }

        @Override
        protected void onPostExecute(MatchScoreDetails matchScoreDetailsObj) {
            try {
                // On null, no field is filled and only the progress bar is hidden.
                if (matchScoreDetailsObj != null) {
                    // Stored before populating, because both populate methods read this field
                    // rather than take a parameter.
                    matchScoreDetails = matchScoreDetailsObj;
                    // Summary first, then info; each catches its own exceptions, so a failure in
                    // one does not stop the other or the progress bar being hidden.
                    populateMatchSummary(view);
                    populateMatchInfo(view);
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Ignore failures while updating the views
            }

        }
    }

    /**
     * Populate the score card.
     *
     * @param view View defining the score card.
     */
    private void populateMatchSummary(View view) {
        if (matchScoreDetails == null) {
            return;
        }

        try {
            TextView matchNo = view.findViewById(R.id.matchNoId);
            TextView matchVenue = view.findViewById(R.id.matchVenueId);
            TextView matchResult = view.findViewById(R.id.matchResultId);

            TextView team1Name = view.findViewById(R.id.team1NameId);
            TextView team1Score = view.findViewById(R.id.team1ScoreId);
            TextView team2Name = view.findViewById(R.id.team2NameId);
            TextView team2Score = view.findViewById(R.id.team2ScoreId);
            ImageView trophyFirst = view.findViewById(R.id.trophyFirst);
            ImageView trophySecond = view.findViewById(R.id.trophySecond);
            TextView team1ImageText = view.findViewById(R.id.team1TextImageId);
            TextView team2ImageText = view.findViewById(R.id.team2TextImageId);


            // With no matchdetail, nothing is filled, trophies included.
            if (matchScoreDetails.getMatchdetail() != null) {
                // Set match number
                Match matchDetails = matchScoreDetails.getMatchdetail().getMatch();
                if (matchDetails != null) {
                    matchNo.setText(matchDetails.getNumber());
                }

                // Set Venue
                Venue venue = matchScoreDetails.getMatchdetail().getVenue();
                if (venue != null) {
                    matchVenue.setText(venue.getName());
                }


                // Short codes serve as keys into teamsScorecard and for the name and flag lookups.
                String teamHomeShortName = matchScoreDetails.getMatchdetail().getTeamHome();
                String teamAwayShortName = matchScoreDetails.getMatchdetail().getTeamAway();

                // With no innings the teams show home first, away second, with no scores, and the
                // result line falls back to the status when result is null. A missing scorecard
                // entry for either team throws, and the catch below reports it, leaving later
                // fields unset.
                if (matchScoreDetails.getInnings() == null || matchScoreDetails.getInnings().size() == 0) {
                    // Match did not happen
                    TeamScorecard homeTeamScore = matchScoreDetails.getTeamsScorecard().get(teamHomeShortName);
                    team1Name.setText(MatchUtils.getTeamName(context, teamHomeShortName, homeTeamScore.getNameFull()));
                    TeamScorecard awayTeamScore = matchScoreDetails.getTeamsScorecard().get(teamAwayShortName);
                    team2Name.setText(MatchUtils.getTeamName(context, teamAwayShortName, awayTeamScore.getNameFull()));
                    String result = matchScoreDetails.getMatchdetail().getResult();
                    matchResult.setText(result == null ? matchScoreDetails.getMatchdetail().getStatus() : result);


                    // Set text images
                    team1ImageText.setText(MatchUtils.lookupTeamName(teamHomeShortName, homeTeamScore.getNameShort()));
                    team1ImageText.setBackgroundResource(MatchUtils.getTeamFlagResId(context, teamHomeShortName));
                    team2ImageText.setText(MatchUtils.lookupTeamName(teamAwayShortName, awayTeamScore.getNameShort()));
                    team2ImageText.setBackgroundResource(MatchUtils.getTeamFlagResId(context, teamAwayShortName));
                } else {

                    // Result line order of choice: the equation if present, otherwise the first
                    // nugget, otherwise left unset. With status 114 the equation shows alone;
                    // otherwise it is prefixed by the short name of the team batting in the latest
                    // innings.
                    if (!MatchUtils.isNullOrEmpty(matchScoreDetails.getMatchdetail().getEquation())) {
                        if ("114".equals(matchScoreDetails.getMatchdetail().getStatusId())) {
                            matchResult.setText(matchScoreDetails.getMatchdetail().getEquation());
                        } else if (matchScoreDetails.getInnings() != null && !matchScoreDetails.getInnings().isEmpty()) {
                            // The last innings is the current one: with three innings the index is
                            // 2.
                            int inum = matchScoreDetails.getInnings().size() - 1;
                            Inning currentInning = matchScoreDetails.getInnings().get(inum);
                            TeamScorecard currentBattingTeamInfo = matchScoreDetails.getTeamsScorecard().get(currentInning.getBattingteam());
                            // If that team has no scorecard entry, the result line stays unset.
                            if (currentBattingTeamInfo != null) {
                                matchResult.setText(currentBattingTeamInfo.getNameShort() + " " + matchScoreDetails.getMatchdetail().getEquation());
                            }
                        } else {
                            matchResult.setText(matchScoreDetails.getMatchdetail().getEquation());
                        }
                    } else if (matchScoreDetails.getNuggets() != null && matchScoreDetails.getNuggets().size() > 0) {
                        matchResult.setText(matchScoreDetails.getNuggets().get(0));
                    }

                    // Get the team that batted first.
                    String battingTeam = matchScoreDetails.getInnings().get(0).getBattingteam();
                    // The second team is whichever team did not bat first.
                    if (teamHomeShortName.equals(battingTeam)) {
                        // teamHomeShortName is reused to hold the team that batted second: if home
                        // batted first it becomes away, otherwise it already names that team. E.g.
                        // home IND, away AUS, AUS batting first: battingTeam is AUS and the second
                        // slot stays IND.
                        teamHomeShortName = teamAwayShortName;
                    }

                    // Get the batting team and other team details.
                    Map<String, TeamScorecard> teamsScorecard = matchScoreDetails.getTeamsScorecard();
                    if (teamsScorecard != null) {
                        TeamScorecard team1 = null;
                        TeamScorecard team2 = null;
                        String team1ScoreStr = null;
                        String team2ScoreStr = null;
                        String team1FullName = null;
                        String team2FullName = null;
                        String notesTeamOne = null;
                        String notesTeamTwo = null;

                        // The team that batted first fills the first slot with name, flag and
                        // combined score; nothing is filled if its scorecard entry or full name is
                        // missing.
                        if (teamsScorecard.containsKey(battingTeam)) {
                            team1 = teamsScorecard.get(battingTeam);
                            team1FullName = team1.getNameFull();
                            if (team1FullName != null) {
                                team1Name.setText(MatchUtils.getTeamName(context, battingTeam, team1FullName));
                                // Set text image
                                team1ImageText.setText(MatchUtils.lookupTeamName(battingTeam, team1.getNameShort()));
                                team1ImageText.setBackgroundResource(MatchUtils.getTeamFlagResId(context, battingTeam));
                                // Joins every innings this team batted, so a Test team shows both
                                // innings.
                                team1ScoreStr = buildInningsScore(matchScoreDetails.getInnings(), battingTeam);
                                team1Score.setText(team1ScoreStr);
                                // For a Test the first panel is titled with the day-1 string;
                                // otherwise with full name and score separated by two spaces, e.g.
                                // "India  250/6 (50)".
                                if (matchDetails != null && "Test".equalsIgnoreCase(matchDetails.getType())) {
                                    notesTeamOne = getString(R.string.day_1);
                                } else {
                                    notesTeamOne = team1FullName + "  " + team1ScoreStr;
                                }
                                // Add notes fragment for team 1
                                ArrayList<String> notes = (ArrayList<String>) matchScoreDetails.getNotes().get("1");
                                if (notes != null && !notes.isEmpty()) {
                                    // Each panel goes into its own container by a separate
                                    // transaction, in place of any panel already there. An empty
                                    // or missing list adds nothing.
                                    FragmentManager fragmentManager = getChildFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    Fragment frag = MatchNotesFragment.newInstance(notesTeamOne, notes);
                                    transaction.replace(R.id.notes_team_one_score_container, frag);
                                    transaction.commit();
                                }
                            }
                        }

                        // The second team's name and flag are shown once its scorecard entry
                        // exists, but its score and notes only after a second innings exists, so
                        // during the first innings its score stays blank.
                        if (teamsScorecard.containsKey(teamHomeShortName)) {
                            team2 = teamsScorecard.get(teamHomeShortName);
                            team2FullName = team2.getNameFull();
                            if (team2FullName != null) {
                                team2Name.setText(MatchUtils.getTeamName(context, teamHomeShortName, team2FullName));
                                // Set text image
                                team2ImageText.setText(MatchUtils.lookupTeamName(teamHomeShortName, team2.getNameShort()));
                                team2ImageText.setBackgroundResource(MatchUtils.getTeamFlagResId(context, teamHomeShortName));
                                // Second team has batted
                                if (matchScoreDetails.getInnings().size() > 1) {
                                    team2ScoreStr = buildInningsScore(matchScoreDetails.getInnings(), teamHomeShortName);
                                    team2Score.setText(team2ScoreStr);
                                    Map<String, List<String>> notesMap = matchScoreDetails.getNotes();
                                    ArrayList<String> notes2 = (ArrayList<String>) notesMap.get("2");

                                    // Unlike the first panel, this one also needs matchDetails,
                                    // because its title depends on the match type.
                                    if (notes2 != null && matchDetails != null && !notes2.isEmpty()) {
                                        if ("Test".equalsIgnoreCase(matchDetails.getType())) {
                                            notesTeamTwo = getString(R.string.day_2);
                                        } else {
                                            notesTeamTwo = team2FullName + "  " + team2ScoreStr;
                                        }
                                        // Add notes fragment for team 2
                                        FragmentManager fragmentManager = getChildFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment frag = MatchNotesFragment.newInstance(notesTeamTwo, notes2);
                                        transaction.replace(R.id.notes_team_two_score_container, frag);
                                        transaction.commit();
                                    }

                                    // For Test matches, add the notes of the later days
                                    if (matchDetails != null && "Test".equalsIgnoreCase(matchDetails.getType())) {
                                        // Reused for each day key in turn.
                                        ArrayList<String> data = null;
                                        if (notesMap.containsKey("3")) {
                                            data = (ArrayList<String>) notesMap.get("3");
                                            if (data != null && !data.isEmpty()) {
                                                FragmentManager fragmentManager = getChildFragmentManager();
                                                MatchNotesFragment frag = MatchNotesFragment.newInstance(getString(R.string.day_3), data);
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.replace(R.id.notes_day3_container, frag);
                                                transaction.commit();
                                            }
                                        }
                                        if (notesMap.containsKey("4")) {
                                            data = (ArrayList<String>) notesMap.get("4");
                                            if (data != null && !data.isEmpty()) {
                                                FragmentManager fragmentManager = getChildFragmentManager();
                                                MatchNotesFragment frag = MatchNotesFragment.newInstance(getString(R.string.day_4), data);
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.replace(R.id.notes_day4_container, frag);
                                                transaction.commit();
                                            }
                                        }
                                        if (notesMap.containsKey("5")) {
                                            data = (ArrayList<String>) notesMap.get("5");
                                            if (data != null && !data.isEmpty()) {
                                                FragmentManager fragmentManager = getChildFragmentManager();
                                                MatchNotesFragment frag = MatchNotesFragment.newInstance(getString(R.string.day_5), data);
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.replace(R.id.notes_day5_container, frag);
                                                transaction.commit();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Status 114: the match has a result.
                    if ("114".equals(matchScoreDetails.getMatchdetail().getStatusId())) {
                        // If winner is same as the batting team, place trophy on first team, otherwise second team.
                        if (battingTeam != null && battingTeam.equals(matchScoreDetails.getMatchdetail().getWinningteam())) {
                            // The first-batting team won, so its trophy shows and the code falls
                            // through to hide trophySecond.
                            trophyFirst.setVisibility(View.VISIBLE);
                        } else {
                            // Any other winner, a null one included, shows trophySecond; the
                            // return skips the final call that would hide it again.
                            trophyFirst.setVisibility(View.INVISIBLE);
                            trophySecond.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        // No result yet: trophyFirst is hidden here and trophySecond below, so
                        // neither shows.
                        trophyFirst.setVisibility(View.INVISIBLE);
                    }

                    trophySecond.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // A failure stops filling at that point; fields already set stay, and the exception is
            // reported under this method's name.
            MatchUtils.reportException(TAG, e, "populateMatchSummary");
        }
    }


    /**
     * Populate the match details.
     *
     * @param view View defining the match details.
     */
    private void populateMatchInfo(View view) {
        if (matchScoreDetails == null) {
            return;
        }

        try {
            // Both matchDetails and matchScoreDetails.getMatchdetail() read the same object below.
            Matchdetail matchDetails = matchScoreDetails.getMatchdetail();

            TextView momTextView = view.findViewById(R.id.mom_value);
            TextView matchTextView = view.findViewById(R.id.match_value);
            TextView seriesTextView = view.findViewById(R.id.series_value);
            TextView dateTimeTextView = view.findViewById(R.id.date_time_value);
            TextView venueTextView = view.findViewById(R.id.venue_value);
            TextView tossTextView = view.findViewById(R.id.toss_value);
            TextView umpireTextView = view.findViewById(R.id.umpire_value);
            TextView refereeTextView = view.findViewById(R.id.referee_value);


            // Set mom
            if (matchScoreDetails.getMatchdetail().getPlayerMatch() != null) {
                // A null player-of-the-match leaves the layout's text as it was.
                momTextView.setText(matchScoreDetails.getMatchdetail().getPlayerMatch());
            }

            // Set match
            matchTextView.setText(matchDetails.getMatch().getNumber());

            // Set series
            seriesTextView.setText(matchDetails.getSeries().getName());

            // Set date
            dateTimeTextView.setText(matchDetails.getMatch().getDate() + " " + matchDetails.getMatch().getTime());

            //Set Venue
            venueTextView.setText(matchDetails.getVenue().getName());

            // Set toss win and other
            TeamScorecard tossWonTeam = matchScoreDetails.getTeamsScorecard().get(matchScoreDetails.getMatchdetail().getTosswonby());
            String tossText = "";
            String tossInfo = matchScoreDetails.getMatchdetail().getTossElectedTo();

            // Without an election the first nugget stands in for the toss line, and with no
            // nuggets the line is set empty.
            if (MatchUtils.isNullOrEmpty(tossInfo)) {
                if (matchScoreDetails.getNuggets() != null && !matchScoreDetails.getNuggets().isEmpty()) {
                    tossText = matchScoreDetails.getNuggets().get(0);
                }

            } else {
                // Gives e.g. "India won the toss and elected to bat" when the election is "bat".
                tossText = tossWonTeam.getNameFull() + " won the toss and elected to "
                        + (tossInfo == null ? "" : tossInfo);
            }
            tossTextView.setText(tossText);

            // Set officials
            umpireTextView.setText(matchDetails.getOfficials().getUmpires());
            refereeTextView.setText(matchDetails.getOfficials().getReferee());
        } catch (Exception e) {
            // Leave the remaining fields unset
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the summary so onCreateView can rebuild the URL and restart the fetch after
        // recreation.
        outState.putParcelable("matchSummaryKey", matchSummary);
    }

    /**
     * Joins each innings the team batted, in list order, as total, optional "/wickets" and overs
     * in brackets, with " & " between. E.g. innings of 250 for 6 in 50 overs and 180 all out in
     * 45.2 give "250/6 (50) & 180 (45.2)"; a team with no innings gives an empty string.
     */
    private String buildInningsScore(List<Inning> innings, String team) {
        StringBuilder score = null;
        for (Inning inning : innings) {
            if (team.equals(inning.getBattingteam())) {
                String wickets = "";
                // Wickets "0" or "10" show the total alone, so 180 all out reads "180", not
                // "180/10".
                if (!"0".equals(inning.getWickets()) && !"10".equals(inning.getWickets())) {
                    wickets = "/" + inning.getWickets();
                }

                // The builder is created on the first match, so a null builder at the end means
                // the team never batted.
                if (score == null) {
                    score = new StringBuilder(inning.getTotal() + wickets + " (" + inning.getOvers() + ")");
                } else {
                    score.append(" & ").append(inning.getTotal()).append(wickets).append(" (").append(inning.getOvers()).append(")");
                }
            }
        }
        return score != null ? score.toString() : "";
    }

  /**
   * Without a context nothing happens and adType stays null; otherwise the network comes from the
   * hosting activity's ad helper store, or from a new KeyValueStore for any other host.
   */
  private void loadAd() {
    if (context != null) {
      LinearLayout banner =  view.findViewById(R.id.banner_ad_100dp_container);
      FragmentActivity activity = getActivity();
      // Use the hosting activity's store, or a new one for any other host
      adType = DataRepository.getAdProvider2(activity instanceof ScoreDetailsHomeActivity
              ? ((ScoreDetailsHomeActivity) activity).getAdHelper()
              : activity instanceof MainActivity ? ((MainActivity) activity).getAdHelper()
              : activity instanceof TeamDetailsActivity ? ((TeamDetailsActivity) activity).getAdHelper()
              : new KeyValueStore(context));
      // NONE, or any value other than ADMOB and FB, leaves the container empty; only the AdMob
      // view is kept, for onDestroyView to destroy.
      if (!AdNetwork.NONE.equals(adType)) {
        if (AdNetwork.ADMOB.equals(adType)) {
          bannerAd = AdUtils.addBannerAd(context, TAG, banner, "YOUR_ADMOB_BANNER_AD_UNIT_ID", AdUtils.getAdSize(getActivity()));
        } else if (AdNetwork.FB.equals(adType)) {
          AdUtils.showNativeBannerAd(context, TAG, banner, "YOUR_FB_PLACEMENT_ID", NativeBannerAdView.Type.HEIGHT_50);
        }
      }
    }
  }
}
