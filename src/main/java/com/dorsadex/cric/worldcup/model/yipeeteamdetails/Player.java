/*
 * One squad member with read-only identity and role fields.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Player {

    private String id;
    private String name;
    private String shortName;
    private String skillName;
    /**
     * isCaptain and isKeeper are Strings, unlike the boolean flags in PlayerDetailsScorecard, so
     * callers must compare their text.
     */
    private String isCaptain;
    private String isKeeper;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getIsCaptain() {
        return isCaptain;
    }

    public String getIsKeeper() {
        return isKeeper;
    }
}
