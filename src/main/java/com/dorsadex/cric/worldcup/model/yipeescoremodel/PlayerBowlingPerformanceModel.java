/*
 * Holds one bowling summary line for a player as text fields, each with a plain getter and setter
 * that stores or returns the value with no parsing, checks or defaults.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class PlayerBowlingPerformanceModel {

    /**
     * No constructor fills these fields, so each getter returns null until its setter has been
     * called; setters also accept null and empty text without complaint.
     */
    private String desc;
    private String innings;
    /**
     * Overs stay as text, so a value such as "3.4" keeps the exact digits it arrived with; any
     * caller doing arithmetic on it must parse it itself.
     */
    private String overs;
    private String maiden;
    private String runs;
    private String wickets;
    private String best;
    private String wickets_3;
    private String wickets_5;
    /**
     * avg, econRate and strikeRate are stored as given and never recomputed from runs, wickets or
     * overs here, so they can disagree with those fields.
     */
    private String avg;
    private String econRate;
    private String strikeRate;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getMaiden() {
        return maiden;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getBest() {
        return best;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public String getWickets_3() {
        return wickets_3;
    }

    public void setWickets_3(String wickets_3) {
        this.wickets_3 = wickets_3;
    }

    public String getWickets_5() {
        return wickets_5;
    }

    public void setWickets_5(String wickets_5) {
        this.wickets_5 = wickets_5;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getEconRate() {
        return econRate;
    }

    public void setEconRate(String econRate) {
        this.econRate = econRate;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }
}
