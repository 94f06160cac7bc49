/*
 * Lists player names for a scorecard by looking each id up in the scorecards map. Every name is
 * made tappable through a PlayerClickListener that opens that player's details. The context field
 * is kept for that listener, which starts the activity with it.
 */
package app.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

/**
 * Each entry is a player id, a key into scorecards. The row shows that player's full name followed by role tags.
 */
public class PlayerNameAdapter extends RecyclerView.Adapter {
    public List<String> playerIds;
    public Map<String, PlayerDetailsScorecard> scorecards;
    /**
     * Read by PlayerClickListener to start the player details activity.
     */
    public Context context;

    public class PlayerNameViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;

        public PlayerNameViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
        }
    }

    public PlayerNameAdapter(List<String> playerIds, Map<String, PlayerDetailsScorecard> scorecards, Context context) {
        this.playerIds = playerIds;
        this.scorecards = scorecards;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_player_layout, parent, false);
        return new PlayerNameAdapter.PlayerNameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerNameAdapter.PlayerNameViewHolder holder = (PlayerNameAdapter.PlayerNameViewHolder) viewHolder;
        String playerId = playerIds.get(position);

        PlayerDetailsScorecard scorecard = null;
        String playerName = "";
        // A null map skips both the lookup and setText. The click listener is still attached
        // below.
        if (null != scorecards) {
            scorecard = scorecards.get(playerId);
            // An id with no scorecard shows empty text.
            if (null != scorecard) {
                // Tags follow the name: a captain and keeper named X shows as "X (c) (wk)", a
                // captain only as "X (c)", and a keeper only as "X (wk)".
                if (scorecard.isCaptain() && scorecard.isIskeeper()) {
                    playerName = " (c)" + " (wk)";
                } else if (scorecard.isCaptain()) {
                    playerName = " (c)";
                } else if (scorecard.isIskeeper()) {
                    playerName = " (wk)";
                }
                playerName = scorecard.getNameFull() + playerName;
            }
            holder.playerName.setText(playerName);
        }

        // Attached on every bind, replacing the listener from the row's earlier position. The
        // scorecard may be null, in which case no name extra is sent.
        holder.playerName.setOnClickListener(new PlayerClickListener(this, playerId, scorecard));
    }

    @Override
    public int getItemCount() {
        // Needs a non-null id list.
        return playerIds.size();
    }
}
