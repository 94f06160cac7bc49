/*
 * Builds match list rows from MatchSummary items. Each row shows the event name, venue and start
 * time, both teams with badge, name and score, a result line, trophy marks and a live label. The
 * compact flag, fixed at construction, hides the scores, result, trophies and live label, and
 * keeps the time from MatchDateUtils. Taps go through each MatchViewHolder to the shared
 * onItemClickListener with the row's adapter position. getMatchResult lets the caller map that
 * position back to a MatchSummary. setMatches swaps in a new list and redraws every row.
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

import app.ads.MatchDateUtils;
import app.ads.MatchUtils;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.Participant;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

public class CurrentMatchAdapter extends RecyclerView.Adapter {

    /**
     * Read by binding, by counting and by getMatchResult, so it must be non-null.
     */
    public List<MatchSummary> matches;

    public CurrentMatchAdapter.OnItemClickListener onItemClickListener;

    /**
     * When true, rows show only the teams, event, venue and time. Scores, result, trophies and the
     * live label are hidden.
     */
    public boolean compact;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CurrentMatchAdapter(List<MatchSummary> matches, Context context, boolean compact) {
        this.matches = matches;
        this.compact = compact;
    }

    /**
     * Keeps a copy of the new list, so later edits to the passed list don't reach the adapter,
     * and the list held before is left as it was.
     */
    public void setMatches(List<MatchSummary> matches) {
        this.matches = new ArrayList<>(matches);
        notifyDataSetChanged();
    }

    /**
     * Reports the exception and returns null instead of throwing when the index is out of range or
     * the lookup fails for any other reason. Callers must check for null.
     */
    public MatchSummary getMatchResult(int index) {
        try {
            return matches.get(index);
        } catch (Exception ex) {
            MatchUtils.reportException("CurrentMatchAdapter", ex, "getMatchResult");
        }
        return null;
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView matchNo;
        public TextView matchVenue;

        public TextView matchTime;
        public TextView matchResult;
        public TextView team1Name;
        public TextView team1Score;
        public TextView team2Name;
        public TextView team2Score;
        public TextView team1Badge;
        public TextView team2Badge;
        public ImageView firstTrophy;
        public ImageView secondTrophy;
        public TextView liveLabel;

        @Override
        public void onClick(View view) {
            // onItemClickListener must be set before any row is tapped, since it is called without
            // a null check.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }

        public MatchViewHolder(View itemView) {
            super(itemView);
            // The whole row takes the tap, not just one of its views.
            itemView.setOnClickListener(this);
            matchNo = itemView.findViewById(R.id.matchNoId);
            matchVenue = itemView.findViewById(R.id.matchVenueId);
            matchTime = itemView.findViewById(R.id.matchTimeId);

            matchResult = itemView.findViewById(R.id.matchResultId);
            team1Name = itemView.findViewById(R.id.team1NameId);
            team1Score = itemView.findViewById(R.id.team1ScoreId);
            team2Name = itemView.findViewById(R.id.team2NameId);
            team2Score = itemView.findViewById(R.id.team2ScoreId);
            team1Badge = itemView.findViewById(R.id.team1TextImageId);
            team2Badge = itemView.findViewById(R.id.team2TextImageId);
            firstTrophy = itemView.findViewById(R.id.trophyFirst);
            secondTrophy = itemView.findViewById(R.id.trophySecond);
            liveLabel = itemView.findViewById(R.id.live_label);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_match_layout_2, parent, false);
        return new MatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchViewHolder holder = (MatchViewHolder) viewHolder;

        Context context = holder.matchNo.getContext();

        MatchSummary match = matches.get(position);

        String venueName = match.getVenueName();
        holder.matchNo.setText(match.getEventName());
        // This display time stays only in compact mode or for status id "115". Otherwise it is
        // replaced below.
        String timeDisplay = MatchDateUtils.toLocalDisplayTime(match.getStartDate());
        holder.matchTime.setText(timeDisplay);
        holder.matchVenue.setText(venueName);

        String matchResult = "";
        // Non-compact rows whose status id isn't "115" get a result line, scores and a
        // day-of-month time. All other rows hide those three views with GONE, so they take no
        // space.
        if (!"115".equals(match.getEventStatusId()) && !compact) {
            // The sub-status is preferred. When it is null or empty, the status is used instead.
            matchResult = match.getEventSubStatus();
            if (MatchUtils.isNullOrEmpty(matchResult)) {
                matchResult = match.getEventStatus();
            }
            AbstractDateTime startTime = null;
            try {
                // A start date that fails ISO parsing leaves startTime null, and the time view is
                // then cleared.
                startTime = ISODateTimeFormat.dateTimeParser().parseDateTime(match.getStartDate());
            } catch (Exception ex) {}
            String matchTimeText;
            if (startTime != null) {
                try {
                    // ordinal suffix of the day of month (1st, 2nd, 3rd, 11th, 21st, ...)
                    int day = startTime.getDayOfMonth();
                    // Days 20 and up keep only their last digit, so 21 gives "st", 22 "nd", 23
                    // "rd" and 30 "th". Days 11 to 13 stay as they are and fall through to "th".
                    if (day >= 20) {
                        day %= 10;
                    }
                    String suffix = day == 1 ? "st" : day == 2 ? "nd" : day == 3 ? "rd" : "th";
                    String formattedTime = "";
                    try {
                        formattedTime = DateTimeFormat.forPattern("MMM, h:mm a").print(startTime);
                    } catch (Exception ex) {}
                    // The full day is printed, not the reduced one: day 23 gives "23rd " followed
                    // by the month and time from the pattern. If formatting fails, only "23rd "
                    // remains.
                    matchTimeText = startTime.getDayOfMonth() + suffix + " " + formattedTime;
                    Log.i("CurrentMatchAdapter", matchTimeText);
                } catch (Exception ex) {
                    matchTimeText = "";
                }
            } else {
                matchTimeText = "";
            }
            holder.matchTime.setText(matchTimeText);
            holder.matchResult.setVisibility(View.VISIBLE);
            holder.team1Score.setVisibility(View.VISIBLE);
            holder.team2Score.setVisibility(View.VISIBLE);
        } else {
            holder.matchResult.setVisibility(View.GONE);
            holder.team1Score.setVisibility(View.GONE);
            holder.team2Score.setVisibility(View.GONE);
        }

        // Compact rows and status "115" rows get empty text here, and the view is hidden as well.
        holder.matchResult.setText(matchResult);

        Participant participant1;
        Participant participant2;
        // Needs at least two participants. The one at index 1 is shown first when its firstup
        // value is "true"; otherwise index 0 leads.
        if("true".equals(match.getParticipants().get(1).getFirstup())) {
            participant1 = match.getParticipants().get(1);
            participant2 = match.getParticipants().get(0);
        } else {
            participant1 = match.getParticipants().get(0);
            participant2 = match.getParticipants().get(1);
        }

        // The badge text comes from MatchUtils.lookupTeamName, given the team id and the feed's
        // short name. The badge background is the flag resource for that id.
        String teamShortName1 = MatchUtils.lookupTeamName(participant1.getId(), participant1.getShortName());
        holder.team1Badge.setText(teamShortName1);
        holder.team1Badge.setBackgroundResource(MatchUtils.getTeamFlagResId(context, participant1.getId()));
        String teamShortName2 = MatchUtils.lookupTeamName(participant2.getId(), participant2.getShortName());
        holder.team2Badge.setText(teamShortName2);
        holder.team2Badge.setBackgroundResource(MatchUtils.getTeamFlagResId(context, participant2.getId()));


        String teamName1 = MatchUtils.getTeamName(context, participant1.getId(), participant1.getName());
        holder.team1Name.setText(teamName1);
        String teamName2 = MatchUtils.getTeamName(context, participant2.getId(), participant2.getName());
        holder.team2Name.setText(teamName2);

        try {
            if (compact) {
                holder.team1Score.setText("");
                holder.team2Score.setText("");
            } else {
                // A null or empty score shows as empty text rather than the raw value.
                if (MatchUtils.isNullOrEmpty(participant1.getValue())) {
                    holder.team1Score.setText("");
                } else {
                    holder.team1Score.setText(participant1.getValue());
                }
                holder.team2Score.setText(MatchUtils.isNullOrEmpty(participant2.getValue()) ? "" : participant2.getValue());
            }
        } catch (Exception e) {}

        // Trophies appear only outside compact mode and with status id "114". INVISIBLE keeps
        // their space, so the layout doesn't shift.
        if(compact || !"114".equals(match.getEventStatusId())) {
            holder.firstTrophy.setVisibility(View.INVISIBLE);
            holder.secondTrophy.setVisibility(View.INVISIBLE);
        } else {
            // A non-null highlight marks the team that gets the trophy. The first team wins the
            // check when both teams have one.
            if(participant1.getHighlight() == null) {
                if(participant2.getHighlight() != null) {
                    holder.firstTrophy.setVisibility(View.INVISIBLE);
                    holder.secondTrophy.setVisibility(View.VISIBLE);
                } else {
                    holder.firstTrophy.setVisibility(View.INVISIBLE);
                    holder.secondTrophy.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.firstTrophy.setVisibility(View.VISIBLE);
                holder.secondTrophy.setVisibility(View.INVISIBLE);
            }
        }

        // The live label shows only when the event state is exactly "L" and the row isn't compact.
        if (compact || !"L".equals(match.getEventState())) {
            holder.liveLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.liveLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Cancels any view animation on the row as it leaves the window.
        holder.itemView.clearAnimation();
    }
}
