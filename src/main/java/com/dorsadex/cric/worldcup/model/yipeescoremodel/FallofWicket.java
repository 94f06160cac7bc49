/*
 * One fall of wicket: the batsman out, and the team score and overs at that point, all as
 * read-only text.
 */
package com.dorsadex.cric.worldcup.model.yipeescoremodel;

public class FallofWicket {

    private String batsman;
    private String score;
    private String overs;

    public String getBatsman() {
        return batsman;
    }

    public String getScore() {
        return score;
    }

    public String getOvers() {
        return overs;
    }
}
