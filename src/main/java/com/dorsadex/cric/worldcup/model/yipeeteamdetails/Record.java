/*
 * One top-performer entry: a type and a name with a value, matches played, average and economy,
 * all as text.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Record {

    private String type;
    private String name;
    /**
     * No field is required; each getter returns null when unset.
     */
    private String value;
    private String matchesPlayed;
    private String average;
    private String economy;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getMatchesPlayed() {
        return matchesPlayed;
    }

    public String getAverage() {
        return average;
    }

    public String getEconomy() {
        return economy;
    }
}
