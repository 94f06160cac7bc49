/*
 * Opens the player details screen when a player's name is tapped. It passes the player id and,
 * when a scorecard is known, the full name. The adapter supplies the Context used to start the
 * screen. Any failure in building or starting the intent is swallowed, so the tap then does
 * nothing.
 */
package app.cricket.adapter;

import android.content.Intent;
import android.view.View;

import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

public class PlayerClickListener implements View.OnClickListener {

    public final PlayerNameAdapter adapter;

    public final String playerId;

    public final PlayerDetailsScorecard scorecard;

    public PlayerClickListener(PlayerNameAdapter adapter,
                                   String playerId,
                                   PlayerDetailsScorecard scorecard) {

        this.adapter = adapter;
        this.playerId = playerId;
        this.scorecard = scorecard;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(adapter.context, PlayerDetailsActivity.class);
            intent.putExtra("playerIdKey", playerId);
            if (null != scorecard) {
                intent.putExtra("playerNameKey", scorecard.getNameFull());
            }
            adapter.context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
