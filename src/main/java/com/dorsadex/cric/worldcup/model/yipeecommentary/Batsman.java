/*
 * A batsman's line in a commentary summary. isonstrike is a primitive boolean, so a missing value
 * reads as false. It shares its simple name with the scorecard Batsman, so imports must pick the
 * right package.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

public class Batsman {

    private String batsman;
    private boolean isonstrike;
    private String runs;
    private String balls;
    private String fours;
    private String sixes;

    public String getBatsman() {
        return batsman;
    }

    public boolean getIsonstrike() {
        return isonstrike;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }
}
