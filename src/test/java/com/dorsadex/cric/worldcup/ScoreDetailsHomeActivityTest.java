/*
 * Opens ScoreDetailsHomeActivity with a MatchSummary parsed from inline JSON by Gson, using the
 * score feed. It checks the summary header, toss and referee, the expandable team-notes panel, and
 * the commentary tab's toast. After recreation, neither notes panel may be duplicated and the
 * screen must come back on the summary tab. open and text are public so other tests can reuse
 * them.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ScoreDetailsHomeActivityTest {

    public static ScoreDetailsHomeActivity open(String gameId, String league) {
        return controller(gameId, league).get();
    }

    private static ActivityController<ScoreDetailsHomeActivity> controller(String gameId, String league) {
        Ui.feed("score");
        // Gson's fromJson parses leniently, which accepts the single-quoted JSON; gameId and
        // league are spliced in so callers choose which match is opened.
        MatchSummary summary = new Gson().fromJson("{'game_id':'" + gameId + "','league_code':'" + league
                + "','event_name':'Cup','start_date':'2020-02-01T14:00+05:30','venue_name':'Oval, London',"
                + "'participants':[{'name':'Alpha'},{'name':'Beta'}]}", MatchSummary.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailsHomeActivity.class)
                .putExtra("matchSummaryKey", summary);
        return Robolectric.buildActivity(ScoreDetailsHomeActivity.class, intent).setup();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsHeaderTrophyNotesAndInfo() {
        ScoreDetailsHomeActivity activity = open("1001", "xyz");
        // Both conditions are needed: the spinner hides when loading ends, but the notes panel is
        // added separately and must exist before it is read.
        assertTrue(Ui.waitUntil(() -> activity.findViewById(R.id.matchSummaryProgressbar).getVisibility() == View.GONE
                && activity.findViewById(R.id.notes_team_score) != null));
        View root = activity.getWindow().getDecorView();
        assertEquals("1st ODI", text(root, R.id.matchNoId));
        assertEquals("Alpha", text(root, R.id.team1NameId));
        assertEquals("200 (50)", text(root, R.id.team1ScoreId));
        assertEquals("201/5 (45)", text(root, R.id.team2ScoreId));
        assertEquals("won by 5 wickets", text(root, R.id.matchResultId));
        // Team two's 201/5 passes team one's 200, so only the second trophy is visible; INVISIBLE
        // rather than GONE keeps the layout stable.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.trophyFirst).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.trophySecond).getVisibility());
        assertEquals("Alpha won the toss and elected to bat", text(root, R.id.toss_value));
        assertEquals("R1", text(root, R.id.referee_value));
        // Ads are off (AdConstants.showAds): no banner area.
        assertEquals(View.GONE, root.findViewById(R.id.bottom_banner_ad_outer_container).getVisibility());

        View panel = root.findViewById(R.id.notes_team_one_score_container);
        assertEquals("Alpha  200 (50)", text(panel, R.id.notes_team_score));
        View body = panel.findViewById(R.id.highlight_body_container);
        // The header toggles its body: the first click shows it and the second click below hides
        // it.
        panel.findViewById(R.id.notes_header).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        RecyclerView notes = panel.findViewById(R.id.teamNotesRV);
        // The notes list binds after the body is shown, so the test waits for its single row.
        assertTrue(Ui.waitUntil(() -> notes.getChildCount() == 1));
        assertEquals("Alpha note", text(notes.getChildAt(0), R.id.match_notes));
        panel.findViewById(R.id.notes_header).performClick();
        assertEquals(View.GONE, body.getVisibility());

        activity.findViewById(R.id.navigation_commentary).performClick();
        // The commentary tab is refused with a toast instead of being opened.
        assertEquals(activity.getString(R.string.commentary_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreenHoldsOnePanelEachAndChecksSummary() {
        ActivityController<ScoreDetailsHomeActivity> controller = controller("1001", "xyz");
        assertTrue(Ui.waitUntil(() -> controller.get().findViewById(R.id.notes_team_score) != null));
        // After recreate each container must hold exactly one child, so restored panels are not
        // stacked under newly added ones.
        controller.recreate();
        assertTrue(Ui.waitUntil(() -> controller.get().findViewById(R.id.notes_team_score) != null));
        for (int id : new int[]{R.id.notes_team_one_score_container, R.id.notes_team_two_score_container}) {
            assertEquals(1, ((ViewGroup) controller.get().findViewById(id)).getChildCount());
        }

        controller.get().findViewById(R.id.navigation_scorecard).performClick();
        // Recreating after switching to the scorecard must put the bar back on summary and restore
        // the summary title.
        controller.recreate();
        BottomNavigationView bar = controller.get().findViewById(R.id.navigation);
        assertEquals(R.id.navigation_summary, bar.getSelectedItemId());
        assertEquals(controller.get().getString(R.string.summary), controller.get().getSupportActionBar().getTitle());
    }
}
