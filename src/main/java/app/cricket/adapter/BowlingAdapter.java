/*
 * Shows a player's bowling figures in a RecyclerView, one row per PlayerBowlingPerformanceModel.
 * Each new row is inflated from the bowling performance layout, and BowlingViewHolder finds its
 * twelve text views once. Binding copies the model at a position into those views in the same
 * field order. The adapter holds the caller's list by reference and never changes it, so updates
 * only show after the caller notifies the adapter.
 */
package app.cricket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerBowlingPerformanceModel;

import java.util.List;

public class BowlingAdapter  extends RecyclerView.Adapter {
    /**
     * Must be non-null. Its order is the order in which the rows appear.
     */
    public List<PlayerBowlingPerformanceModel> items;

    public class BowlingViewHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView innings;
        public TextView overs;
        public TextView maiden;
        public TextView runs;
        public TextView wickets;
        public TextView best;
        public TextView wickets3;
        public TextView wickets5;
        public TextView avg;
        public TextView econRate;
        public TextView strikeRate;

        /**
         * Each view is looked up once here rather than on every bind, because RecyclerView reuses
         * this holder for many positions.
         */
        public BowlingViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            innings = itemView.findViewById(R.id.innings);
            overs = itemView.findViewById(R.id.overs);
            maiden = itemView.findViewById(R.id.maiden);
            runs = itemView.findViewById(R.id.runs);
            wickets = itemView.findViewById(R.id.wickets);
            best = itemView.findViewById(R.id.best);
            // The three- and five-wicket counts use the ids wickets_3 and wickets_5, filled from
            // getWickets_3 and getWickets_5 when binding.
            wickets3 = itemView.findViewById(R.id.wickets_3);
            wickets5 = itemView.findViewById(R.id.wickets_5);
            avg = itemView.findViewById(R.id.avg);
            econRate = itemView.findViewById(R.id.econRate);
            strikeRate = itemView.findViewById(R.id.strikeRate);

        }
    }

    public BowlingAdapter(List<PlayerBowlingPerformanceModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_bowling_performance_layout, parent, false);
        // onCreateViewHolder only ever returns this holder type, so the cast in onBindViewHolder
        // can't fail.
        return new BowlingAdapter.BowlingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BowlingAdapter.BowlingViewHolder holder = (BowlingAdapter.BowlingViewHolder) viewHolder;
        PlayerBowlingPerformanceModel playerBowlingPerformanceModel = items.get(position);
        holder.desc.setText(playerBowlingPerformanceModel.getDesc());
        holder.innings.setText(playerBowlingPerformanceModel.getInnings());
        holder.overs.setText(playerBowlingPerformanceModel.getOvers());
        holder.maiden.setText(playerBowlingPerformanceModel.getMaiden());
        holder.runs.setText(playerBowlingPerformanceModel.getRuns());
        holder.wickets.setText(playerBowlingPerformanceModel.getWickets());
        holder.best.setText(playerBowlingPerformanceModel.getBest());
        holder.wickets3.setText(playerBowlingPerformanceModel.getWickets_3());
        holder.wickets5.setText(playerBowlingPerformanceModel.getWickets_5());
        holder.avg.setText(playerBowlingPerformanceModel.getAvg());
        holder.econRate.setText(playerBowlingPerformanceModel.getEconRate());
        holder.strikeRate.setText(playerBowlingPerformanceModel.getStrikeRate());

    }

    @Override
    public int getItemCount() {
        // Equal to the list size, which bounds the positions handed to onBindViewHolder.
        return items.size();
    }
}
