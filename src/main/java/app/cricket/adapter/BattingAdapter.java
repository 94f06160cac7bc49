/*
 * Shows a player's batting and fielding figures in a RecyclerView, one row per
 * BattingAndFieldingModel. onCreateViewHolder inflates the batting performance row and wraps it in
 * a BattingViewHolder, which finds its fourteen text views once. onBindViewHolder then copies the
 * model's values for a position into those views. The list is held by reference and is the only
 * state, so its size drives getItemCount, and the caller must notify the adapter after changing
 * it.
 */
package app.cricket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.BattingAndFieldingModel;

import java.util.List;

public class BattingAdapter  extends RecyclerView.Adapter {
    /**
     * Rows in display order. It must be non-null, because getItemCount and onBindViewHolder read
     * it without a check.
     */
    public List<BattingAndFieldingModel> items;

    public class BattingViewHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView match;
        public TextView innings;
        public TextView notOuts;
        public TextView runs;
        public TextView highScore;
        public TextView hundred;
        public TextView fifty;
        public TextView four;
        public TextView six;
        public TextView avg;
        public TextView strikeRate;
        public TextView catchTaken;
        public TextView stumps;

        /**
         * Looks up each view id once per inflated row, so binding a recycled row only has to set
         * text.
         */
        public BattingViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            match = itemView.findViewById(R.id.match_header);
            innings = itemView.findViewById(R.id.innings);
            notOuts = itemView.findViewById(R.id.notOuts);
            runs = itemView.findViewById(R.id.runs);
            highScore = itemView.findViewById(R.id.highScore);
            hundred = itemView.findViewById(R.id.hundred);
            fifty = itemView.findViewById(R.id.fifty);
            four = itemView.findViewById(R.id.four);
            six = itemView.findViewById(R.id.six);
            avg = itemView.findViewById(R.id.avg);
            strikeRate = itemView.findViewById(R.id.strikeRate);
            catchTaken = itemView.findViewById(R.id.catchTaken);
            stumps = itemView.findViewById(R.id.stumps);
        }
    }

    public BattingAdapter(List<BattingAndFieldingModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_batting_performance_layout, parent, false);
        // Every row is a BattingViewHolder whatever the view type, which lets onBindViewHolder
        // cast without checking.
        return new BattingAdapter.BattingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BattingAdapter.BattingViewHolder holder = (BattingAdapter.BattingViewHolder) viewHolder;
        BattingAndFieldingModel item = items.get(position);
        holder.desc.setText(item.getDesc());
        // The match count goes into the view with id match_header.
        holder.match.setText(item.getMatch());
        holder.innings.setText(item.getInnings());
        holder.notOuts.setText(item.getNotOuts());
        holder.runs.setText(item.getRuns());
        holder.highScore.setText(item.getHighScore());
        holder.hundred.setText(item.getHundred());
        holder.fifty.setText(item.getFifty());
        holder.four.setText(item.getFour());
        holder.six.setText(item.getSix());
        holder.avg.setText(item.getAvg());
        holder.strikeRate.setText(item.getStrikeRate());
        holder.catchTaken.setText(item.getCatchTaken());
        holder.stumps.setText(item.getStumps());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the positions passed to
        // onBindViewHolder stay within it.
        return items.size();
    }
}
