/*
 * One commentary entry: three primitive flags, text fields, and a Summary that is null when
 * absent. The flags default to false, so an entry without them reads as neither ball, wicket nor
 * boundary. batsman and bowler here are plain name strings, unlike the objects inside Summary.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

public class Commentary {

    private boolean isball;
    private boolean iswicket;
    private boolean isboundary;
    private String commentary;
    private String over;
    private String runs;
    private String detail;
    private String batsman;
    private String bowler;
    private Summary summary;

    public boolean getIsball() {
        return isball;
    }

    public boolean getIswicket() {
        return iswicket;
    }

    public boolean getIsboundary() {
        return isboundary;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getOver() {
        return over;
    }

    public String getRuns() {
        return runs;
    }

    public String getDetail() {
        return detail;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public Summary getSummary() {
        return summary;
    }
}
