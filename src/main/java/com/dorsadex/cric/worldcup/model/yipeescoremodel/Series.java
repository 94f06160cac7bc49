/*
 * Read-only series name, null unless filled reflectively, as no setter exists.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Series {

    private String name;

    public String getName() {
        return name;
    }
}
