/*
 * Mutable holder that pairs a CommentaryRoot with a MatchScoreDetails and an innings string. Every
 * field has a setter, so code can assemble it piece by piece.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;

/** One commentary load: the innings asked for, its commentary and the score details. */
public class CommentaryModel {

    private CommentaryRoot commentaryRoot;
    /**
     * innings is kept as text, and nothing here checks it against the innings list in
     * matchScoreDetails.
     */
    private String innings;
    private MatchScoreDetails matchScoreDetails;

    public CommentaryRoot getCommentaryRoot() {
        return commentaryRoot;
    }

    public void setCommentaryRoot(CommentaryRoot commentaryRoot) {
        this.commentaryRoot = commentaryRoot;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public MatchScoreDetails getMatchScoreDetails() {
        return matchScoreDetails;
    }

    public void setMatchScoreDetails(MatchScoreDetails matchScoreDetails) {
        this.matchScoreDetails = matchScoreDetails;
    }
}
