/*
 * Checks that tapping the home team grid opens TeamDetailsActivity for that team. The test seeds a
 * two-team IPL league in KeyValueStore while offline, so the grid is built from the store. It then
 * builds TeamDetailsActivity from the captured intent to confirm the extras arrive as teamId and
 * teamName.
 */
package app.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.store.KeyValueStore;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class TeamsHomeFragmentTest {

    @Test
    public void gridTapOpensThatTeam() {
        // Offline, so the grid can only come from the seeded store.
        Ui.feed(null);
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        store.saveValue("ALL_TEAMS_IPL",
                "{\"leagues\":[{\"id\":\"ipl\",\"teams\":[{\"id\":\"1105\",\"name\":\"Bangalore\"},"
                        + "{\"id\":\"1111\",\"name\":\"Mumbai\"}]}]}", DateUtils.DAY_IN_MILLIS);
        // The test's store handle is closed once the row is written, since the activity opens its
        // own.
        store.db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.teamHomeRV);
        assertTrue(Ui.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null));

        // Position 1 is the second team in the seeded list, Mumbai with id 1111.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), team.getComponent().getClassName());
        // the team screen reads the extras the grid puts
        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, team).setup().get();
        assertEquals("1111", details.teamId);
        assertEquals("Mumbai", details.teamName);
    }
}
