/*
 * Handles a click on the captaincy tab by setting currentItem to 2 and putting a
 * PlayerPerformanceFragment into the stats container.
 */
package app.cricket.core.common;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.commentary.PlayerPerformanceFragment;
import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;

/**
 * Opens tab 2 of the player's performance stats, the same way populatePlayerData shows it.
 */
public class CaptaincyTabClickListener implements View.OnClickListener {

    public final PlayerDetailsActivity activity;

    public CaptaincyTabClickListener(PlayerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentItem = 2;
        PlayerPerformanceFragment frg = new PlayerPerformanceFragment();
        // Unlike the other two tabs, no null check is made here: the fragment gets whatever
        // captaincyStats holds when the click happens.
        frg.performanceByType = activity.captaincyStats;

        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        transaction.replace(R.id.player_performance_stats_container, frg);
        transaction.commit();
    }
}
