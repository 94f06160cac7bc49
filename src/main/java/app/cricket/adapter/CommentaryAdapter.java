/*
 * Binds ball-by-ball commentary items into a RecyclerView. Each item is either a ball entry or
 * plain text, and it can carry an over summary with the two batsmen and the bowler. Player names
 * and the click listeners that open the details screen depend on the scorecards map. That map is
 * not set by the constructor, so those parts stay unfilled until a caller assigns it. Any failure
 * while filling the summary is reported through MatchUtils and is kept apart from the ball part,
 * so the ball text still binds. setCommentaries swaps in a copied list and redraws every row.
 */
package app.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MatchUtils;

import com.google.android.gms.ads.AdSize;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Batsman;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Bowler;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Commentary;
import com.dorsadex.cric.worldcup.model.yipeecommentary.Summary;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.CommentaryHolder> {

    /**
     * Held as passed by the constructor; setCommentaries replaces it with a copy.
     */
    public List<Commentary> commentaries;
    public Context context;
    /**
     * Keyed by player id and shared by the summary and the ball lines. While it is null, no
     * batsman or bowler name views are written.
     */
    public Map<String, PlayerDetailsScorecard> scorecards;

    public CommentaryAdapter(List<Commentary> commentaries, boolean isDarkTheme, Context context, AdSize adSize, Boolean isAdOn) {
        this.commentaries = commentaries;
        this.context = context;
    }

    @NonNull
    @Override
    public CommentaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentary_layout, parent, false);
        CommentaryHolder commentaryHolder = new CommentaryHolder(view);
        return commentaryHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentaryHolder holder, int position) {
        // The ball part below runs outside the try, so the commentary getters it calls must not
        // fail.
        Commentary commentary = commentaries.get(position);

        // Wraps only the summary, so an exception here goes to reportException and the ball part
        // still binds.
        try {
            Summary summary = commentary.getSummary();
            // Items without a summary hide the whole over-summary block; items with one show it
            // again, because holders are reused.
            if (summary == null) {
                holder.overSummary.setVisibility(View.GONE);
            } else {
                holder.overSummary.setVisibility(View.VISIBLE);

                // Wickets are hidden for a null or empty value or the text "0"; any other value,
                // such as "2", is shown together with its label.
                if (MatchUtils.isNullOrEmpty(summary.getWickets()) || "0".equals(summary.getWickets())) {
                    holder.wicketsThisOver.setVisibility(View.GONE);
                    holder.wicketsThisOverLabel.setVisibility(View.GONE);
                } else {
                    holder.wicketsThisOver.setVisibility(View.VISIBLE);
                    holder.wicketsThisOverLabel.setVisibility(View.VISIBLE);
                    holder.wicketsThisOver.setText(summary.getWickets());
                }

                // The over number is appended directly to the overs string resource, with no
                // separator added.
                String overs = context.getString(R.string.overs) + summary.getOver();
                holder.overNumber.setText(overs);

                holder.runsThisOver.setText(summary.getRuns());
                holder.scoreTillNow.setText(summary.getScore());


                // When the map is null, the batsman and bowler views inside the summary are not
                // touched at all.
                if (scorecards != null) {

                    List<Batsman> batsmen = summary.getBatsmen();
                    if (batsmen != null) {
                        // Index 0 fills the first batsman slot and index 1 the second. A list with
                        // one entry fills only the first slot.
                        if (batsmen.size() > 0) {
                            Batsman batsman1 = batsmen.get(0);
                            PlayerDetailsScorecard batsman1Scorecard = scorecards.get(batsman1.getBatsman());

                            if (batsman1Scorecard != null) {
                                // A trailing " *" marks the batsman on strike, for example "Name
                                // *".
                                String nameToDisplay = batsman1Scorecard.getNameFull() + (batsman1.getIsonstrike() ? " *" : "");
                                holder.batsmanOne.setText(nameToDisplay);
                                // This listener reads the scorecard without a null check, which is
                                // why it is attached only when an entry was found.
                                holder.batsmanOne.setOnClickListener(new CommentaryBatsmanOneClickListener(this, batsman1, batsman1Scorecard));

                            } else {
                                // With no entry, the name is blanked and the listener is removed,
                                // so a stale listener cannot open another player's details.
                                holder.batsmanOne.setText("");
                                holder.batsmanOne.setOnClickListener(null);
                            }
                            // Shows runs followed by balls in brackets; for example, 34 runs off
                            // 28 balls reads "34 (28)".
                            String runString = batsman1.getRuns() + " (" + batsman1.getBalls() + ")";
                            holder.batsmanOneRuns.setText(runString);

                            String foursString = batsman1.getFours() + " (4s)";
                            holder.batsmanOneFour.setText(foursString);

                            String sixesString = batsman1.getSixes() + " (6s)";
                            holder.batsmanOneSix.setText(sixesString);
                        }

                        // The same steps as the first slot, using the second batsman's views and
                        // listener type.
                        if (batsmen.size() > 1) {
                            Batsman batsman2 = batsmen.get(1);
                            PlayerDetailsScorecard batsman2Scorecard = scorecards.get(batsman2.getBatsman());

                            if (batsman2Scorecard != null) {
                                String nameToDisplay = batsman2Scorecard.getNameFull() + (batsman2.getIsonstrike() ? " *" : "");
                                holder.batsmanTwo.setText(nameToDisplay);
                                holder.batsmanTwo.setOnClickListener(new CommentaryBatsmanTwoClickListener(this, batsman2, batsman2Scorecard));
                            } else {
                                holder.batsmanTwo.setText("");
                                holder.batsmanTwo.setOnClickListener(null);
                            }
                            String runString = batsman2.getRuns() + " (" + batsman2.getBalls() + ")";
                            holder.batsmanTwoRuns.setText(runString);

                            String foursString = batsman2.getFours() + " (4s)";
                            holder.batsmanTwoFour.setText(foursString);

                            String sixesString = batsman2.getSixes() + " (6s)";
                            holder.batsmanTwoSix.setText(sixesString);

                        }
                    }

                    List<Bowler> bowlers = summary.getBowlers();

                    // Only the first bowler in the summary is shown.
                    if (bowlers != null && bowlers.size() > 0) {
                        Bowler bowler = bowlers.get(0);
                        PlayerDetailsScorecard bowlerScorecard = scorecards.get(bowler.getBowler());

                        if (bowlerScorecard != null) {
                            holder.bowlerBowling.setText(bowlerScorecard.getNameFull());
                            holder.bowlerBowling.setOnClickListener(new CommentaryBowlerClickListener(this, bowler, bowlerScorecard));
                        } else {
                            holder.bowlerBowling.setText("");
                            holder.bowlerBowling.setOnClickListener(null);
                        }
                        // Figures read overs, maidens, runs and wickets separated by " - ", for
                        // example "4 - 0 - 28 - 2".
                        String bowlingString = bowler.getOvers() + " - " + bowler.getMaidens() + " - " + bowler.getRuns() + " - " + bowler.getWickets();
                        holder.bowlerStats.setText(bowlingString);
                    }


                }
            }
        } catch (Exception e) {
            MatchUtils.reportException("CommentaryAdapter", e, "populateSummary");
        }

        // Ball entries show the ball layout and hide the plain text; all other entries do the
        // reverse.
        if (commentary.getIsball()) {
            holder.commentaryLayout.setVisibility(View.VISIBLE);
            holder.nonBallCommentary.setVisibility(View.GONE);
            holder.fullCommentary.setText(commentary.getCommentary());
            holder.overElapsed.setText(commentary.getOver());

            // Runs are followed by the detail in upper case; for example, runs "1" and detail "lb"
            // give "1LB". Locale.US keeps the upper-casing the same whatever the device locale.
            String runsString = commentary.getRuns() + (commentary.getDetail().toUpperCase(Locale.US));
            holder.runsThisBall.setText(runsString);

            // Cleared first so a reused holder does not keep an earlier bowler-to-batsman line
            // when a player is missing.
            holder.bowlerToBatsman.setText("");
            if (scorecards != null) {
                PlayerDetailsScorecard batsman = scorecards.get(commentary.getBatsman());
                PlayerDetailsScorecard bowler = scorecards.get(commentary.getBowler());

                // The line is only written when both players are found in scorecards; otherwise
                // it stays empty.
                if (batsman != null && bowler != null) {
                    // Reads as the bowler's name, then the "to" string resource, then the
                    // batsman's name.
                    String bowlerToBatsman = bowler.getNameFull() + context.getString(R.string.to) + batsman.getNameFull();
                    holder.bowlerToBatsman.setText(bowlerToBatsman);
                }
            }

            // The wicket check comes before the boundary check, so a ball flagged as both shows
            // "W" on the wicket circle. The other two cases keep the runs text set above.
            if (commentary.getIswicket()) {
                holder.runsThisBall.setText("W");
                holder.runsThisBall.setBackground(context.getResources().getDrawable(R.drawable.circle_wicket));
            } else if (commentary.getIsboundary()) {
                holder.runsThisBall.setBackground(context.getResources().getDrawable(R.drawable.circle_four));
            } else {
                holder.runsThisBall.setBackground(context.getResources().getDrawable(R.drawable.circle_run));
            }
        } else {
            holder.commentaryLayout.setVisibility(View.GONE);
            holder.nonBallCommentary.setVisibility(View.VISIBLE);
            holder.nonBallCommentary.setText(commentary.getCommentary());
        }


    }

    @Override
    public int getItemCount() {
        return commentaries.size();
    }

    /**
     * Caches every view of commentary_layout, found once when the holder is created.
     */
    public class CommentaryHolder extends RecyclerView.ViewHolder {
        public TextView runsThisBall, overElapsed, bowlerToBatsman, fullCommentary, batsmanOne, batsmanOneRuns, batsmanOneFour, batsmanOneSix, batsmanTwo, batsmanTwoRuns, batsmanTwoFour, batsmanTwoSix, bowlerBowling, bowlerStats, nonBallCommentary, overNumber, runsThisOver, wicketsThisOver, wicketsThisOverLabel, scoreTillNow;
        public ConstraintLayout overSummary, commentaryLayout;

        public CommentaryHolder(View view) {
            super(view);

            runsThisBall = view.findViewById(R.id.runs_this_ball);
            overElapsed = view.findViewById(R.id.over_elapsed);
            bowlerToBatsman = view.findViewById(R.id.bowler_to_batsman);
            fullCommentary = view.findViewById(R.id.full_commentary);
            batsmanOne = view.findViewById(R.id.batsman_one);
            batsmanOneRuns = view.findViewById(R.id.batsman_one_runs);
            batsmanOneFour = view.findViewById(R.id.batsman_one_four);
            batsmanOneSix = view.findViewById(R.id.batsman_one_six);
            batsmanTwo = view.findViewById(R.id.batsman_two);
            batsmanTwoRuns = view.findViewById(R.id.batsman_two_runs);
            batsmanTwoFour = view.findViewById(R.id.batsman_two_four);
            batsmanTwoSix = view.findViewById(R.id.batsman_two_six);
            bowlerBowling = view.findViewById(R.id.bowler_bowling);
            bowlerStats = view.findViewById(R.id.bowler_stats);
            nonBallCommentary = view.findViewById(R.id.non_ball_commentary);
            overSummary = view.findViewById(R.id.over_summary);
            commentaryLayout = view.findViewById(R.id.commentary_cl);
            overNumber = view.findViewById(R.id.over_number);
            runsThisOver = view.findViewById(R.id.runs_this_over);
            wicketsThisOver = view.findViewById(R.id.wickets_this_over);
            wicketsThisOverLabel = view.findViewById(R.id.wickets_this_over_label);
            scoreTillNow = view.findViewById(R.id.score_till_now);
        }
    }

    /**
     * Replaces the whole list.
     */
    public void setCommentaries(List<Commentary> commentariesToAdd) {
        // The new contents are a copy, so later changes to commentariesToAdd do not reach the
        // adapter, and the list held before is left as it was.
        commentaries = new ArrayList<>(commentariesToAdd);
        // Rebinds every row instead of working out which items changed.
        notifyDataSetChanged();
    }
}
