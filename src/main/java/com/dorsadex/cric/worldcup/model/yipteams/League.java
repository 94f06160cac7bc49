/*
 * One league's id and its list of teams, both read-only.
 */
package com.dorsadex.cric.worldcup.model.yipteams;

import java.util.List;

public class League {

    private String id;
    private List<Team> teams;

    public String getId() {
        return id;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
