/*
 * Read-only player details; with no setters or constructors, the fields are set only reflectively,
 * and both flags default to false.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class PlayerDetailsScorecard {

    private String nameFull;
    private boolean captain;
    private boolean iskeeper;

    public String getNameFull() {
        return nameFull;
    }

    public boolean isCaptain() {
        return captain;
    }

    public boolean isIskeeper() {
        return iskeeper;
    }
}
