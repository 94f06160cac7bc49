/*
 * Read-only venue short name used in performance records.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Venue {

    private String shortName;

    public String getShortName() {
        return shortName;
    }
}
