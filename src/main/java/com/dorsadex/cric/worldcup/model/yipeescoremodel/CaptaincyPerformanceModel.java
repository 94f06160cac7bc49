/*
 * A mutable row of captaincy results. Every value is a String with a getter and a setter, so rows
 * can be built in code, and nothing is parsed or checked.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class CaptaincyPerformanceModel {

    private String desc;
    private String match;
    private String win;
    private String lose;
    private String tied;
    private String noResult;
    /**
     * winPerc and lossPerc are stored, not computed from the counts, so changing match, win or
     * lose leaves them stale. For example, raising win from 6 to 7 of 10 matches keeps winPerc at
     * 60 until it is set as well.
     */
    private String winPerc;
    private String lossPerc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getTied() {
        return tied;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public String getNoResult() {
        return noResult;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public String getWinPerc() {
        return winPerc;
    }

    public void setWinPerc(String winPerc) {
        this.winPerc = winPerc;
    }

    public String getLossPerc() {
        return lossPerc;
    }

    public void setLossPerc(String lossPerc) {
        this.lossPerc = lossPerc;
    }
}
