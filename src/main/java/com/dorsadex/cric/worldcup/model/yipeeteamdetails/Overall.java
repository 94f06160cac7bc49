/*
 * Gathers a team's overall counts with home, away and neutral breakdowns and its notable
 * performers, all read-only.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import com.google.gson.JsonElement;

/** T20 record of a team; neutral records come as an object or a one-element array, so they stay raw. */
public class Overall {

    /**
     * The overall counts are text, like those in the breakdown classes, and nothing here checks
     * that home, away and neutral add up to them.
     */
    private String matchesPlayed;
    private String matchesWon;
    private String matchesLost;
    private String matchesTied;
    private String noResult;
    private String winPercentage;
    private HomeRecords homeRecords;
    private AwayRecords awayRecords;
    /**
     * Callers should test isJsonObject or isJsonArray before converting: an array such as [{...}]
     * needs its element 0 taken first, and the field is null when the key is missing.
     */
    private JsonElement neutralRecords;
    private HigestIndividualPerformer higestIndividualPerformer;
    private TopPerformer topPerformer;

    public String getMatchesPlayed() {
        return matchesPlayed;
    }

    public String getMatchesWon() {
        return matchesWon;
    }

    public String getMatchesLost() {
        return matchesLost;
    }

    public String getMatchesTied() {
        return matchesTied;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getWinPercentage() {
        return winPercentage;
    }

    public HomeRecords getHomeRecords() {
        return homeRecords;
    }

    public AwayRecords getAwayRecords() {
        return awayRecords;
    }

    public JsonElement getNeutralRecords() {
        return neutralRecords;
    }

    public HigestIndividualPerformer getHigestIndividualPerformer() {
        return higestIndividualPerformer;
    }

    public TopPerformer getTopPerformer() {
        return topPerformer;
    }
}
