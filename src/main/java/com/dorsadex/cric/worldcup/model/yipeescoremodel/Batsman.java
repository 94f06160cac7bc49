/*
 * A batting line on the scorecard: name, how the batsman was out, counts and strike rate, all as
 * Strings. Strike rate is stored as given, not computed from runs and balls, so the two can
 * disagree if the source data does.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Batsman {

    private String batsman;
    private String howout;
    private String runs;
    private String balls;
    private String fours;
    private String sixes;
    private String strikerate;

    public String getBatsman() {
        return batsman;
    }

    public String getHowout() {
        return howout;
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

    public String getStrikerate() {
        return strikerate;
    }
}
