/*
 * One row of a standings group. It holds ids and names, position, a qualification value and the
 * team's figures in SportSpecificKeys. Position and isQualified are Strings, so sorting or
 * branching on them needs parsing.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

public class Entity {

    private String id;
    private String name;
    private String shortName;
    private String position;
    private String isQualified;
    private SportSpecificKeys sportSpecificKeys;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPosition() {
        return position;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public SportSpecificKeys getSportSpecificKeys() {
        return sportSpecificKeys;
    }
}
