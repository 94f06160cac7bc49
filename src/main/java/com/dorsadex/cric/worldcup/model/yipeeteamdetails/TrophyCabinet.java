/*
 * Wraps a team's trophy entries as a list of TrophyDetail.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class TrophyCabinet {

    private List<TrophyDetail> trophyDetails;

    public List<TrophyDetail> getTrophyDetails() {
        return trophyDetails;
    }
}
