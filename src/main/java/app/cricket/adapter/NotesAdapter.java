/*
 * Shows a list of strings in a RecyclerView, one row per string: each row is inflated from the
 * notes layout, and the string at its position is written into its match_notes text view.
 */
package app.cricket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {
    /**
     * Held by reference, not copied, so edits to the caller's list show up only after the adapter
     * is notified.
     */
    public List<String> notes;

    public class NotesViewHolder extends RecyclerView.ViewHolder {
        public TextView notesText;
        public NotesViewHolder(View v) {
            super(v);
            notesText = v.findViewById(R.id.match_notes);
        }

    }

    public NotesAdapter(List<String> notes) {
        this.notes = notes;
    }

    @Override
    public void onBindViewHolder(NotesViewHolder holder, int i) {
        holder.notesText.setText(notes.get(i));
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_notes_layout,parent,false);
        return new NotesViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
