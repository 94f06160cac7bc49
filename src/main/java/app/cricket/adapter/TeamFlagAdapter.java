/*
 * Binds one row for each Team, showing a short label drawn over the team's flag and the team's
 * display name. The label comes first from the CricketLookup table and otherwise from the team's
 * own short name. Tapping anywhere on a row opens TeamDetailsActivity with the team id and name.
 * That screen is started from the fragment reached through teamClickListener, and the team is read
 * from that fragment's adapter.
 */
package app.cricket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MatchUtils;
import app.commentary.TeamsHomeCallback;
import app.commentary.TeamsHomeFragment;
import app.cricket.lookup.CricketLookup;
import app.remote.CricketApi;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipteams.Team;

import java.util.List;

public class TeamFlagAdapter extends RecyclerView.Adapter<TeamFlagAdapter.TeamFlagHolder> {

    public List<Team> teams;
    public Context context;

    static {
        CricketApi.decodeString("==wLzdWYsZ2LzRXZzNXYtMWa0FGdz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    }

    public TeamFlagAdapter(List<Team> teams, Context context) {
        this.teams = teams;
        this.context = context;
    }

    @NonNull
    @Override
    public TeamFlagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_flag_layout, parent, false);
        TeamFlagHolder teamFlagViewHolder = new TeamFlagHolder(view);
        return teamFlagViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamFlagHolder holder, int position) {
        Team team = teams.get(position);

        // A null result means the id is not in the lookup table.
        String abbr = CricketLookup.teamAbbreviations.get(team.getId());
        if (abbr == null) {
            // fall back to the team's own short name
            abbr = team.getShortName();
        }

        holder.flagLabel.setText(abbr);
        // The flag drawable is chosen by team id and set as the label's background, so the label
        // text sits on top of the flag.
        holder.flagLabel.setBackgroundResource(MatchUtils.getTeamFlagResId(context, team.getId()));

        // MatchUtils resolves the name from the id, and the team's own name is passed in as well.
        String name = MatchUtils.getTeamName(context, team.getId(), team.getName());
        holder.countryNameLabel.setText(name);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public class TeamFlagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView flagLabel;
        public TextView countryNameLabel;

        public TeamFlagHolder(View view) {
            super(view);

            // The whole row is clickable, not just the label.
            view.setOnClickListener(this);

            flagLabel = view.findViewById(R.id.flagCountry);
            countryNameLabel = view.findViewById(R.id.countryName);
        }

        @Override
        public void onClick(View v) {
            // opens the details screen of the tapped team through the hosting fragment
            int position = getAdapterPosition();
            // teamClickListener must already be set to a TeamsHomeCallback, or this cast fails.
            // The team comes from that fragment's adapter at this holder's position, not from this
            // adapter's list.
            TeamsHomeFragment fragment = ((TeamsHomeCallback) teamClickListener).fragment;
            Team team = fragment.adapter.teams.get(position);
            Intent intent = new Intent(fragment.context, TeamDetailsActivity.class);
            intent.putExtra("TEAM_ID", team.getId());
            intent.putExtra("TEAM_NAME", team.getName());
            // Started from the fragment rather than from the view's context.
            fragment.startActivity(intent);
        }
    }

    /**
     * Assigned from outside this class and read only when a row is tapped.
     */
    public TeamClickListener teamClickListener;

    /**
     * Declares no methods; the holder casts the field to TeamsHomeCallback to reach its fragment.
     */
    public interface TeamClickListener {

    }

}
