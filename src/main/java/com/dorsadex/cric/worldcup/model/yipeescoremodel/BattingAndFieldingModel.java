/*
 * A mutable row of batting and fielding career figures under a description label. Every value is a
 * String with a getter and a setter. No field is parsed or validated, so counts, averages and the
 * high score keep whatever text they are given, and a missing value stays null rather than 0.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class BattingAndFieldingModel {

    /**
     * Label for the row; it is free text and is not checked.
     */
    private String desc;
    private String match;
    private String innings;
    private String notOuts;
    private String runs;
    /**
     * The high score is text, so comparing two high scores as numbers needs parsing first.
     */
    private String highScore;
    private String hundred;
    private String fifty;
    private String four;
    private String six;
    /**
     * avg and strikeRate are stored, not derived from runs, innings and notOuts, so setting runs
     * does not update them.
     */
    private String avg;
    private String strikeRate;
    /**
     * catchTaken and stumps make up the fielding part of the row.
     */
    private String catchTaken;
    private String stumps;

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

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getNotOuts() {
        return notOuts;
    }

    public void setNotOuts(String notOuts) {
        this.notOuts = notOuts;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getHighScore() {
        return highScore;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public String getHundred() {
        return hundred;
    }

    public void setHundred(String hundred) {
        this.hundred = hundred;
    }

    public String getFifty() {
        return fifty;
    }

    public void setFifty(String fifty) {
        this.fifty = fifty;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public String getCatchTaken() {
        return catchTaken;
    }

    public void setCatchTaken(String catchTaken) {
        this.catchTaken = catchTaken;
    }

    public String getStumps() {
        return stumps;
    }

    public void setStumps(String stumps) {
        this.stumps = stumps;
    }
}
