/*
 * The full scorecard: match details, the innings list, team scorecards keyed by a string, nuggets,
 * and notes mapping a string key to a list of lines. Any part can be null, and CommentaryModel
 * carries one of these next to its commentary.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

import java.util.List;
import java.util.Map;

public class MatchScoreDetails {

    private Matchdetail matchdetail;
    private List<Inning> innings;
    private Map<String, TeamScorecard> teamsScorecard;
    private List<String> nuggets;
    private Map<String, List<String>> notes;

    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public List<Inning> getInnings() {
        return innings;
    }

    public Map<String, TeamScorecard> getTeamsScorecard() {
        return teamsScorecard;
    }

    public List<String> getNuggets() {
        return nuggets;
    }

    public Map<String, List<String>> getNotes() {
        return notes;
    }
}
