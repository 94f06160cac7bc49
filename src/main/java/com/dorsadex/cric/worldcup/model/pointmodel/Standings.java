/*
 * Holds Stages and sits directly under PointsTableModel.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

public class Standings {

    private Stages stages;

    public Stages getStages() {
        return stages;
    }
}
