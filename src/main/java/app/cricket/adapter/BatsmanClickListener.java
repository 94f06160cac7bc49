/*
 * Opens the player details screen when a batsman's name is tapped in the batting scorecard. It
 * sends the batsman id and, when the details are known, the player's full name as intent extras.
 */
package app.cricket.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Batsman;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

public class BatsmanClickListener implements View.OnClickListener {

    public final BatsmanScorecardAdapter adapter;
    public final Batsman batsman;
    public final PlayerDetailsScorecard scorecard;

    public BatsmanClickListener(BatsmanScorecardAdapter adapter, Batsman batsman, PlayerDetailsScorecard scorecard) {

        this.adapter = adapter;
        this.batsman = batsman;
        this.scorecard = scorecard;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, so the adapter must still hold a usable
        // context when the tap happens.
        Intent intent = new Intent(adapter.context, PlayerDetailsActivity.class);
        intent.putExtra("playerIdKey", batsman.getBatsman());

        // The scorecard is null when the adapter found no entry for this id; then only the id
        // extra is sent.
        if (scorecard != null) {
            intent.putExtra("playerNameKey", scorecard.getNameFull());
        }
        adapter.context.startActivity(intent);
    }
}
