/*
 * Opens the player details screen for the first batsman in a commentary over summary. It sends the
 * batsman id and the full name from the scorecard as intent extras.
 */
package app.cricket.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Batsman;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

public class CommentaryBatsmanOneClickListener implements View.OnClickListener {

    public final CommentaryAdapter adapter;
    public final Batsman batsman;
    public final PlayerDetailsScorecard scorecard;

    public CommentaryBatsmanOneClickListener(CommentaryAdapter adapter, Batsman batsman, PlayerDetailsScorecard scorecard) {
        this.adapter = adapter;
        this.batsman = batsman;
        this.scorecard = scorecard;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerDetailsActivity.class);
        intent.putExtra("playerIdKey", batsman.getBatsman());
        // The scorecard is used without a null check; CommentaryAdapter attaches this listener
        // only after finding a non-null entry.
        intent.putExtra("playerNameKey", scorecard.getNameFull());
        // The adapter's context starts the activity.
        adapter.context.startActivity(intent);
    }
}
