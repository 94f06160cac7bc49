/*
 * Shows one picker row per team name, with a flag image and a localized name, both found by name
 * in the app's resources. Each name picks a drawable and a string resource, with fallbacks when
 * none exists. A click closes the dialog held by the click handler's fragment.
 */
package app.cricket.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.commentary.TeamSelectDialog;
import app.ads.MatchUtils;

import com.bumptech.glide.Glide;
import com.dorsadex.cric.worldcup.R;

import java.util.List;

public class TeamSelectAdapter extends RecyclerView.Adapter<TeamSelectAdapter.TeamSelectViewHolder> {

    public List<String> teamNames;
    public Context context;
    /**
     * Not set by the constructor, so it must be assigned before any row is clicked, since onClick
     * casts it.
     */
    public TeamSelectListener listener;

    public class TeamSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView teamImage;
        public TextView teamNameText;

        public TeamSelectViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            teamImage = v.findViewById(R.id.teamImage);
            teamNameText = v.findViewById(R.id.teamNameSelectId);
        }

        // Closes the team filter dialog once a team is picked.
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The listener must be a TeamSelectDialog.TeamClickHandler. If its callback is null,
            // a click does nothing.
            TeamSelectDialog.TeamClickHandler handler = (TeamSelectDialog.TeamClickHandler) listener;
            if (handler.callback != null) {
                // Only the list lookup and the dismiss are inside the try. Any exception there,
                // such as an out-of-range position, is logged with a fixed message and swallowed.
                try {
                    String team = handler.adapter.teamNames.get(position);
                    handler.fragment.dialog.dismiss();
                } catch (Exception e) {
                    Log.e("TeamFilterFragment", "error occurred.");
                }
            }
        }
    }

    public interface TeamSelectListener {
    }

    public TeamSelectAdapter(List<String> teamNames, Context context) {
        this.teamNames = teamNames;
        this.context = context;
    }

    @Override
    public TeamSelectViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_select,parent,false);
        return new TeamSelectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TeamSelectViewHolder holder, int position) {

        String teamName = teamNames.get(position);
        int imageId;
        // A null or empty name uses the "tbc" drawable. Otherwise "ind" looks up "ind_c", and a 0
        // from getIdentifier (not found) falls back to "flag".
        if (MatchUtils.isNullOrEmpty(teamName)){
            imageId = context.getResources().getIdentifier("tbc", "drawable", context.getPackageName());
        } else {
            imageId = context.getResources().getIdentifier(teamName + "_c", "drawable", context.getPackageName());
            if (imageId == 0){
                imageId = context.getResources().getIdentifier("flag", "drawable", context.getPackageName());
            }
        }
        Integer resId = imageId;

        // Glide's load(Integer) treats the value as a drawable resource id, and
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(resId).into(holder.teamImage);
        int name;
        try {
            // The team name is also the string resource name, so "ind" finds R.string.ind. A 0
            // result or a thrown lookup falls back to "placeholder".
            name = context.getResources().getIdentifier(teamName, "string", context.getPackageName());
            if (name == 0){
                name = context.getResources().getIdentifier("placeholder", "string", context.getPackageName());
            }
        } catch (Exception e){
            name = context.getResources().getIdentifier("placeholder", "string", context.getPackageName());
        }
        // setText(int) takes a resource id, so the shown text comes from the string resources, not
        // the raw team name.
        holder.teamNameText.setText(name);
    }

    @Override
    public int getItemCount() {
        return teamNames.size();
    }
}
