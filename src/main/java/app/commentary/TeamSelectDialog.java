package app.commentary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.adapter.TeamSelectAdapter;
import app.cricket.lookup.CricketLookup;

import b.m.d.c_2;
import b.m.d.e_2;
import b.u.d.k;

import com.dorsadex.cric.worldcup.R;

import java.util.Arrays;

/**
 * Dialog listing the team codes from CricketLookup.teamCodes.
 */
public class TeamSelectDialog extends c_2 {

    public Dialog dialog;

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_select_dialog, container, false);
        dialog = this.f0;
        RecyclerView teamRV = view.findViewById(R.id.teamSelectRV);
        teamRV.setLayoutManager(new LinearLayoutManager(view.getContext()));
        k animator = new k();
        teamRV.setItemAnimator(animator);
        TeamSelectAdapter adapter = new TeamSelectAdapter(
                Arrays.asList(CricketLookup.teamCodes), view.getContext());
        teamRV.setAdapter(adapter);
        TextView cancelView = view.findViewById(R.id.cancel_action);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the dialog captured when the view was built.
                dialog.dismiss();
            }
        });

        e_2 activity = j();

        // The listener overrides nothing, so a selection only runs whatever the interface itself
        // defines.
        adapter.listener = new TeamSelectAdapter.TeamSelectListener() {};

        return view;
    }
}
