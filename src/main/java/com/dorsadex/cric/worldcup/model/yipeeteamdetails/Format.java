/*
 * Groups one competition type's captain and overall record, keyed by compTypeId; Stats holds a
 * list of these.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Format {

    private String compTypeId;
    private Captain captain;
    private Overall overall;

    public String getCompTypeId() {
        return compTypeId;
    }

    public Captain getCaptain() {
        return captain;
    }

    public Overall getOverall() {
        return overall;
    }
}
