/*
 * One trophy entry: the number of times won and the year, both as text.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class TrophyDetail {

    private String noOfTimesWon;
    private String year;

    public String getNoOfTimesWon() {
        return noOfTimesWon;
    }

    public String getYear() {
        return year;
    }
}
