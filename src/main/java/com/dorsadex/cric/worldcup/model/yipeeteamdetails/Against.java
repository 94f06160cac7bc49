/*
 * Read-only name of the opposing side in a record entry; null unless filled.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Against {

    private String name;

    public String getName() {
        return name;
    }
}
