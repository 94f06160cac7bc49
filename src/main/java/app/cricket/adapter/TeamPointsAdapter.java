/*
 * Renders the points table as one row per Entity. Each row shows position, team badge and name,
 * played, won, lost, tied, no-result, net run rate, points and a qualified icon. Team figures come
 * from the entity's SportSpecificKeys, and display names come through MatchUtils and
 * CricketLookup. A row tap casts clickListener to PointsTableListener and uses its fragment to
 * open TeamDetailsActivity for that row's team. clickListener must therefore be set to a
 * PointsTableListener before any row is tapped.
 */
package app.cricket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MatchUtils;
import app.cricket.lookup.CricketLookup;
import app.commentary.PointsTableListener;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import com.dorsadex.cric.worldcup.model.pointmodel.Entity;
import com.dorsadex.cric.worldcup.model.pointmodel.SportSpecificKeys;

import java.util.List;

public class TeamPointsAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods. It only serves as the type of clickListener, which onClick casts.
     */
    public interface OnTeamClickListener {

    }

    public TeamPointsAdapter.OnTeamClickListener clickListener;

    public List<Entity> entities;

    public class TeamPointsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView pointsCard;
        public TextView position;
        public TextView teamImage;
        public TextView teamName;
        public TextView played;
        public TextView won;
        public TextView lost;
        public TextView drawn;
        public TextView noResult;
        public TextView nrr;
        public TextView points;
        public ImageView qualifiedIcon;

        public TeamPointsViewHolder(View itemView) {
            super(itemView);

            // The row itself is the tap target, handled by onClick below.
            itemView.setOnClickListener(this);

            pointsCard = itemView.findViewById(R.id.pointsCardId);

            qualifiedIcon = itemView.findViewById(R.id.qualified_icon);
            position = itemView.findViewById(R.id.positionIdPT);
            teamImage = itemView.findViewById(R.id.teamImagePT);
            teamName = itemView.findViewById(R.id.teamNameIdPT);
            played = itemView.findViewById(R.id.matchPlayedPT);
            won = itemView.findViewById(R.id.matchWonPT);
            lost = itemView.findViewById(R.id.matchLostPT);
            drawn = itemView.findViewById(R.id.matchDrawPT);
            noResult = itemView.findViewById(R.id.matchNoResultPT);
            nrr = itemView.findViewById(R.id.nrrPT);
            points = itemView.findViewById(R.id.pointsPT);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // the listener is always the points table screen, which opens the team details
            PointsTableListener pointsTableListener = (PointsTableListener) clickListener;
            // The entity comes from the list of the fragment's adapter at this adapter position,
            // so that list must match the one shown here. Its id and name are sent as the TEAM_ID
            // and TEAM_NAME extras.
            Entity entity = pointsTableListener.fragment.adapter.entities.get(adapterPosition);
            Intent intent = new Intent(pointsTableListener.fragment.context, TeamDetailsActivity.class);
            intent.putExtra("TEAM_ID", entity.getId());
            intent.putExtra("TEAM_NAME", entity.getName());
            pointsTableListener.fragment.startActivity(intent);
        }
    }

    public TeamPointsAdapter(List<Entity> entities) {
        this.entities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_points_layout, parent, false);
        return new TeamPointsAdapter.TeamPointsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TeamPointsAdapter.TeamPointsViewHolder holder = (TeamPointsAdapter.TeamPointsViewHolder) viewHolder;
        Context context = holder.position.getContext();
        Entity entity = entities.get(position);
        // Every entity must carry SportSpecificKeys, because its getters are called without a null
        // check.
        SportSpecificKeys res = entity.getSportSpecificKeys();

        holder.position.setText(entity.getPosition());

        // The abbreviation table, keyed by team id, takes priority. A team missing from it falls
        // back to the feed's short name.
        String teamShortName = CricketLookup.teamAbbreviations.get(entity.getId());
        if (teamShortName == null) {
            teamShortName = entity.getShortName();
        }
        holder.teamImage.setText(teamShortName);
        // The badge background is the flag resource chosen for the team id.
        holder.teamImage.setBackgroundResource(MatchUtils.getTeamFlagResId(context, entity.getId()));

        String teamName = MatchUtils.getTeamName(context, entity.getId(), entity.getName());
        holder.teamName.setText(teamName);

        holder.played.setText(res.getEventsPlayed());
        holder.won.setText(res.getWins());
        holder.lost.setText(res.getLost());
        // The drawn column shows the tied count.
        holder.drawn.setText(res.getTied());
        holder.noResult.setText(res.getNoResult());

        // A net run rate given as "-" is shown as "0.000". Any other value, including null, passes
        // through unchanged.
        String nrr = "-".equals(res.getNetRunRate()) ? "0.000" : res.getNetRunRate();
        holder.nrr.setText(nrr);
        holder.points.setText(res.getPoints());

        boolean isQualified = "true".equals(entity.getIsQualified());
        // INVISIBLE rather than GONE keeps the icon's space, so the columns line up between
        // qualified and other rows.
        int visibility = isQualified ? View.VISIBLE : View.INVISIBLE;
        holder.qualifiedIcon.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        // The row count is the entity list size, so the list must be non-null.
        return entities.size();
    }
}
