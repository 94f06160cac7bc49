/*
 * Batting and bowling values for one format, both held as text.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class Tournament {

    private String batting;
    private String bowling;

    public String getBatting() {
        return batting;
    }

    public String getBowling() {
        return bowling;
    }
}
