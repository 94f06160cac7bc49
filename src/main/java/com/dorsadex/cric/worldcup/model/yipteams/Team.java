/*
 * One team's id, full name and short name, read-only and null unless filled reflectively.
 */
package com.dorsadex.cric.worldcup.model.yipteams;

public class Team {

    private String id;
    private String name;
    private String shortName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
