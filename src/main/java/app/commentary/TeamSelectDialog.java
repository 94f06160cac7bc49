/*
 * Shows every entry of CricketLookup.teamCodes as a selectable row in a list, with a cancel action
 * that closes the dialog. A TeamClickHandler holding this dialog, the adapter and the host
 * activity is installed as the adapter's listener so that picks can be acted on.
 */
package app.commentary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.adapter.TeamSelectAdapter;
import app.cricket.lookup.CricketLookup;

import com.dorsadex.cric.worldcup.R;

import java.util.Arrays;

public class TeamSelectDialog extends DialogFragment {

    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_select_dialog, container, false);
        // Stored so the cancel handler, and the selection handler through its fragment field, can
        // reach the dialog to dismiss it.
        dialog = getDialog();
        RecyclerView teamRV = view.findViewById(R.id.teamSelectRV);
        teamRV.setLayoutManager(new LinearLayoutManager(view.getContext()));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        teamRV.setItemAnimator(animator);
        // Arrays.asList wraps the array as a fixed-size list, so the adapter sees later changes to
        // the array's elements but cannot add or remove teams.
        TeamSelectAdapter adapter = new TeamSelectAdapter(
                Arrays.asList(CricketLookup.teamCodes), view.getContext());
        teamRV.setAdapter(adapter);
        TextView cancelView = view.findViewById(R.id.cancel_action);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Captured once here and passed to the handler, which holds it for as long as the adapter
        // keeps the handler.
        FragmentActivity activity = getActivity();

        // The adapter closes this dialog through the handler once a team is picked.
        adapter.listener = new TeamClickHandler(this, adapter, activity);

        return view;
    }

    /**
     * Selection listener handed to the adapter: the dialog to close, its adapter and the activity.
     */
    public static class TeamClickHandler implements TeamSelectAdapter.TeamSelectListener {

        public final TeamSelectDialog fragment;
        public final TeamSelectAdapter adapter;
        public final FragmentActivity callback;

        public TeamClickHandler(TeamSelectDialog fragment, TeamSelectAdapter adapter, FragmentActivity callback) {
            this.fragment = fragment;
            this.adapter = adapter;
            this.callback = callback;
        }
    }
}
