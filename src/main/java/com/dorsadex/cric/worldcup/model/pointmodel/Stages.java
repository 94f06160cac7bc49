/*
 * Wraps the list of Stage entries under Standings.
 */
package com.dorsadex.cric.worldcup.model.pointmodel;

import java.util.List;

public class Stages {

    private List<Stage> stage;

    public List<Stage> getStage() {
        return stage;
    }
}
