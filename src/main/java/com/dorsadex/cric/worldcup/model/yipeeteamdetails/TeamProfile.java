/*
 * Root data of a team profile: its identity names plus nested role, trophy, statistics and squad
 * sections, each a read-only object.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class TeamProfile {

    private String id;
    private String name;
    private String shortName;
    /**
     * Each nested section is null when absent, so callers must check it before walking into lists
     * such as getStats().getFormat().
     */
    private RoleDetails roleDetails;
    private TrophyCabinet trophyCabinet;
    private Stats stats;
    private Players players;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public RoleDetails getRoleDetails() {
        return roleDetails;
    }

    public TrophyCabinet getTrophyCabinet() {
        return trophyCabinet;
    }

    public Stats getStats() {
        return stats;
    }

    public Players getPlayers() {
        return players;
    }
}
