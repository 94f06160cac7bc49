/*
 * Starts MainActivity under Robolectric with canned responses and checks what the home screen
 * builds from them: the match cards, the team grid, the app card and the absence of dialogs and
 * ads. The first test seeds the IPL team list in KeyValueStore before launch. It then follows a
 * card into the score details screen and waits for the background ad config fetch, which only a
 * second MainActivity shows as an app card. The offline test uses Ui.feed(null) to check the
 * single placeholder card. The last test detaches and reattaches the home fragment to check that
 * rebuilding its view adds no second teams grid.
 */
package app.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.store.KeyValueStore;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Two leagues on purpose, so the grid's count of 2 proves it picks the "ipl" league rather
     * than the first one.
     */
    private static final String TEAMS = "{\"leagues\":[{\"id\":\"icc\",\"teams\":[{\"id\":\"9\",\"name\":\"Other\"}]},"
            + "{\"id\":\"ipl\",\"teams\":[{\"id\":\"1\",\"name\":\"Alpha\"},{\"id\":\"2\",\"name\":\"Beta\"}]}]}";

    @Test
    public void homeShowsMatchWindowTeamsAndAppCard() {
        Ui.feed("home");
        Context c = RuntimeEnvironment.getApplication();
        KeyValueStore store = new KeyValueStore(c);
        // Saved with a one-day lifetime so the home reads the teams from the store instead of
        // fetching them.
        store.saveValue("ALL_TEAMS_IPL", TEAMS, DateUtils.DAY_IN_MILLIS);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = a.findViewById(R.id.current_matches_rv);
        RecyclerView teams = a.findViewById(R.id.teamHomeRV);
        // Position 3 must have a view holder, which shows the list has already scrolled to the
        // live match.
        assertTrue(Ui.waitUntil(() -> a.findViewById(R.id.mainProgressbar).getVisibility() == View.GONE
                && teams.getAdapter().getItemCount() > 0 && cards.findViewHolderForAdapterPosition(3) != null));
        // Eight matches with the fourth live: the first seven, scrolled to it.
        assertEquals(7, cards.getAdapter().getItemCount());
        assertEquals("Match 4", text(card(cards, 3), R.id.matchNoId));
        // The second team bats first, so it heads the card; the match is live.
        assertEquals("D", text(card(cards, 3), R.id.team1NameId));
        assertEquals(View.VISIBLE, card(cards, 3).findViewById(R.id.live_label).getVisibility());
        // The page dots draw over the cards.
        cards.draw(new Canvas(Bitmap.createBitmap(cards.getWidth(), cards.getHeight(), Bitmap.Config.ARGB_8888)));
        // The "ipl" league's teams, not the first league's.
        assertEquals(2, teams.getAdapter().getItemCount());
        // Init's version is the app's own (the manifest's): no install dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // No config cached yet on a first start: no app card.
        assertEquals(View.GONE, a.findViewById(R.id.adMainLayout).getVisibility());
        // Ads are off (AdConstants.showAds): no banner area.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_banner_ad_outer_container).getVisibility());

        // The live card's click carries the whole MatchSummary as a parcelable, and its game id 4
        // matches the fourth match.
        card(cards, 3).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ScoreDetailsHomeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", ((MatchSummary) details.getParcelableExtra("matchSummaryKey")).getGameId());

        // Card 4 is scrolled into view first because findViewHolderForAdapterPosition returns null
        // for positions that are not laid out.
        cards.scrollToPosition(4);
        assertTrue(Ui.waitUntil(() -> card(cards, 4) != null));
        card(cards, 4).performClick();
        assertEquals("Score details not yet available.", ShadowToast.getTextOfLatestToast());
        // Together with the toast, the null intent shows the tap opened nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The config fetched in the background gives the next home its app card; an installed
        // package is never offered.
        assertTrue(Ui.waitUntil(() -> store.getValue("ADS_LIST_KEY") != null));
        // A fresh activity is needed because the first one drew its app card before the config was
        // cached.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        View appCard = next.findViewById(R.id.adMainLayout);
        assertEquals(View.VISIBLE, appCard.getVisibility());
        assertEquals("Quiz", text(appCard, R.id.adMainNameId));
        assertEquals("Play it", text(appCard, R.id.adMainDescId));
        appCard.performClick();
        // The card opens the market details page for its package.
        assertEquals("market://details?id=com.example.quiz",
                shadowOf(next).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineHomeKeepsPlaceholderCard() {
        // With no responses, the home falls back to its placeholder.
        Ui.feed(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = a.findViewById(R.id.current_matches_rv);
        // No Init could be had: the spinner goes all the same.
        assertTrue(Ui.waitUntil(() -> card(cards, 0) != null
                && a.findViewById(R.id.mainProgressbar).getVisibility() == View.GONE));
        // The placeholder is the list's only card.
        assertEquals(1, cards.getAdapter().getItemCount());
        card(cards, 0).performClick();
        assertEquals("Score details not yet available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rebuiltHomeViewHoldsOneTeamsGrid() {
        Ui.feed(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment home = fm.findFragmentById(R.id.frame_container_main);
        // As when back returns from a tab: the view is destroyed and built again.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        // The always-true wait gives posted work a chance to run before the counts are read.
        Ui.waitUntil(() -> true);
        // One child fragment and one child view in the titles container: the rebuilt view reuses
        // the grid rather than adding another.
        assertEquals(1, home.getChildFragmentManager().getFragments().size());
        assertEquals(1, ((ViewGroup) home.getView().findViewById(R.id.home_titles_container)).getChildCount());
    }

    /**
     * Returns null for a position that is not laid out, so callers can poll with it.
     */
    private static View card(RecyclerView cards, int position) {
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
