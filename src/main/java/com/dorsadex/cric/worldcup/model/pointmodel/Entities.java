/*
 * Wraps a list of Entity rows; the list is null when absent.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

import java.util.List;

public class Entities {

    private List<Entity> entity;

    public List<Entity> getEntity() {
        return entity;
    }
}
