/*
 * Opens PlayerDetailsActivity for a seeded player and checks the profile, ICC rankings, best
 * performances, career rows and the batting, bowling and captaincy tabs. open waits for the main
 * progress bar to hide, which marks the end of the load whether it succeeded or failed. tab polls
 * the stats container until a fragment of the wanted type has a view, and row waits until a
 * position is bound. The intent extras playerIdKey, playerNameKey and teamNameKey are the ones the
 * team screen sends.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.commentary.BattingPerformanceFragment;
import app.commentary.BowlingPerformanceFragment;
import app.commentary.PlayerPerformanceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailsActivityTest {

    @Before
    public void feed() {
        // Every test here reads from the player feed.
        Ui.feed("player");
    }

    @Test
    public void showsProfileCareerAndTheThreeTabs() {
        // By id alone, as a scorecard row whose player the scorecard does not hold opens it.
        Intent idAlone = intent("p1");
        idAlone.removeExtra("playerNameKey");
        // Since the name extra was removed, the name asserted next can only come from the loaded
        // profile.
        PlayerDetailsActivity a = open(idAlone).get();

        assertEquals("Sam Cole", text(a, R.id.player_name));
        assertEquals("Allrounder", text(a, R.id.player_short_desc));
        assertEquals("1 May 1990, Pune", text(a, R.id.born_value));
        assertEquals("India", text(a, R.id.country_value));
        assertEquals("Right", text(a, R.id.batting_value));
        assertEquals("Leg break", text(a, R.id.bowling_value));
        assertEquals("India, Pune", text(a, R.id.teams_value));
        // ICC rankings: a format missing from the feed (ODI) stays empty.
        assertEquals("7", text(a, R.id.test_rank_batting));
        assertEquals("12", text(a, R.id.t20i_rank_bowling));
        assertEquals("", text(a, R.id.odi_rank_batting));
        assertEquals("201, vs Aus, Perth", text(a, R.id.best_performance_batting_test_value));
        assertEquals("6/40, vs Eng, Leeds", text(a, R.id.best_performance_bowling_odi_value));

        // Career rows in the fixed order Test ... IPL, whatever the feed's order.
        RecyclerView career = a.findViewById(R.id.playerCareerRV);
        // Two rows means only the formats present in the feed become career rows.
        assertEquals(2, career.getAdapter().getItemCount());
        View test = row(career, 0);
        assertEquals("Test", text(test, R.id.tournament_type_label));
        assertEquals("2012-2020", text(test, R.id.tournament_span_value));
        assertEquals("test debut", text(test, R.id.tournament_debut_value));
        assertEquals("test last", text(test, R.id.tournament_last_value));
        assertEquals("IPL", text(row(career, 1), R.id.tournament_type_label));

        // Batting tab first; the ODI list is too short and is left out.
        RecyclerView stats = tab(a, BattingPerformanceFragment.class);
        assertEquals(1, stats.getAdapter().getItemCount());
        assertEquals("Test", text(row(stats, 0), R.id.desc));
        assertEquals("50", text(row(stats, 0), R.id.match_header));
        assertEquals("4000", text(row(stats, 0), R.id.runs));
        assertEquals("0", text(row(stats, 0), R.id.stumps));

        // Each tab button swaps the fragment in the stats container; tab waits until the new type
        // is in place and has a view.
        a.findViewById(R.id.btn_bowling).performClick();
        stats = tab(a, BowlingPerformanceFragment.class);
        assertEquals("80", text(row(stats, 0), R.id.innings));
        assertEquals("900.3", text(row(stats, 0), R.id.overs));
        assertEquals("2700", text(row(stats, 0), R.id.runs));
        assertEquals("56.8", text(row(stats, 0), R.id.strikeRate));

        // For p1 the captaincy button is visible because its feed holds captaincy data for a
        // listed format.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_captain).getVisibility());
        a.findViewById(R.id.btn_captain).performClick();
        stats = tab(a, PlayerPerformanceFragment.class);
        assertEquals("Test", text(row(stats, 0), R.id.desc));
        assertEquals("20", text(row(stats, 0), R.id.match_header));
        assertEquals("1", text(row(stats, 0), R.id.tied_header));
        assertEquals("25", text(row(stats, 0), R.id.lossPerc));

        // Switching back to batting shows that a tab can be shown again after others have replaced
        // it.
        a.findViewById(R.id.btn_batting).performClick();
        tab(a, BattingPerformanceFragment.class);
    }

    @Test
    public void captaincyHiddenWithoutFormatDataAndFailedLoadHidesSpinner() {
        // Tasks run one after another, so once p2 has loaded the failed (404) load has ended too.
        PlayerDetailsActivity failed = Robolectric.buildActivity(PlayerDetailsActivity.class,
                intent("missing")).setup().get();
        // p2 loads after the failed player, so by the time open returns both loads have ended and
        // failed can be inspected.
        PlayerDetailsActivity a = open(intent("p2")).get();

        // An empty list for a listed format, and a format not listed, count as no captaincy.
        assertEquals(View.GONE, a.findViewById(R.id.btn_captain).getVisibility());
        assertEquals(0, tab(a, BattingPerformanceFragment.class).getAdapter().getItemCount());

        // A failed load must still hide the spinner, and it leaves the name field empty.
        assertEquals(View.GONE, failed.findViewById(R.id.player_details_main_progress_bar).getVisibility());
        assertEquals("", text(failed, R.id.player_name));
    }

    @Test
    public void recreatedScreenShowsTheOpenTabAgain() {
        ActivityController<PlayerDetailsActivity> controller = open(intent("p1"));
        controller.get().findViewById(R.id.btn_bowling).performClick();
        // The bowling tab chosen before recreate must be the one restored.
        controller.recreate();
        PlayerDetailsActivity a = controller.get();
        // The rebuilt activity has its own progress bar, so the wait for loading to end runs
        // again.
        assertTrue(Ui.waitUntil(() -> a.findViewById(R.id.player_details_main_progress_bar).getVisibility() == View.GONE));
        assertEquals("900.3", text(row(tab(a, BowlingPerformanceFragment.class), 0), R.id.overs));
    }

    private static Intent intent(String playerId) {
        // Defaults to the name Sam Cole and team ind; tests remove or override extras as needed.
        return new Intent(RuntimeEnvironment.getApplication(), PlayerDetailsActivity.class)
                .putExtra("playerIdKey", playerId)
                .putExtra("playerNameKey", "Sam Cole")
                .putExtra("teamNameKey", "ind");
    }

    private static ActivityController<PlayerDetailsActivity> open(Intent intent) {
        ActivityController<PlayerDetailsActivity> controller =
                Robolectric.buildActivity(PlayerDetailsActivity.class, intent).setup();
        PlayerDetailsActivity a = controller.get();
        // The message names the failure if the bar never hides within the wait.
        assertTrue("player not loaded", Ui.waitUntil(
                () -> a.findViewById(R.id.player_details_main_progress_bar).getVisibility() == View.GONE));
        return controller;
    }

    /** The list of the tab shown in the stats container, which must be of the given fragment type. */
    private static RecyclerView tab(PlayerDetailsActivity a, Class<? extends Fragment> type) {
        // The type's simple name becomes the failure message, so a timeout shows which tab never
        // appeared.
        assertTrue(type.getSimpleName(), Ui.waitUntil(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.player_performance_stats_container);
            return type.isInstance(f) && f.getView() != null;
        }));
        // The lookup is repeated after the wait because the polling lambda can only return a
        // boolean.
        return a.getSupportFragmentManager().findFragmentById(R.id.player_performance_stats_container)
                .getView().findViewById(R.id.player_performance_rv);
    }

    private static View row(RecyclerView rv, int position) {
        // The wait's result is ignored; if the row is still unbound, the next line throws.
        Ui.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(PlayerDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
