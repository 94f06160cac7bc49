/*
 * Checks the scorecard tab of the match screen: a two-page pager with one InningsFragment per
 * innings for a played match, and player pages before play. The static scorecard and tapRow
 * helpers open the tab and click a row's name, and they check the PlayerDetailsActivity intent
 * each time. Match 1001 fills every innings section, while match 1002 checks the summary status
 * and the players list.
 */
package app.commentary;

import static com.dorsadex.cric.worldcup.ScoreDetailsHomeActivityTest.open;
import static com.dorsadex.cric.worldcup.ScoreDetailsHomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ScorecardFragmentTest {

    /**
     * Waits for both the pager and its adapter, since the adapter is set only after the data
     * loads.
     */
    static ViewPager scorecard(ScoreDetailsHomeActivity activity) {
        activity.findViewById(R.id.navigation_scorecard).performClick();
        assertTrue(Ui.waitUntil(() -> activity.findViewById(R.id.viewpager) != null
                && ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Two pages, one per team or innings.
        assertEquals(2, pager.getAdapter().getCount());
        return pager;
    }

    /**
     * Waits for the list to lay out a row, then checks the first row's name and that tapping it
     * passes playerId under playerIdKey.
     */
    static void tapRow(ScoreDetailsHomeActivity activity, View page, int listId, int nameId, String name, String playerId) {
        assertTrue(Ui.waitUntil(() -> ((RecyclerView) page.findViewById(listId)).getChildCount() > 0));
        View row = ((RecyclerView) page.findViewById(listId)).getChildAt(0);
        assertEquals(name, text(row, nameId));
        row.findViewById(nameId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(playerId, started.getStringExtra("playerIdKey"));
    }

    @Test
    public void onePagePerInningsWithBattingBowlingExtrasTotalAndWickets() {
        // The icc league here, unlike the IPL league the commentary test uses for the same match
        // id.
        ScoreDetailsHomeActivity activity = open("1001", "icc");
        ViewPager pager = scorecard(activity);
        assertEquals("Beta", pager.getAdapter().getPageTitle(1));
        // getItem(0) on this pager adapter returns the InningsFragment for the first innings,
        // whose view holds the sections checked below.
        View page = ((InningsFragment) ((ScorecardFragment.ScorecardPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        assertEquals("Alpha Innings", text(page, R.id.team_header_sc));
        // Extras add up to the total shown: 1 + 2 + 0 + 3 = 6.
        assertEquals("6 (b 1, lb 2, nb 0, w 3)", text(page, R.id.extra_batsman_sc_value));
        // The run rate is runs over overs, 200 / 50 = 4.00.
        assertEquals("200 (10 wickets, 50 overs) RR 4.00", text(page, R.id.total_team_sc_value));
        // The fall of wicket reads score, batsman and over: wicket 1 at 150, A One out at 40.1
        // overs.
        assertEquals("1-150 (A One, 40.1ov)", text(page, R.id.fall_of_wicket_team_sc_value));
        tapRow(activity, page, R.id.rv_scorecard_batsman, R.id.batsman_sc, "A One (c) (wk)", "11");
        tapRow(activity, page, R.id.rv_scorecard_bowler, R.id.bowler_sc, "B One", "21");
        // The bowler row's extras cell shows 3.
        assertEquals("3", text(((RecyclerView) page.findViewById(R.id.rv_scorecard_bowler)).getChildAt(0), R.id.extras_sc));
    }

    @Test
    public void beforePlaySummaryShowsStatusAndScorecardShowsPlayersPages() {
        // Match 1002 has not started, so the header shows a status instead of a result.
        ScoreDetailsHomeActivity activity = open("1002", "icc");
        View root = activity.getWindow().getDecorView();
        assertTrue(Ui.waitUntil(() -> root.findViewById(R.id.matchSummaryProgressbar).getVisibility() == View.GONE));
        assertEquals("Beta", text(root, R.id.team2NameId));
        assertEquals("Starts soon", text(root, R.id.matchResultId));
        ViewPager pager = scorecard(activity);
        assertEquals("Alpha", pager.getAdapter().getPageTitle(0));
        View page = ((ScorecardFragment.ScorecardPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Before play the pages list players, and the first one is the captain.
        tapRow(activity, page, R.id.rv_scorecard_players, R.id.player_name, "A One (c)", "11");
    }
}
