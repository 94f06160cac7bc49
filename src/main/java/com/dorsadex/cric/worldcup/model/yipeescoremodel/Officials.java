/*
 * umpires is a single String, not a list, so splitting out individual names falls to the caller.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Officials {

    private String umpires;
    private String referee;

    public String getUmpires() {
        return umpires;
    }

    public String getReferee() {
        return referee;
    }
}
