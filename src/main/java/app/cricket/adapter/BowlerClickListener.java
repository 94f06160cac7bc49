/*
 * Opens the player details screen when a bowler's name is tapped in the bowling scorecard. It
 * sends the bowler id and, when the bowler's details were found, the full name as intent extras.
 */
package app.cricket.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Bowler;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

public class BowlerClickListener implements View.OnClickListener {

    public final BowlerScorecardAdapter adapter;
    public final Bowler bowler;
    public final PlayerDetailsScorecard scorecard;

    public BowlerClickListener(BowlerScorecardAdapter adapter, Bowler bowler, PlayerDetailsScorecard scorecard) {
        this.adapter = adapter;
        this.bowler = bowler;
        this.scorecard = scorecard;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerDetailsActivity.class);
        // The id comes from the Bowler model and is sent even when no details were found.
        intent.putExtra("playerIdKey", bowler.getBowler());

        // The scorecard is null when the adapter's map had no entry for this id; then the name
        // extra is left out.
        if (scorecard != null) {
            intent.putExtra("playerNameKey", scorecard.getNameFull());
        }

        adapter.context.startActivity(intent);
    }
}
