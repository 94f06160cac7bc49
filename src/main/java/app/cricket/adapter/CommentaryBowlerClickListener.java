/*
 * Opens the player details screen for the bowler in a commentary over summary. It sends the bowler
 * id and the full name from the scorecard as extras.
 */
package app.cricket.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Bowler;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

public class CommentaryBowlerClickListener implements View.OnClickListener {
    public final CommentaryAdapter adapter;
    public final Bowler bowler;
    public final PlayerDetailsScorecard scorecard;

    public CommentaryBowlerClickListener(CommentaryAdapter adapter, Bowler bowler, PlayerDetailsScorecard scorecard) {
        this.adapter = adapter;
        this.bowler = bowler;
        this.scorecard = scorecard;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerDetailsActivity.class);
        intent.putExtra("playerIdKey", bowler.getBowler());
        // The scorecard is used without a null check; CommentaryAdapter attaches this listener
        // only after finding a non-null entry.
        intent.putExtra("playerNameKey", scorecard.getNameFull());
        adapter.context.startActivity(intent);
    }
}
