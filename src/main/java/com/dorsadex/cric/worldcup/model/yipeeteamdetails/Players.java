/*
 * Wraps a team's squad list, returned as stored.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class Players {

    private List<Player> playerList;

    public List<Player> getPlayerList() {
        return playerList;
    }
}
