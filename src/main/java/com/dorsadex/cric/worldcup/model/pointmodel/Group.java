/*
 * One standings group; its rows sit one level down in Entities.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

public class Group {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }
}
