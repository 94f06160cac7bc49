/*
 * One highest individual performance: its type, name, value and date as text, plus the opponent
 * and the venue as nested objects.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class HigestIndividualPerformerRecord {

    private String type;
    private String name;
    private String value;
    private String matchDate;
    private Against against;
    /**
     * This is the yipeeteamdetails Venue, which holds a shortName, not the scorecard Venue, which
     * holds a name.
     */
    private Venue venue;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public Against getAgainst() {
        return against;
    }

    public Venue getVenue() {
        return venue;
    }
}
