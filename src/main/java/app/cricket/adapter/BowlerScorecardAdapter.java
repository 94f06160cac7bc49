/*
 * Fills a RecyclerView with one bowling row for each Bowler. The full name is looked up in a map
 * keyed by the bowler id, and the figures come from the Bowler getters. Each bind attaches a
 * BowlerClickListener so that tapping the name opens the player details screen. The extras column
 * is the sum of no-balls and wides, parsed from text.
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
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Bowler;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

public class BowlerScorecardAdapter extends RecyclerView.Adapter<BowlerScorecardAdapter.BowlerScorecardHolder> {

    public List<Bowler> bowlers;
    /**
     * Keyed by the value of Bowler.getBowler().
     */
    public Map<String, PlayerDetailsScorecard> scorecards;
    public Context context;

    public BowlerScorecardAdapter(List<Bowler> bowlers, Map<String, PlayerDetailsScorecard> scorecards, Context context) {
        this.bowlers = bowlers;
        this.scorecards = scorecards;
        this.context = context;
    }

    @NonNull
    @Override
    public BowlerScorecardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_bowler_layout, parent, false);
        BowlerScorecardHolder bowlerScorecardHolder = new BowlerScorecardHolder(view);
        return bowlerScorecardHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BowlerScorecardHolder holder, int position) {
        String bowlerName = "";
        Bowler bowler = bowlers.get(position);
        // The map is read without a null check, so it must be set before any row binds. An id
        // missing from the map only leaves the name blank.
        PlayerDetailsScorecard bowlerDetails = scorecards.get(bowler.getBowler());

        if (bowlerDetails != null) {
            bowlerName = bowlerDetails.getNameFull();
        }

        holder.bowlerName.setText(bowlerName);
        // bowlerDetails may be null here, and BowlerClickListener then sends only the id.
        holder.bowlerName.setOnClickListener(new BowlerClickListener(this, bowler, bowlerDetails));
        holder.oversText.setText(bowler.getOvers());
        holder.maidensText.setText(bowler.getMaidens());
        holder.runsGivenText.setText(bowler.getRuns());
        holder.wicketsText.setText(bowler.getWickets());
        holder.economyText.setText(bowler.getEconomyrate());

        // The extras shown are no-balls plus wides; for example, "2" and "3" give "5". If either
        // value fails to parse, the sum is never computed.
        String extras = "";
        try {
            Integer noBalls = Integer.parseInt(bowler.getNoballs());
            Integer wides = Integer.parseInt(bowler.getWides());
            extras = String.valueOf(noBalls + wides);
        } catch (Exception e) {
            // extras stay blank when the counts are not numbers
        }
        // Always set, even when blank, so a recycled row does not keep another bowler's extras.
        holder.extrasText.setText(extras);

    }

    @Override
    public int getItemCount() {
        return bowlers.size();
    }

    /**
     * Holds the seven TextViews of scorecard_bowler_layout, found once when the holder is created.
     */
    public class BowlerScorecardHolder extends RecyclerView.ViewHolder {

        public TextView bowlerName;
        public TextView oversText;
        public TextView maidensText;
        public TextView runsGivenText;
        public TextView wicketsText;
        public TextView economyText;
        public TextView extrasText;

        public BowlerScorecardHolder(View view) {
            super(view);

            bowlerName = view.findViewById(R.id.bowler_sc);
            oversText = view.findViewById(R.id.overs_sc);
            maidensText = view.findViewById(R.id.maidens_sc);
            runsGivenText = view.findViewById(R.id.runs_given_sc);
            wicketsText = view.findViewById(R.id.wickets_sc);
            economyText = view.findViewById(R.id.econ_sc);
            extrasText = view.findViewById(R.id.extras_sc);
        }
    }
}
