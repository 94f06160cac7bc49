/*
 * A bowling line on the scorecard, with figures, economy rate and extras all as Strings.
 * economyrate is stored as received, not computed from runs and overs. There are no setters, so
 * values change only through fresh parsed data.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Bowler {

    private String bowler;
    private String overs;
    private String maidens;
    private String runs;
    private String wickets;
    private String economyrate;
    private String noballs;
    private String wides;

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

    public String getEconomyrate() {
        return economyrate;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getWides() {
        return wides;
    }
}
