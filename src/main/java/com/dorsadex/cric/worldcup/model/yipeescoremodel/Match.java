/*
 * Match number, type, date and time as raw text. The date and time are not parsed, so formatting
 * or time-zone handling falls to the caller.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class Match {

    private String number;
    private String type;
    private String date;
    private String time;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
