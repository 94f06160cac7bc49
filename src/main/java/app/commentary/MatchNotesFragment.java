/*
 * Shows a match's score-or-day line above a list of text notes under a clickable header.
 * newInstance packs both values into the argument bundle, and onCreate reads them back under the
 * same keys. onCreateView then binds the header, the notes list and the score text. Clicks on the
 * header go to an ExpandClickListener built with this fragment and the inflated root view. The
 * expanded and notesVisible flags and the looked-up views are public fields on the fragment.
 */
package app.commentary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dorsadex.cric.worldcup.R;

import app.cricket.adapter.NotesAdapter;

import java.util.ArrayList;

public class MatchNotesFragment extends Fragment {

    public static final String TAG = MatchNotesFragment.class.getSimpleName();
    public String matchScoreOrDay;

    public ArrayList<String> notes;


    public AdView adView;

    /**
     * These start as false and true; nothing in this class changes them after that.
     */
    public boolean expanded = false;

    public boolean notesVisible = true;

    public ImageView upDownToggle;
    public ConstraintLayout notesHeader;
    public ConstraintLayout highlightBodyContainer;
    public ConstraintLayout highlightBodyContainerRoot;

    public Context context;


    // Required empty public constructor
    public MatchNotesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys must match the ones written in newInstance. Without arguments, both
            // fields stay null.
            matchScoreOrDay = getArguments().getString("matchScoreOrDay");
            notes = getArguments().getStringArrayList("NOTES_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match_notes, container, false);

        // Kept as fields rather than locals, so the views stay reachable through the fragment
        // after this method returns.
        upDownToggle = view.findViewById(R.id.up_down_toggle);
        notesHeader = view.findViewById(R.id.notes_header);
        highlightBodyContainer = view.findViewById(R.id.highlight_body_container);
        highlightBodyContainerRoot = view.findViewById(R.id.highlight_body_container_root);


        notesHeader.setOnClickListener(new ExpandClickListener(this, view));


        // With no notes, the RecyclerView gets no layout manager or adapter and shows nothing.
        if (notes != null && !notes.isEmpty()) {

            RecyclerView recyclerView = view.findViewById(R.id.teamNotesRV);

            LinearLayoutManager teamPlayerLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(teamPlayerLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), teamPlayerLayoutManager.getOrientation());
            Drawable mDividerDrawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.decoration_divider_on_surface);
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            if (mDividerDrawable != null) {
                dividerItemDecoration.setDrawable(mDividerDrawable);
            }
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(new NotesAdapter(notes));


        }


        TextView scoreOrDay = view.findViewById(R.id.notes_team_score);
        // A null value, as when no arguments were given, leaves the TextView empty.
        scoreOrDay.setText(matchScoreOrDay);

        return view;


    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param matchScoreOrDay Parameter 1.
     * @return A new instance of fragment MatchNotesFragment.
     */
    public static MatchNotesFragment newInstance(String matchScoreOrDay, ArrayList<String> notes) {
        MatchNotesFragment fragment = new MatchNotesFragment();
        // The framework keeps arguments, unlike plain fields, when it recreates the fragment, so
        // values passed here are read again in onCreate.
        Bundle args = new Bundle();
        args.putString("matchScoreOrDay", matchScoreOrDay);
        args.putStringArrayList("NOTES_LIST", notes);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
