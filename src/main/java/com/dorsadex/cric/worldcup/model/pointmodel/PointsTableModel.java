/*
 * Root of the points table. Rows are reached through standings, stages, stage, group and entities.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

public class PointsTableModel {

    private Standings standings;

    public Standings getStandings() {
        return standings;
    }
}
