/*
 * One innings of a scorecard: the batting team, totals, run rate and extras as text, plus lists of
 * batting, bowling and fall-of-wicket entries. It uses the yipeescoremodel Batsman and Bowler, not
 * the commentary ones.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

import java.util.List;

public class Inning {

    private String number;
    private String battingteam;
    /**
     * total and wickets are separate strings, so a display such as 150/4 has to be built by
     * joining them.
     */
    private String total;
    private String wickets;
    private String overs;
    /**
     * runrate is stored, not computed from total and overs.
     */
    private String runrate;
    private String byes;
    private String legbyes;
    private String noballs;
    private String wides;
    /**
     * Each list may be null when absent, so check before iterating.
     */
    private List<Batsman> batsmen;
    private List<Bowler> bowlers;
    private List<FallofWicket> fallofWickets;

    public String getNumber() {
        return number;
    }

    public String getBattingteam() {
        return battingteam;
    }

    public String getTotal() {
        return total;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getRunrate() {
        return runrate;
    }

    public String getByes() {
        return byes;
    }

    public String getLegbyes() {
        return legbyes;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getWides() {
        return wides;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public List<FallofWicket> getFallofWickets() {
        return fallofWickets;
    }
}
