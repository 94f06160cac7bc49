/*
 * Opens TeamDetailsActivity for team 1111 and walks its bottom tabs: info, players and fixtures.
 * It also covers the rate-app prompt driven by the apprater preferences. open builds a fresh
 * activity on each call, and visit uses that to count launches. click presses a dialog button and
 * idles the main looper so the button's effects land before asserting. Most checks poll
 * Ui.waitUntil, because each tab fills its views only after its data loads.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cache.store.KeyValueStore;
import app.commentary.TeamFixturesFragment2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailsActivityTest {

    private static TeamDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class)
                .putExtra("TEAM_ID", "1111").putExtra("TEAM_NAME", "Mumbai Indians");
        return Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view finds views anywhere in the window, including ones inside
        // tab fragments.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void infoTabShowsProfileAndT20Stats() {
        Ui.feed("team");
        TeamDetailsActivity a = open();
        // The match count is filled last among the stats, so a non-empty value means the profile
        // has been bound.
        assertTrue(Ui.waitUntil(() -> !text(a, R.id.match).isEmpty()));
        assertEquals("Summary", a.toolbar.getTitle().toString());
        assertEquals("MI", text(a, R.id.team_flag));
        assertEquals("Mumbai", text(a, R.id.team_name));
        assertEquals("Coach: M Jay", text(a, R.id.team_coach));
        assertEquals("5 2020", text(a, R.id.trophies_won) + " " + text(a, R.id.trophies_year));
        // the T20 format (comp type 6) is picked, not the first one
        assertEquals("R Sharma 20 12", text(a, R.id.captain_name) + " " + text(a, R.id.match) + " " + text(a, R.id.won));
        assertEquals("4", text(a, R.id.match_neutral));
        assertEquals("S Jaya - 114", text(a, R.id.highest_individual_score));
        assertEquals("vs Kolkata at Wankhede on May 14, 2008", text(a, R.id.highest_individual_score_caption));
        assertEquals("L Malinga - 170 wickets", text(a, R.id.most_wickets));
        // Ads are off (AdConstants.showAds): no banner area.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_banner_ad_outer_container).getVisibility());
    }

    @Test
    public void failedProfileLoadHidesInfoSpinner() {
        Ui.feed(null);
        TeamDetailsActivity a = open();
        // With no feed the profile load fails, yet the info spinner must still hide.
        assertTrue(Ui.waitUntil(() -> a.findViewById(R.id.progressbar).getVisibility() == View.GONE));
    }

    @Test
    public void playersTabListsCaptainFirstAndOpensPlayers() {
        Ui.feed("team");
        TeamDetailsActivity a = open();
        ((BottomNavigationView) a.findViewById(R.id.nav_view_team)).setSelectedItemId(R.id.navigation_players);
        // The player list exists only after the players tab is selected, so both its presence and
        // its three rows are awaited.
        assertTrue(Ui.waitUntil(() -> a.findViewById(R.id.team_player_rv) != null
                && ((RecyclerView) a.findViewById(R.id.team_player_rv)).getChildCount() == 3));
        RecyclerView rv = a.findViewById(R.id.team_player_rv);
        assertEquals("Players", a.toolbar.getTitle().toString());
        // The captain is listed first and marked (C), ahead of the keeper marked (WK).
        assertEquals("R Sharma (C)", text(rv.getChildAt(0), R.id.player_name));
        assertEquals("I Kishan (WK)", text(rv.getChildAt(1), R.id.player_name));
        assertEquals("Bowler", text(rv.getChildAt(2), R.id.player_type));

        rv.getChildAt(0).performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("12", player.getStringExtra("playerIdKey"));
        assertEquals("Rohit Sharma", player.getStringExtra("playerNameKey"));
        // The team extra is the TEAM_NAME value "Mumbai Indians" in lower case.
        assertEquals("mumbai indians", player.getStringExtra("teamNameKey"));

        rv.getChildAt(2).performClick();
        // The third player does not open a screen; instead a not-found message appears in the
        // window.
        assertNull(shadowOf(a).getNextStartedActivity());
        ArrayList<View> found = new ArrayList<>();
        assertTrue(Ui.waitUntil(() -> {
            // findViewsWithText adds to the same list on every poll, which is harmless since only
            // non-emptiness is checked.
            a.getWindow().getDecorView().findViewsWithText(found, "Player details not found.", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
    }

    @Test
    public void fixturesTabSplitsResultsAndUpcoming() throws Exception {
        // the team page's address carries the id in its query, which the feed stand-in drops,
        // so the app's own cache holds the fixtures
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        // Seeded under the team's fixture key with a one-day lifetime so the activity finds it
        // cached.
        store.saveValue("FIXTURE_BY_TEAM_1111", new String(Files.readAllBytes(
                Paths.get("src/test/resources/feeds/team/FIXTURE_BY_TEAM_1111"))), DateUtils.DAY_IN_MILLIS);
        // Closing this store's database releases the test's handle before the activity opens its
        // own store.
        store.db.close();
        Ui.feed("team");
        TeamDetailsActivity a = open();
        ((BottomNavigationView) a.findViewById(R.id.nav_view_team)).setSelectedItemId(R.id.navigation_fixtures);
        // Single-element arrays let the polling lambda assign results that the test reads
        // afterwards.
        ViewPager[] pager = new ViewPager[1];
        assertTrue(Ui.waitUntil(() -> (pager[0] = a.findViewById(R.id.viewpager)) != null && pager[0].getAdapter() != null));
        assertEquals("Matches", a.toolbar.getTitle().toString());
        assertEquals("Results", pager[0].getAdapter().getPageTitle(0));
        assertEquals("Upcoming", pager[0].getAdapter().getPageTitle(1));
        RecyclerView[] rv = new RecyclerView[2];
        assertTrue(Ui.waitUntil(() -> {
            for (int i = 0; i < 2; i++) {
                // Both lists are re-read on every poll, since each fragment's recyclerView is null
                // until its view exists.
                rv[i] = ((TeamFixturesFragment2) ((FragmentPagerAdapter) pager[0].getAdapter()).getItem(i)).recyclerView;
            }
            return rv[0] != null && rv[0].getChildCount() > 0 && rv[1] != null && rv[1].getChildCount() > 0;
        }));
        // results newest first, upcoming only the not-yet-played match
        assertEquals(2, rv[0].getAdapter().getItemCount());
        assertEquals("2nd Match", text(rv[0].getChildAt(0), R.id.matchNoId));
        assertEquals(1, rv[1].getAdapter().getItemCount());
        assertEquals("3rd Match", text(rv[1].getChildAt(0), R.id.matchNoId));
    }

    private static void click(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        // Idling the main looper runs the work the click posts, such as dismissal and preference
        // writes, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog visit() {
        // Remembering the previous dialog means a dialog left from an earlier visit is not
        // mistaken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        open();
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless this visit raised a new dialog that is still showing.
        return d != before && d != null && d.isShowing() ? d : null;
    }

    @Test
    public void ratePromptAfterSevenVisitsAndSevenDays() {
        Ui.feed(null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Eight days back puts the first launch past the seven-day threshold.
        long old = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        // Starting from 5, the first visit brings the count to 6 and raises no prompt, while the
        // second reaches 7 and does prompt.
        prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", old).commit();
        assertNull(visit());
        Dialog remind = visit();
        assertNotNull(remind);
        // Remind later: the seven days count again from now
        click(remind, Dialog.BUTTON_NEUTRAL);
        // Remind later moves the first-launch date to now, restarting the seven days.
        assertTrue(prefs.getLong("date_firstlaunch", 0) > old);
        // The restarted date keeps the next visit from prompting even though the count is past
        // seven.
        assertNull(visit());

        prefs.edit().putLong("date_firstlaunch", old).commit();
        // Resetting the date back makes the next visit prompt again; the negative button means
        // never ask.
        click(visit(), Dialog.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        long count = prefs.getLong("launch_count", 0);
        assertNull(visit());
        // Once dontshowagain is set, visits no longer raise the launch count.
        assertEquals(count, prefs.getLong("launch_count", 0));

        // Clearing the flag, with the count still at least seven and the date still old, makes the
        // next visit prompt.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        Dialog rate = visit();
        click(rate, Dialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // The market intent is read from the application, which records this start.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorsadex.cric.worldcup", market.getDataString());
        assertFalse(rate.isShowing());
    }
}
