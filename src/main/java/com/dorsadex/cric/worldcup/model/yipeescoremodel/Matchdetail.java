/*
 * A scorecard header: nested Match, Series, Venue and Officials, plus teams, toss, status, result
 * and winner as text.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Matchdetail {

    private Match match;
    private Series series;
    private Venue venue;
    private Officials officials;
    private String teamHome;
    /**
     * Team names, tosswonby and winningteam are all plain text, so matching the winner or toss
     * winner to the home or away team means comparing strings.
     */
    private String teamAway;
    private String tosswonby;
    private String tossElectedTo;
    /**
     * statusId and status are separate strings, and nothing here ties one to the other, so a
     * caller must choose which one to branch on.
     */
    private String statusId;
    private String status;
    private String result;
    private String equation;
    private String winningteam;
    private String playerMatch;

    public Match getMatch() {
        return match;
    }

    public Series getSeries() {
        return series;
    }

    public Venue getVenue() {
        return venue;
    }

    public Officials getOfficials() {
        return officials;
    }

    public String getTeamHome() {
        return teamHome;
    }

    public String getTeamAway() {
        return teamAway;
    }

    public String getTosswonby() {
        return tosswonby;
    }

    public String getTossElectedTo() {
        return tossElectedTo;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getEquation() {
        return equation;
    }

    public String getWinningteam() {
        return winningteam;
    }

    public String getPlayerMatch() {
        return playerMatch;
    }
}
