/*
 * A team's results and points for one standings row, all as text. Net run rate keeps its sign and
 * decimals exactly as received, but it must be parsed before any arithmetic or numeric sort.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

public class SportSpecificKeys {

    private String eventsPlayed;
    private String wins;
    private String lost;
    private String tied;
    private String noResult;
    private String netRunRate;
    private String points;

    public String getEventsPlayed() {
        return eventsPlayed;
    }

    public String getWins() {
        return wins;
    }

    public String getLost() {
        return lost;
    }

    public String getTied() {
        return tied;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getNetRunRate() {
        return netRunRate;
    }

    public String getPoints() {
        return points;
    }
}
