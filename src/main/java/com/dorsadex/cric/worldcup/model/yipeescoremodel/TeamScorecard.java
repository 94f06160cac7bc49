/*
 * Read-only team names plus per-player scorecard details keyed by string.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

import java.util.Map;

public class TeamScorecard {

    private String nameFull;
    private String nameShort;
    /**
     * The getter returns this same map instance, so edits by callers change this object; the map
     * is null if never filled.
     */
    private Map<String, PlayerDetailsScorecard> playerDetailsScorecard;

    public String getNameFull() {
        return nameFull;
    }

    public String getNameShort() {
        return nameShort;
    }

    public Map<String, PlayerDetailsScorecard> getPlayerDetailsScorecard() {
        return playerDetailsScorecard;
    }
}
