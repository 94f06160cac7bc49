/*
 * Best performances split by format, each a map from a string key to one PlayerBestPerformance. A
 * format's map is null when the source lacks it, so callers must check before iterating.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

import java.util.Map;

public class BatBowlBestPerformance {

    /**
     * Keys are free-form strings; nothing here limits which keys appear.
     */
    private Map<String, PlayerBestPerformance> test;
    private Map<String, PlayerBestPerformance> odi;
    private Map<String, PlayerBestPerformance> t20i;
    private Map<String, PlayerBestPerformance> ipl;
    private Map<String, PlayerBestPerformance> worldCup;

    public Map<String, PlayerBestPerformance> getTest() {
        return test;
    }

    public Map<String, PlayerBestPerformance> getOdi() {
        return odi;
    }

    public Map<String, PlayerBestPerformance> getT20i() {
        return t20i;
    }

    public Map<String, PlayerBestPerformance> getIpl() {
        return ipl;
    }

    public Map<String, PlayerBestPerformance> getWorldCup() {
        return worldCup;
    }
}
