/*
 * Lets the user pick an innings and a commentary kind (all, boundaries or wickets) and applies the
 * choice to the commentary screen that targeted it. newInstance packs team names, current filters,
 * innings count and the Test flag into arguments. onCreate reads them back into fields, and
 * onCreateView labels and preselects the radio buttons from those fields. Radio listeners then
 * overwrite the innings and commentaryType fields, and Done copies them into the target
 * CommentaryFragment: a different innings triggers a reload, while the same innings filters the
 * list it already holds. Cancel dismisses without touching the target.
 */
package app.commentary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ads.MatchUtils;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Commentary;

import java.util.ArrayList;
import java.util.List;

public class CommentaryFilterDialog extends DialogFragment {

    public int innings;
    public int inningsCount;
    public boolean isTest;
    public String teamOne;
    public String teamTwo;
    public String teamThree;
    public String teamFour;
    public String commentaryType;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamOne = bundle.getString("teamNameOne");
            teamTwo = getArguments().getString("teamNameTwo");
            teamThree = getArguments().getString("teamNameThree");
            teamFour = getArguments().getString("teamNameFour");
            commentaryType = getArguments().getString("commentaryType");
            // Missing keys fall back to innings 1, an innings count of 1 and a non-Test match.
            innings = getArguments().getInt("innings", 1);
            inningsCount = getArguments().getInt("inningsCount", 1);
            isTest = getArguments().getBoolean("isTest", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commentary_select_dialog, container, false);
        // Kept so the button handlers below can dismiss the dialog.
        dialog = getDialog();

        RadioButton inningOne = view.findViewById(R.id.inningOne);
        // In a Test match the first two buttons get the first-innings suffix and the third and
        // fourth get the second-innings suffix; otherwise only the team name is shown.
        inningOne.setText(isTest ? teamOne + " " + getString(R.string.first_innings) : teamOne);
        RadioButton inningTwo  =  view.findViewById(R.id.inningTwo);
        inningTwo.setText(isTest ?  teamTwo + " " + getString(R.string.first_innings) : teamTwo);
        RadioButton inningThree = view.findViewById(R.id.inningThree);
        RadioButton inningFour = view.findViewById(R.id.inningFour);

        // Buttons three and four are only ever made visible here. With an innings count of 3,
        // button three is shown and labelled, while button four keeps whatever visibility the
        // layout gives it.
        if (inningsCount >= 3) {
            inningThree.setVisibility(View.VISIBLE);
            inningThree.setText(isTest ? teamThree + " " + getString(R.string.second_innings) : teamThree);
        }
        if (inningsCount >= 4) {
            inningFour.setVisibility(View.VISIBLE);
            inningFour.setText(isTest ? teamFour + " " + getString(R.string.second_innings) : teamFour);
        }

        // With no second team only the first innings is offered: it is checked whatever innings
        // was passed, and the second button is hidden but still takes up its space.
        if (MatchUtils.isNullOrEmpty(teamTwo)) {
            inningOne.setChecked(true);
            inningTwo.setVisibility(View.INVISIBLE);
        } else {
            // An innings outside 1 to 4 leaves no innings button checked.
            if (innings == 1) {
                inningOne.setChecked(true);
            } else if (innings == 2) {
                inningTwo.setChecked(true);
            } else if (innings == 3) {
                inningThree.setChecked(true);
            } else if (innings == 4) {
                inningFour.setChecked(true);
            }
        }

        RadioButton allCommentary = view.findViewById(R.id.all_commentary);
        RadioButton boundaryCommentary = view.findViewById(R.id.boundary_commentary);
        RadioButton wicketCommentary = view.findViewById(R.id.wicket_commentary);

        // A type other than these three, including null, leaves no kind checked.
        if ("ALL".equals(commentaryType)) {
            allCommentary.setChecked(true);
        } else if ("BOUNDARY".equals(commentaryType)) {
            boundaryCommentary.setChecked(true);
        } else if ("WICKETS".equals(commentaryType)) {
            wicketCommentary.setChecked(true);
        }

