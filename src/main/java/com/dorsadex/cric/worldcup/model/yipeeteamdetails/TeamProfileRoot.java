/*
 * Outer wrapper whose single field holds the team profile.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class TeamProfileRoot {

    private TeamProfile teamProfile;

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }
}
