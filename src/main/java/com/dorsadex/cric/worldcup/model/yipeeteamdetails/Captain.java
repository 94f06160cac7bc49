/*
 * Read-only short name of a captain, referenced from Format.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Captain {

    private String shortName;

    public String getShortName() {
        return shortName;
    }
}
