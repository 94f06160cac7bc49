/*
 * Wraps the Record list of top performers, returned as stored.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class TopPerformer {

    private List<Record> record;

    public List<Record> getRecord() {
        return record;
    }
}
