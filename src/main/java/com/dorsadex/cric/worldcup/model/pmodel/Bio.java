/*
 * Biographical text for one player. Every field is an unparsed String, including the date of birth
 * and the teams played, so any date handling or splitting of the teams text falls to the caller.
 * Absent values read as null.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class Bio {

    private String playerName;
    private String skill;
    private String dateOfBirth;
    private String placeOfBirth;
    private String battingStyle;
    private String bowlingStyle;
    private String nationality;
    private String teamsPlayed;

    public String getPlayerName() {
        return playerName;
    }

    public String getSkill() {
        return skill;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getNationality() {
        return nationality;
    }

    public String getTeamsPlayed() {
        return teamsPlayed;
    }
}
