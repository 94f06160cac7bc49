/*
 * Wraps the list of Commentary entries; the list is null when absent.
 */
package com.dorsadex.cric.worldcup.model.yipeecommentary;

import java.util.List;

public class CommentaryRoot {

    private List<Commentary> commentary;

    public List<Commentary> getCommentary() {
        return commentary;
    }
}