        // This local RadioGroup shadows the innings field, which is why the listener writes
        // CommentaryFilterDialog.this.innings. The listeners are attached after the preselection
        // above, so those setChecked calls don't fire them.
        RadioGroup innings = view.findViewById(R.id.inningsRG);
        innings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.inningOne:
                        CommentaryFilterDialog.this.innings = 1;
                        break;

                    case R.id.inningTwo:
                        CommentaryFilterDialog.this.innings = 2;
                        break;

                    case R.id.inningThree:
                        CommentaryFilterDialog.this.innings = 3;
                        break;

                    case R.id.inningFour:
                        CommentaryFilterDialog.this.innings = 4;
                        break;
                }
            }
        });

        RadioGroup commentaryTypes = view.findViewById(R.id.filterByRG);
        commentaryTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.all_commentary:
                        CommentaryFilterDialog.this.commentaryType = "ALL";
                        break;
                    case R.id.wicket_commentary:
                        CommentaryFilterDialog.this.commentaryType = "WICKETS";
                        break;
                    case R.id.boundary_commentary:
                        CommentaryFilterDialog.this.commentaryType = "BOUNDARY";
                        break;
                }
            }
        });

        // Resolved once when the view is built; the Done handler applies filters only when it is a
        // CommentaryFragment.
        final Fragment target = getTargetFragment();

        View doneButton = view.findViewById(R.id.button_ok);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (target instanceof CommentaryFragment) {
                    CommentaryFragment fragment = (CommentaryFragment) target;
                    final int filter = CommentaryFilterDialog.this.innings;
                    final String filterType = CommentaryFilterDialog.this.commentaryType;
                    // If the target has no commentary list yet, the new filters are discarded and
                    // the dialog just closes.
                    if (fragment.commentaryList != null) {
                        if (filter != fragment.inningsFilter) {
                            fragment.inningsFilter = filter;
                            fragment.filterType = filterType;
                            // filter by innings changed, need to fetch commentary.
                            fragment.loadCommentary();
                        } else {
                            // innings filter is same, we can just filter the existing list.
                            fragment.inningsFilter = filter;
                            fragment.filterType = filterType;
                            // A filterType that matches none of the three kinds leaves the
                            // adapter's list unchanged, though the fragment's fields are still
                            // updated.
                            if ("ALL".equals(filterType)) {
                                fragment.adapter.setCommentaries(fragment.commentaryList);
                            } else if ("WICKETS".equals(filterType)) {
                                // Builds a new list from fragment.commentaryList each time rather
                                // than narrowing what the adapter currently shows; for example,
                                // three items of which one is a wicket yield a one-item list.
                                List<Commentary> wicketsList = new ArrayList<>();
                                for (Commentary item : fragment.commentaryList) {
                                    if (item.getIswicket()) {
                                        wicketsList.add(item);
                                    }
                                }
                                fragment.adapter.setCommentaries(wicketsList);
                            } else if ("BOUNDARY".equals(filterType)) {
                                List<Commentary> boundaryList = new ArrayList<>();
                                for (Commentary item : fragment.commentaryList) {
                                    if (item.getIsboundary()) {
                                        boundaryList.add(item);
                                    }
                                }
                                fragment.adapter.setCommentaries(boundaryList);
                            }
                        }
                    }
                }
                // Reached on every path, so Done always closes the dialog whether or not filters
                // were applied.
                dialog.dismiss();
            }
        });

        View cancel = view.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return view;
    }

    /**
     * The bundle keys here must match the ones onCreate reads. filterBy is stored as
     * commentaryType and must be ALL, BOUNDARY or WICKETS for a kind to be preselected.
     */
    public static CommentaryFilterDialog newInstance(String teamOne, String teamTwo, String teamThree, String teamFour, String filterBy, int innings, int inningsCount, boolean isTest) {
        CommentaryFilterDialog frag = new CommentaryFilterDialog();
        Bundle args = new Bundle();
        args.putString("teamNameOne", teamOne);
        args.putString("teamNameTwo", teamTwo);
        args.putString("teamNameThree", teamThree);
        args.putString("teamNameFour", teamFour);
        args.putString("commentaryType", filterBy);
        args.putInt("innings", innings);
        args.putInt("inningsCount", inningsCount);
        args.putBoolean("isTest", isTest);
        frag.setArguments(args);
        return frag;
    }
}
