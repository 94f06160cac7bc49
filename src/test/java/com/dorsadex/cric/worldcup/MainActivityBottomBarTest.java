/*
 * Exercises the main screen's bottom navigation under Robolectric. Each test seeds the feed
 * through the Ui helper, builds MainActivity, and clicks tab items. It then polls with
 * Ui.waitUntil until the fragment in frame_container_main changes, and reads that fragment's
 * lists. loaded and loadedController return only once DataRepository holds a cached Init, because
 * the data tabs open only after that; dataTabsWaitForInit covers the case where Init never
 * arrives. shown, list and count accept a fragment whose view is not built yet, so polling
 * conditions can call them before layout has finished.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.commentary.HomeFixturesFragment;
import app.commentary.HomeFragment;
import app.commentary.PointsTableFragment;
import app.commentary.SeriesFixturesFragment;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBottomBarTest {

    @Test
    public void dataTabsWaitForInit() {
        // With no feed selected, home never caches Init, which is why every data tab below must be
        // refused.
        Ui.feed(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.navigation_fixtures, R.id.navigation_results, R.id.navigation_points}) {
            // Resetting before each click makes getTextOfLatestToast report only this tab's toast,
            // not one left over from the previous pass.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            // The always-true condition's result is ignored; the call only gives queued
            // main-thread work a turn before the asserts.
            Ui.waitUntil(() -> true);
            assertEquals("Downloading.. Please wait", ShadowToast.getTextOfLatestToast());
            // A refused tab must leave both the bar's selected item and the shown fragment on
            // home.
            assertEquals(R.id.navigation_home, a.bottomNav.getSelectedItemId());
            assertTrue(shown(a) instanceof HomeFragment);
        }
    }

    @Test
    public void fixturesScrollToFirstLiveAndBackReturnsHome() {
        // loaded returns only after Init is cached, so this click opens the fixtures tab instead
        // of raising the downloading toast.
        MainActivity a = loaded();
        a.findViewById(R.id.navigation_fixtures).performClick();
        // Matches 1-3 are played, 4 is the first not yet played.
        assertTrue(Ui.waitUntil(() -> shown(a) instanceof SeriesFixturesFragment && count(list(shown(a))) == 9
                && ((LinearLayoutManager) list(shown(a)).getLayoutManager()).findFirstVisibleItemPosition() == 3));
        RecyclerView fixtures = list(shown(a));
        // Position 3 is the first visible row after the auto-scroll awaited above;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        View live = fixtures.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("19 Sep 2020, Sat 2:00 PM", ((TextView) live.findViewById(R.id.matchTimeId)).getText().toString());
        // Robolectric records the started activity instead of launching it, so
        // getNextStartedActivity reads back the intent this click produced.
        live.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreDetailsHomeActivity.class.getName(), details.getComponent().getClassName());
        // The extra is a parcelable MatchSummary; its event name proves that the clicked row's own
        // match was passed, not just any match.
        assertEquals("Match 4", ((MatchSummary) details.getParcelableExtra("matchSummaryKey")).getEventName());

        // From a second tab, then from each tab, one back still lands on home with home checked
        // and its title.
        for (int tab : new int[]{R.id.navigation_points, R.id.navigation_results, R.id.navigation_fixtures}) {
            // The first pass starts from the fixtures tab opened above, so it first switches tab
            // to tab and then goes back; later passes start from home.
            a.findViewById(tab).performClick();
            Ui.waitUntil(() -> true);
            a.onBackPressed();
            assertTrue(Ui.waitUntil(() -> shown(a) instanceof HomeFragment));
            assertEquals(R.id.navigation_home, a.bottomNav.getSelectedItemId());
            assertEquals("Cricket Scores", a.toolbar.getTitle().toString());
            // Zero back-stack entries on every pass shows that tab switches never stack up, so a
            // single back always reaches home.
            assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        }

        // The Home item makes home the base again, so back then leaves.
        a.findViewById(R.id.navigation_fixtures).performClick();
        Ui.waitUntil(() -> shown(a) instanceof SeriesFixturesFragment);
        // Selecting Home here, instead of pressing back, has to reset the base so that the next
        // back finishes the activity.
        a.findViewById(R.id.navigation_home).performClick();
        assertTrue(Ui.waitUntil(() -> shown(a) instanceof HomeFragment));
        assertEquals(R.id.navigation_home, a.bottomNav.getSelectedItemId());
        a.onBackPressed();
        // With home as the base there is nothing left to pop, so back finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultsPagerHoldsThisSeasonThenEarlierOnes() {
        MainActivity a = loaded();
        a.findViewById(R.id.navigation_results).performClick();
        assertTrue(Ui.waitUntil(() -> shown(a) instanceof HomeFixturesFragment));
        ViewPager pager = shown(a).getView().findViewById(R.id.viewpager);
        // 2017 is not reached: 2018 is missing.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Result", pager.getAdapter().getPageTitle(0));
        assertEquals("IPL 2019", pager.getAdapter().getPageTitle(1));
        // The cast exposes the adapter's fragments list: index 0 holds this season's page and
        // index 1 the earlier season's.
        HomeFixturesFragment.FixturesPagerAdapter pages = (HomeFixturesFragment.FixturesPagerAdapter) pager.getAdapter();
        // 3 and 1 are this season's played matches and the single archived result. count returns 0
        // until each page's view exists, so the wait keeps retrying.
        assertTrue(Ui.waitUntil(() -> count(list(pages.fragments.get(0))) == 3 && count(list(pages.fragments.get(1))) == 1));
        RecyclerView current = list(pages.fragments.get(0));
        RecyclerView earlier = list(pages.fragments.get(1));
        // Played matches only, latest first; the archived season comes from its tour file.
        assertEquals("Match 3", name(current, 0));
        assertEquals("Match 20", name(earlier, 0));
    }

    @Test
    public void resultsPageShowsMessageWhenNoResults() {
        MainActivity a = loaded();
        // The cached Init JSON held by the ad helper's store is read so it can be edited in place.
        String init = a.getAdHelper().getValue("INIT_KEY");
        // Flipping resultAvailable from Y to N has to happen before the tab is clicked, so that
        // the tab sees the edited value.
        a.getAdHelper().updateValue("INIT_KEY", init.replace("\"resultAvailable\":\"Y\"", "\"resultAvailable\":\"N\""));
        a.findViewById(R.id.navigation_results).performClick();
        assertTrue(Ui.waitUntil(() -> shown(a) instanceof HomeFixturesFragment));
        Fragment page = ((HomeFixturesFragment.FixturesPagerAdapter) ((ViewPager) shown(a).getView()
                .findViewById(R.id.viewpager)).getAdapter()).fragments.get(0);
        assertTrue(Ui.waitUntil(() -> page.getView() != null));
        // The page's root view is itself a TextView that carries the message, in place of a list.
        assertEquals("No results available yet.", ((TextView) page.getView()).getText().toString());
    }

    @Test
    public void pointsTableRowOpensTheTeam() {
        MainActivity a = loaded();
        a.findViewById(R.id.navigation_points).performClick();
        assertTrue(Ui.waitUntil(() -> shown(a) instanceof PointsTableFragment));
        RecyclerView table = shown(a).getView().findViewById(R.id.recyclerViewPTId);
        // Requiring both the adapter count and the child count means both rows are bound, so
        // findViewHolderForAdapterPosition(1) below is not null.
        assertTrue(Ui.waitUntil(() -> count(table) == 2 && table.getChildCount() == 2));
        // A hidden spinner confirms that loading ended, not just that rows appeared.
        assertEquals(View.GONE, shown(a).getView().findViewById(R.id.pointTableProgressBarId).getVisibility());
        View row = table.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Team Two", ((TextView) row.findViewById(R.id.teamNameIdPT)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row sends TEAM_ID and TEAM_NAME as string extras, the same keys
        // TeamDetailsActivityTest uses to open that screen.
        assertEquals("t2", next.getStringExtra("TEAM_ID"));
        assertEquals("Team Two", next.getStringExtra("TEAM_NAME"));
    }

    @Test
    public void recreatedTabKeepsItsTitle() {
        ActivityController<MainActivity> controller = loadedController();
        controller.get().findViewById(R.id.navigation_points).performClick();
        // recreate destroys and rebuilds the activity, as a configuration change would; the points
        // fragment and its toolbar title must both come back.
        controller.recreate();
        assertTrue(Ui.waitUntil(() -> shown(controller.get()) instanceof PointsTableFragment));
        assertEquals("Points Table", controller.get().toolbar.getTitle().toString());
    }

    /** Main screen once home has cached Init from the feed. */
    private static MainActivity loaded() {
        return loadedController().get();
    }

    private static ActivityController<MainActivity> loadedController() {
        Ui.feed("fixtures");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The poll ends once getCachedInit returns non-null for this activity's ad helper;
        // assertTrue fails the test if the wait gives up.
        assertTrue(Ui.waitUntil(() -> DataRepository.getCachedInit(controller.get().getAdHelper()) != null));
        return controller;
    }

    private static Fragment shown(MainActivity a) {
        // The main container holds one tab fragment at a time; findFragmentById returns whichever
        // fragment was last committed there.
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_container_main);
    }

    private static RecyclerView list(Fragment f) {
        // Returns null while the fragment has no view yet, so callers inside polling lambdas are
        // safe to run early.
        return f.getView() == null ? null : f.getView().findViewById(R.id.fixture_recycle_view);
    }

    private static int count(RecyclerView rv) {
        // A missing list counts as 0 items, so wait conditions can compare counts before the list
        // is inflated.
        return rv == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String name(RecyclerView rv, int position) {
        // Reads the match-number label of an already bound row; an unbound position would throw.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.matchNoId)).getText().toString();
    }
}
