/*
 * Two maps from a string key to a list of strings. The tab click listeners pass these maps
 * straight to their performance fragments.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

import java.util.List;
import java.util.Map;

public class PlayerStatsDetails {

    private Map<String, List<String>> battingAndFielding;
    private Map<String, List<String>> bowling;

    public Map<String, List<String>> getBattingAndFielding() {
        return battingAndFielding;
    }

    public Map<String, List<String>> getBowling() {
        return bowling;
    }
}
