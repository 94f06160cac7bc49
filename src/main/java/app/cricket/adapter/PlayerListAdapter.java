/*
 * Shows one row per player, with a short name, captain and keeper tags, and a skill label. A row
 * click looks the player up through the callback's fragment. When the player has an id, the click
 * starts the details screen with the id, the name and the lower-cased team name as extras;
 * otherwise it shows a snackbar.
 */
package app.cricket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.commentary.DelegatingCallback;
import app.ads.MatchUtils;

import com.google.android.material.snackbar.Snackbar;
import com.dorsadex.cric.worldcup.PlayerDetailsActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.Player;

import java.util.List;
import java.util.Locale;

/**
 * Lists a team's players. Row clicks go through the listener, which must be a
 * DelegatingCallback.
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {

    public List<Player> players;
    /**
     * Not set by the constructor, so it must be assigned a DelegatingCallback before any row is
     * clicked, since onClick casts it.
     */
    public PlayerClickListener listener;

    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText, typeText;
        public PlayerViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            nameText = v.findViewById(R.id.player_name);
            typeText = v.findViewById(R.id.player_type);
        }

        // Opens the player's details, or shows a notice when the player has no id.
        @Override
        public void onClick(View view) {
            // This can be RecyclerView.NO_POSITION (-1) while a layout is pending, and then the
            // list lookup below would throw.
            int position = getAdapterPosition();
            DelegatingCallback handler = (DelegatingCallback) listener;
            // The player is read from the list of the adapter held by the callback's fragment, not
            // from this adapter's field, so that list must match the rows shown.
            Player player = handler.fragment.adapter.players.get(position);
            if (player != null && !MatchUtils.isNullOrEmpty(player.getId())) {
                Intent intent = new Intent(handler.fragment.context, PlayerDetailsActivity.class);
                intent.putExtra("playerIdKey", player.getId());
                intent.putExtra("playerNameKey", player.getName());
                // Locale.US keeps the lower-casing independent of the device locale, so "India"
                // becomes "india".
                intent.putExtra("teamNameKey", handler.fragment.teamName.toLowerCase(Locale.US));
                handler.fragment.startActivity(intent);
            } else {
                Snackbar.make(view, "Player details not found.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }
    }
    /**
     * Declares no methods; onClick reaches the fragment by casting the listener instead.
     */
    public interface PlayerClickListener{
    }
    public PlayerListAdapter(List<Player> players, String team, Context context) {
        this.players = players;
    }
    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_player_layout,parent,false);
        return new PlayerViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final PlayerViewHolder holder, int position) {

        Player player = players.get(position);
        String name = player.getShortName();
        // The flags are strings, and only an exact "true" adds a tag, so a null or "True" value
        // adds none. A player flagged as both shows as "X (C) (WK)".
        if ("true".equals(player.getIsCaptain())){
            name = name + " (C)";
        }
        if (("true").equals(player.getIsKeeper())){
            name = name + " (WK)";
        }
        holder.nameText.setText(name);
        holder.typeText.setText(player.getSkillName());
    }
    @Override
    public int getItemCount() {
        return players.size();
    }
}
