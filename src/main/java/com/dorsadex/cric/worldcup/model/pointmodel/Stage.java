/*
 * One stage, holding a list of Group entries that is null when absent.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

import java.util.List;

public class Stage {

    private List<Group> group;

    public List<Group> getGroup() {
        return group;
    }
}
