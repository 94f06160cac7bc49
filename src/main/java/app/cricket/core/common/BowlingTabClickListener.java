/*
 * Handles a click on the bowling tab. It sets currentItem to 1 and puts a
 * BowlingPerformanceFragment into the stats container. The fragment is given the player's bowling
 * map.
 */
package app.cricket.core.common;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.commentary.BowlingPerformanceFragment;
import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;

/**
 * Opens tab 1 of the player's performance stats, the same way populatePlayerData shows it.
 */
public class BowlingTabClickListener implements View.OnClickListener {

    public final PlayerDetailsActivity activity;

    public BowlingTabClickListener(PlayerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentItem = 1;
        BowlingPerformanceFragment frg = new BowlingPerformanceFragment();
        // When playerStats is null, the fragment gets a null map and this line does not throw.
        frg.performanceMap = activity.playerStats == null ? null : activity.playerStats.getBowling();

        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        // replace drops the previous tab's fragment from the container.
        transaction.replace(R.id.player_performance_stats_container, frg);
        transaction.commit();
    }
}
