/*
 * Wraps a team's list of Role entries, returned as stored.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class RoleDetails {

    private List<Role> role;

    public List<Role> getRole() {
        return role;
    }
}
