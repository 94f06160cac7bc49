/*
 * Fills a RecyclerView with one batting row for each Batsman in the list. Each row's name and role
 * tags are looked up in a map keyed by the batsman id. Every bind attaches a fresh
 * BatsmanClickListener that holds the same Batsman and looked-up details, so a tap opens that
 * player's details screen. Dismissal, runs, balls, fours, sixes and strike rate come directly from
 * the Batsman getters.
 */
package app.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Batsman;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

public class BatsmanScorecardAdapter extends RecyclerView.Adapter<BatsmanScorecardAdapter.BatsmanScorecardHolder> {

    /**
     * Keyed by the value of Batsman.getBatsman(). It may be null, and then every row's name is
     * left blank.
     */
    public Map<String, PlayerDetailsScorecard> scorecards;
    public List<Batsman> batsmen;
    /**
     * BatsmanClickListener reads this context to start the details activity.
     */
    public Context context;

    public BatsmanScorecardAdapter(List<Batsman> batsmen, Map<String, PlayerDetailsScorecard> scorecards, Context context) {

        this.batsmen = batsmen;
        this.scorecards = scorecards;
        this.context = context;
    }

    @NonNull
    @Override
    public BatsmanScorecardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_batsman_layout, parent, false);
        BatsmanScorecardHolder batsmanScorecardHolder = new BatsmanScorecardHolder(view);
        return batsmanScorecardHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BatsmanScorecardHolder holder, int position) {
        // Stays empty when the map is null or has no entry for this id. Because setText is still
        // called, a recycled row does not keep the previous player's name.
        String batsmanName = "";
        Batsman batsman = batsmen.get(position);
        PlayerDetailsScorecard batsmanDetails = null;

        if (scorecards != null) {
            batsmanDetails = scorecards.get(batsman.getBatsman());
            if (batsmanDetails != null) {
                String appendString = "";
                // Both roles are checked first, so a captain who also keeps wicket gets both tags,
                // for example "Name (c) (wk)"; otherwise at most one tag is added.
                if (batsmanDetails.isCaptain() && batsmanDetails.isIskeeper()) {
                    appendString = " (c) (wk)";
                } else if (batsmanDetails.isCaptain()) {
                    appendString = " (c)";
                } else if (batsmanDetails.isIskeeper()) {
                    appendString = " (wk)";
                }
                batsmanName = batsmanDetails.getNameFull() + appendString;
            }
        }

        holder.batsmanName.setText(batsmanName);
        // A new listener is set on every bind and replaces the one from the holder's earlier row.
        // batsmanDetails may be null here, and the listener handles that case.
        holder.batsmanName.setOnClickListener(new BatsmanClickListener(this, batsman, batsmanDetails));
        holder.dismissalText.setText(batsman.getHowout());
        holder.runsText.setText(batsman.getRuns());
        holder.ballsText.setText(batsman.getBalls());
        holder.foursText.setText(batsman.getFours());
        holder.sixesText.setText(batsman.getSixes());
        holder.strikeRateText.setText(batsman.getStrikerate());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so the list must not be null.
        return batsmen.size();
    }

    /**
     * Holds the seven TextViews of scorecard_batsman_layout, found once when the holder is created
     * and reused on each bind.
     */
    public class BatsmanScorecardHolder extends RecyclerView.ViewHolder {

        public TextView batsmanName;
        public TextView dismissalText;
        public TextView runsText;
        public TextView ballsText;
        public TextView foursText;
        public TextView sixesText;
        public TextView strikeRateText;

        public BatsmanScorecardHolder(View view) {
            super(view);

            batsmanName = view.findViewById(R.id.batsman_sc);
            dismissalText = view.findViewById(R.id.out_no_sc);
            runsText = view.findViewById(R.id.runs_scored_sc);
            ballsText = view.findViewById(R.id.balls_played_sc);
            foursText = view.findViewById(R.id.fours_sc);
            sixesText = view.findViewById(R.id.sixes_sc);
            strikeRateText = view.findViewById(R.id.sr_sc);
        }
    }
}
