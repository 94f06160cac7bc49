/*
 * Shows one row per CareerByTournament, giving the tournament type and the span, first and last
 * values for it. Rows are inflated from the career layout, and CareerViewHolder finds the four
 * views once. Binding copies the model at a position into them.
 */
package app.cricket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.pmodel.CareerByTournament;

import java.util.List;

public class CareerAdapter extends RecyclerView.Adapter {
    public List<CareerByTournament> items;

    public class CareerViewHolder extends RecyclerView.ViewHolder {
        public TextView tournamentType;
        public TextView span;
        public TextView debut;
        public TextView last;

        public CareerViewHolder(View itemView) {
            super(itemView);
            tournamentType = itemView.findViewById(R.id.tournament_type_label);
            span = itemView.findViewById(R.id.tournament_span_value);
            debut = itemView.findViewById(R.id.tournament_debut_value);
            last = itemView.findViewById(R.id.tournament_last_value);
        }
    }

    public CareerAdapter(List<CareerByTournament> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_career_layout, parent, false);
        // This is the only holder type created, so the cast when binding always holds.
        return new CareerAdapter.CareerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CareerAdapter.CareerViewHolder holder = (CareerAdapter.CareerViewHolder) viewHolder;
        CareerByTournament item = items.get(position);
        holder.tournamentType.setText(item.getTournamanetType());
        holder.span.setText(item.getSpan());
        // The debut view takes the model's getFirst value.
        holder.debut.setText(item.getFirst());
        holder.last.setText(item.getLast());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed in, which is held by reference.
        return items.size();
    }
}
