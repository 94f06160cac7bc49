/*
 * Wraps a list of MatchSummary items; getMatches returns the field itself, which is null until it
 * is set.
 */
package com.dorsadex.cric.worldcup.model.yipeesummary;

import java.util.List;

public class MatchSummaryObj {

    private List<MatchSummary> matches;

    public List<MatchSummary> getMatches() {
        return matches;
    }
}
