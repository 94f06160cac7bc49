/*
 * A bowler's line in a commentary summary, with figures as Strings. It lacks the economy, no-ball
 * and wide fields of the scorecard Bowler, which shares its simple name.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

public class Bowler {

    private String bowler;
    private String overs;
    private String maidens;
    private String runs;
    private String wickets;

    public String getBowler() {
        return bowler;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }
}
