/*
 * One best performance: score and figure text, opponent and venue. All are read-only Strings that
 * are null when absent.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class PlayerBestPerformance {

    private String score;
    private String figure;
    private String vs;
    private String venue;

    public String getScore() {
        return score;
    }

    public String getFigure() {
        return figure;
    }

    public String getVs() {
        return vs;
    }

    public String getVenue() {
        return venue;
    }
}
