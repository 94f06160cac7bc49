/*
 * Pairs a match list with a focus index; neither has a setter.
 */
package com.dorsadex.cric.worldcup.model.yipeesummary;

import java.util.List;

/** A window of matches and the index in it to scroll to. */
public class MatchListWithPosition {

    private int position;
    private List<MatchSummary> matchSummaryList;

    /**
     * Stores the list by reference without copying it, and does not check position against the
     * list's size; for the window "1 [2] 3" the position is 1.
     */
    public MatchListWithPosition(int position, List<MatchSummary> matchSummaryList) {
        this.position = position;
        this.matchSummaryList = matchSummaryList;
    }

    public int getPosition() {
        return position;
    }

    public List<MatchSummary> getMatchSummaryList() {
        return matchSummaryList;
    }
}
