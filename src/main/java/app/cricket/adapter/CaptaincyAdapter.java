/*
 * Lists a player's record as captain in a RecyclerView, one row per CaptaincyPerformanceModel with
 * eight text fields. Each row is inflated once and its views are cached in CaptaincyViewHolder.
 * Binding copies the model's matches, results and percentages at that position into those views.
 * The list passed to the constructor is kept by reference and is read both for the count and for
 * binding.
 */
package app.cricket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.CaptaincyPerformanceModel;

import java.util.List;

public class CaptaincyAdapter extends RecyclerView.Adapter {
    public List<CaptaincyPerformanceModel> items;

    public class CaptaincyViewHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView match;
        public TextView win;
        public TextView lose;
        public TextView tied;
        public TextView noResult;
        public TextView winPerc;
        public TextView lossPerc;

        public CaptaincyViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            // The match and tied values go into views whose ids end in _header.
            match = itemView.findViewById(R.id.match_header);
            win = itemView.findViewById(R.id.win);
            lose = itemView.findViewById(R.id.lose);
            tied = itemView.findViewById(R.id.tied_header);
            noResult = itemView.findViewById(R.id.noResult);
            winPerc = itemView.findViewById(R.id.winPerc);
            lossPerc = itemView.findViewById(R.id.lossPerc);
        }
    }

    public CaptaincyAdapter(List<CaptaincyPerformanceModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_captaincy_performance_layout, parent, false);
        // This is the only holder type returned, which keeps the cast in onBindViewHolder valid.
        return new CaptaincyAdapter.CaptaincyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CaptaincyAdapter.CaptaincyViewHolder holder = (CaptaincyAdapter.CaptaincyViewHolder) viewHolder;
        CaptaincyPerformanceModel item = items.get(position);
        holder.desc.setText(item.getDesc());
        holder.match.setText(item.getMatch());
        holder.win.setText(item.getWin());
        holder.lose.setText(item.getLose());
        holder.tied.setText(item.getTied());
        holder.noResult.setText(item.getNoResult());
        // Percentages are shown exactly as the model gives them. Nothing is computed here.
        holder.winPerc.setText(item.getWinPerc());
        holder.lossPerc.setText(item.getLossPerc());

    }

    @Override
    public int getItemCount() {
        // Needs a non-null list. An empty list shows no rows.
        return items.size();
    }
}
