/*
 * Outer wrapper holding the list of leagues.
 */
package com.dorsadex.cric.worldcup.model.yipteams;

import java.util.List;

public class LeaguesRoot {

    private List<League> leagues;

    public List<League> getLeagues() {
        return leagues;
    }
}
