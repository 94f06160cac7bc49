/*
 * Loads one match's detailed scorecard off the main thread and shows it as swipeable pages.
 * onCreate takes the match summary from the fragment arguments. onCreateView inflates the pager
 * layout, fills a missing summary or missing details from saved state, builds a page address from
 * the summary, and starts ScorecardLoadTask with the game id and that address. The task fetches in
 * the background. Back on the main thread it stores the result in scoreDetails and passes it to
 * populatePager, which fills a ScorecardPagerAdapter with innings or player-list pages and their
 * titles, then installs the adapter on viewPager.
 */
package app.commentary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.MatchUtils;
import app.remote.CricketApi;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.TeamScorecard;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the full scorecard of a match, one pager page per innings or team.
 */
public class ScorecardFragment extends Fragment {

    /**
     * Bundle key for reading scoreDetails back from saved state; the summary uses the literal
     * matchSummaryKey in both the arguments and the saved state.
     */
    private static final String matchScoreDetails = "matchScoreDetails";

    /**
     * Match Summary passed in the fragment arguments.
     */
    public MatchSummary summary;

    /**
     * Match Score Details loaded for the match.
     */
    public MatchScoreDetails scoreDetails;

    /**
     * Visible while the fetch runs; onPostExecute hides it whether or not any pages were built.
     */
    public ProgressBar progressBar;

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null) {
            // Nothing is fetched unless a summary arrives, either here or from saved state in
            // onCreateView.
            summary = extra.getParcelable("matchSummaryKey");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scorecard_fragment_view_pager, container, false);

        progressBar = view.findViewById(R.id.fullScorecardProgressbar);
        viewPager = view.findViewById(R.id.viewpager);

        // Saved state only fills fields that are still null, so values already held by this
        // instance take precedence.
        if (savedInstanceState != null) {
            if (scoreDetails == null) {
                scoreDetails = savedInstanceState.getParcelable(matchScoreDetails);
            }
            if (summary == null) {
                summary = savedInstanceState.getParcelable("matchSummaryKey");
            }
        }

        // gameId is null only when there is no summary, and in that case the task is never
        // started.
        String gameId = summary != null ? summary.getGameId() : null;

        String gameSpecificUrl = "";

        // Any failure while building the address is swallowed and leaves gameSpecificUrl at its
        // initial value: a null summary, fewer than two participants, or a null name, event or
        // date.
        try {
            Participant p1 = summary.getParticipants().get(0);
            Participant p2 = summary.getParticipants().get(1);

            // Locale.US keeps lower-casing the same whatever the device language; each team name
            // becomes a slug with underscores for spaces, so New Zealand becomes new_zealand.
            String t1 = p1.getName().replace(" ", "_").toLowerCase(Locale.US);
            String t2 = p2.getName().replace(" ", "_").toLowerCase(Locale.US);

            // The slug parts follow a fixed prefix. Teams New Zealand and South Africa in event
            // World Cup give new_zealand-vs-south_africa-world-cup-, then the date slug, a hyphen,
            // the game id and -summary.
            gameSpecificUrl = CricketApi.decodeString("vMXZy92Yz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa")
                    + t1
                    + "-vs-" + t2
                    + "-" + summary.getEventName().toLowerCase(Locale.US).replace(" ", "-")
                    + "-" + CricketApi.formatDateSlug(summary.getStartDate())
                    + "-" + summary.getGameId()
                    + "-summary";
        } catch (Exception e) {
        }

        // The task is started on every view creation, including after a restore that already
        // supplied scoreDetails.
        if (summary != null) {
            new ScorecardLoadTask().execute(gameId, gameSpecificUrl);
        }
        return view;
    }

    /**
     * Inner non-static task: it reaches the fragment's viewPager, progressBar and scoreDetails
     * through the enclosing instance, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public class ScorecardLoadTask extends AsyncTask<String, Void, MatchScoreDetails> {

        /**
         * Runs off the main thread. urls[0] is the game id and urls[1] the page address, in the
         * order execute passes them; a failed fetch is reported and yields null.
         */
        @Override
        public MatchScoreDetails doInBackground(String... urls) {
            MatchScoreDetails details = null;
            try {
                details = CricketApi.fetchMatchScoreDetails(urls[0], urls[1]);
            } catch (Exception e) {
                MatchUtils.reportException(ScorecardFragment.class.getSimpleName(), e, "doInBackground");
            }
            return details;
        }

        @Override
        public void onPostExecute(MatchScoreDetails scoreDetails) {
            // A null result, or any exception while building pages, which is reported, leaves no
            // adapter set; the progress bar is hidden in every case.
            try {
                if (scoreDetails != null) {
                    ScorecardFragment.this.scoreDetails = scoreDetails;
                    populatePager(ScorecardFragment.this, viewPager, scoreDetails);
                }
            } catch (Exception e) {
                MatchUtils.reportException(ScorecardFragment.class.getSimpleName(), e, "onPostExecute");
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pager Adapter for the pager.
     */
    public static class ScorecardPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * fragments and titles are parallel lists. populatePager adds to both in pairs, so
         * position i maps to a page and to its tab title.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ScorecardPagerAdapter(FragmentManager fm) {
            // Only the page currently shown is moved to the resumed state; neighbouring pages stay
            // started.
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

        // pages are rebuilt on every data change
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Builds a fresh adapter on the child fragment manager, since the pages live inside this
     * fragment. It chooses one of three layouts from the innings count: one innings, several
     * innings, or none. Then it installs the adapter.
     */
    public static void populatePager(ScorecardFragment fragment, ViewPager viewPager, MatchScoreDetails scoreDetails) {
        ScorecardPagerAdapter pagerAdapter = new ScorecardPagerAdapter(fragment.getChildFragmentManager());
        if (scoreDetails.getInnings() != null && !scoreDetails.getInnings().isEmpty()) {
            // One innings means the first innings is under way: the batting side gets a full
            // innings page and the other side only a player list.
            if (scoreDetails.getInnings().size() == 1) {
                // just add one innings and the second will come from the bowling team...
                InningsFragment inningsFragment = new InningsFragment();
                inningsFragment.matchScoreDetails = scoreDetails;
                inningsFragment.inningIndex = 0;
                String teamKey = scoreDetails.getInnings().get(0).getBattingteam();
                String title1 = scoreDetails.getTeamsScorecard().get(teamKey).getNameFull();
                pagerAdapter.fragments.add(inningsFragment);
                pagerAdapter.titles.add(title1);

                // get the bowling team key
                teamKey = scoreDetails.getInnings().get(0).getBattingteam();
                String team1 = scoreDetails.getMatchdetail().getTeamHome();
                String team2 = scoreDetails.getMatchdetail().getTeamAway();
                // Takes whichever of home and away is not batting. If home is batting this yields
                // away; otherwise it yields home, including when the batting key matches neither
                // side.
                String bowlingKey = team1.equals(teamKey) ? team2 : team1;
                // list the bowling team's players.
                TeamScorecard scorecard1 = scoreDetails.getTeamsScorecard().get(bowlingKey);
                // Without a scorecard for the other side, only the single innings page is shown.
                if (scorecard1 != null) {
                    PlayerListFragment playerListFragment = new PlayerListFragment();
                    playerListFragment.scorecard = scorecard1;
                    String title2 = scorecard1.getNameFull();
                    pagerAdapter.fragments.add(playerListFragment);
                    pagerAdapter.titles.add(title2);
                }
            } else if (scoreDetails.getInnings().size() > 1) {
                // if more than one innings we dont have to fake the second one. They will all be loaded from api data.
                for (int i = 0; i < scoreDetails.getInnings().size(); i++) {
                    InningsFragment inningsFragment = new InningsFragment();
                    inningsFragment.matchScoreDetails = scoreDetails;
                    inningsFragment.inningIndex = i;
                    String teamKey = scoreDetails.getInnings().get(i).getBattingteam();
                    String inningNumber = scoreDetails.getInnings().get(i).getNumber();

                    String title;
                    // In Test matches each team bats twice, so titles combine the short team name
                    // with an innings label. Innings numbered First or Second get the first_inning
                    // text; any other number, such as Third or Fourth, gets the second_inning
                    // text.
                    if ("Test".equalsIgnoreCase(scoreDetails.getMatchdetail().getMatch().getType())) {
                        // if format is test match, we need to show the team name and inning number.
                        String inning = !"First".equalsIgnoreCase(inningNumber) && !"Second".equalsIgnoreCase(inningNumber)
                                ? " " + fragment.getString(R.string.second_inning)
                                : " " + fragment.getString(R.string.first_inning);
                        TeamScorecard scorecard = scoreDetails.getTeamsScorecard().get(teamKey);
                        title = scorecard.getNameShort() + inning;
                    } else {
                        TeamScorecard scorecard = scoreDetails.getTeamsScorecard().get(teamKey);
                        title = scorecard.getNameFull();
                    }

                    pagerAdapter.fragments.add(inningsFragment);
                    pagerAdapter.titles.add(title);
                }
            }
        } else {
            // just add the playing eleven of both teams
            String team1 = scoreDetails.getMatchdetail().getTeamHome();
            String team2 = scoreDetails.getMatchdetail().getTeamAway();
            TeamScorecard scorecard1 = scoreDetails.getTeamsScorecard().get(team1);
            PlayerListFragment fragment1 = new PlayerListFragment();
            fragment1.scorecard = scorecard1;
            String title1 = scorecard1.getNameFull();
            pagerAdapter.fragments.add(fragment1);
            pagerAdapter.titles.add(title1);

            TeamScorecard scorecard2 = scoreDetails.getTeamsScorecard().get(team2);
            PlayerListFragment fragment2 = new PlayerListFragment();
            fragment2.scorecard = scorecard2;
            String title2 = scorecard2.getNameFull();
            pagerAdapter.fragments.add(fragment2);
            pagerAdapter.titles.add(title2);
        }

        // notify the registered observers of the new pages
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
    }
}
