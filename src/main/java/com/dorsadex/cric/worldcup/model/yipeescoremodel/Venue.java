/*
 * Read-only scorecard venue name, null unless filled reflectively.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Venue {

    private String name;

    public String getName() {
        return name;
    }
}
