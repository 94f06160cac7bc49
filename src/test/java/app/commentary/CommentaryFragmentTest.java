/*
 * Drives the commentary tab of a match screen under Robolectric and checks its loading, list,
 * summary and filter dialog. The test opens match 1001 through the shared open helper and waits
 * for the CommentaryFragment to settle on an innings. It then replaces the fragment's list with
 * the parsed BALLS entries so the adapter, row clicks and type filter work on known data. The
 * innings filter starts a real reload whose spinner must show and then hide. The static filter
 * helper drives the dialog the same way every time: one dialog at a time, a choice, then OK.
 */
package app.commentary;

import static com.dorsadex.cric.worldcup.ScoreDetailsHomeActivityTest.open;
import static com.dorsadex.cric.worldcup.ScoreDetailsHomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Commentary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CommentaryFragmentTest {

    /**
     * Three entries in list order: a wicket ball at over 1.1 carrying the only summary with
     * batsmen and bowlers, a boundary at 0.6, and a non-ball "Start" entry. Gson's fromJson reads
     * leniently, so the unquoted names and single quotes parse.
     */
    static final String BALLS = "[{isball:true,iswicket:true,commentary:'Out',over:'1.1',runs:'0',detail:'',batsman:'11',bowler:'21',"
            + "summary:{over:'1',runs:'4',wickets:'1',score:'4/1',batsmen:[{batsman:'11',isonstrike:true,runs:'4',balls:'6'}],"
            + "bowlers:[{bowler:'21',overs:'1',maidens:'0',runs:'4',wickets:'1'}]}},"
            + "{isball:true,isboundary:true,commentary:'Four',over:'0.6',runs:'4',detail:'',batsman:'11',bowler:'21'},"
            + "{isball:false,commentary:'Start'}]";

    @Test
    public void commentaryRefreshIsThrottledAndFilterPicksInningsAndType() {
        // Match 1001 in the IPL league is the match whose score details give the second-innings
        // figures checked below.
        ScoreDetailsHomeActivity activity = open("1001", "IPL");
        activity.findViewById(R.id.navigation_commentary).performClick();
        // The fragment is looked up again on each poll because the container swaps fragments, and
        // inningsFilter stays null until the first load has chosen an innings.
        assertTrue(Ui.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof CommentaryFragment
                && ((CommentaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).inningsFilter != null));
        CommentaryFragment fragment = (CommentaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The first load lands on innings 2, not innings 1.
        assertEquals(2, (int) fragment.inningsFilter);
        View progress = fragment.rootView.findViewById(R.id.commentaryProgressbar);
        assertEquals(View.GONE, progress.getVisibility());
        // A refresh made straight after the first load leaves the spinner hidden, which is how the
        // throttle shows from outside.
        fragment.onRefresh();
        assertEquals(View.GONE, progress.getVisibility());

        // The anonymous TypeToken subclass keeps the generic List<Commentary> type, so Gson builds
        // Commentary objects rather than maps.
        List<Commentary> balls = new Gson().fromJson(BALLS, new TypeToken<List<Commentary>>() { }.getType());
        fragment.commentaryList = balls;
        fragment.adapter.setCommentaries(balls);
        // Handed back its own list, the adapter keeps it.
        fragment.adapter.setCommentaries(fragment.adapter.commentaries);
        // All three entries count, including the non-ball one.
        assertEquals(3, fragment.adapter.getItemCount());
        // The summary header comes from the match's score details, not from BALLS, hence the 201/5
        // (45) score and the second trophy.
        CommentaryFragment.populateMatchSummary(fragment);
        assertEquals("201/5 (45)", text(fragment.rootView, R.id.team2ScoreId));
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.trophySecond).getVisibility());
        RecyclerView list = fragment.rootView.findViewById(R.id.commentaryRV);
        // Rows are laid out asynchronously, so the test waits for the first child before reading
        // it.
        assertTrue(Ui.waitUntil(() -> list.getChildCount() > 0));
        // The star marks the batsman whose isonstrike flag is true in the first entry's summary.
        assertEquals("A One *", text(list.getChildAt(0), R.id.batsman_one));
        list.getChildAt(0).findViewById(R.id.bowler_bowling).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the bowler opens PlayerDetailsActivity with the entry's bowler id, 21, as the
        // playerIdKey extra.
        assertEquals("21", started.getStringExtra("playerIdKey"));

        // The boundary filter keeps only entries with isboundary set, which in BALLS is the single
        // "Four" ball.
        filter(fragment, R.id.boundary_commentary);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Four", fragment.adapter.commentaries.get(0).getCommentary());
        // Changing the innings filter starts a new load, so the spinner shows at once and hides
        // only when that load ends.
        filter(fragment, R.id.inningOne);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(Ui.waitUntil(() -> progress.getVisibility() == View.GONE));
        assertEquals(1, (int) fragment.inningsFilter);
    }

    @Test
    public void failedLoadHidesProgress() {
        // Score details without innings, as before play, make the load fail.
        ScoreDetailsHomeActivity activity = open("1003", "IPL");
        activity.findViewById(R.id.navigation_commentary).performClick();
        // Finished only when the fragment exists, its view is built and the spinner is hidden, so
        // a spinner that stays up after the failure makes the wait time out.
        assertTrue(Ui.waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            return f instanceof CommentaryFragment && ((CommentaryFragment) f).rootView != null
                    && ((CommentaryFragment) f).rootView.findViewById(R.id.commentaryProgressbar).getVisibility() == View.GONE;
        }));
    }

    static void filter(CommentaryFragment fragment, int choice) {
        // Waiting for the earlier dialog under the "dialog" tag to be gone lets filter be called
        // twice in a row without reading a dialog that is still closing.
        assertTrue(Ui.waitUntil(() -> fragment.getParentFragmentManager().findFragmentByTag("dialog") == null));
        fragment.rootView.findViewById(R.id.commentaryFabBtn).performClick();
        // The dialog fragment is added asynchronously and its view later still, so both must be
        // present before any click.
        assertTrue(Ui.waitUntil(() -> fragment.getParentFragmentManager().findFragmentByTag("dialog") != null
                && fragment.getParentFragmentManager().findFragmentByTag("dialog").getView() != null));
        View dialog = fragment.getParentFragmentManager().findFragmentByTag("dialog").getView();
        // The second-innings option carries the team name, Beta, which checks the dialog was
        // filled from the match.
        assertEquals("Beta", text(dialog, R.id.inningTwo));
        dialog.findViewById(choice).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
    }
}
