/*
 * Holds a team's statistics as one Format for each competition type.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class Stats {

    private List<Format> format;

    public List<Format> getFormat() {
        return format;
    }
}
