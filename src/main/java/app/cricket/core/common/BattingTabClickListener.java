/*
 * Handles a click on the batting tab. It sets the activity's currentItem to 0 and puts a
 * BattingPerformanceFragment into the stats container. The fragment is given the player's
 * batting-and-fielding map.
 */
package app.cricket.core.common;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.commentary.BattingPerformanceFragment;
import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;

/**
 * Opens tab 0 of the player's performance stats, the same way populatePlayerData shows it.
 */
public class BattingTabClickListener implements View.OnClickListener {

    public final PlayerDetailsActivity activity;

    public BattingTabClickListener(PlayerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentItem = 0;
        BattingPerformanceFragment frg = new BattingPerformanceFragment();
        // When playerStats is null, the fragment gets a null map and this line does not throw.
        frg.performanceMap = activity.playerStats == null ? null : activity.playerStats.getBattingAndFielding();

        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        // replace removes whatever tab fragment the container held, so only one tab's stats show
        // at a time.
        transaction.replace(R.id.player_performance_stats_container, frg);
        transaction.commit();
    }
}
