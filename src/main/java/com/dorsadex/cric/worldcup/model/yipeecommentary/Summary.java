/*
 * Over, runs, wickets and score text, plus lists of batsman and bowler lines. These use the
 * yipeecommentary Batsman and Bowler types, not the scorecard ones, and either list may be null.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

import java.util.List;

public class Summary {

    private String over;
    private String runs;
    private String wickets;
    private String score;
    private List<Batsman> batsmen;
    private List<Bowler> bowlers;

    public String getOver() {
        return over;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }

    public String getScore() {
        return score;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }
}
