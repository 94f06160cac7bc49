/*
 * Read-only pairing of a role name with the short name of the person holding it.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

public class Role {

    private String name;
    private String personShortName;

    public String getName() {
        return name;
    }

    public String getPersonShortName() {
        return personShortName;
    }
}
