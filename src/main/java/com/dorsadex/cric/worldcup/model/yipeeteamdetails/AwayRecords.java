/*
 * Read-only away tally for a team, with the same six text fields as HomeRecords and
 * NeutralRecords.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class AwayRecords {

    private String matchesPlayed;
    private String matchesWon;
    private String matchesLost;
    private String matchesTied;
    private String noResult;
    /**
     * winPercentage is stored as given text and is never derived here from matchesWon and
     * matchesPlayed, so the values can differ.
     */
    private String winPercentage;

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
}
