/*
 * Wraps the record list of highest individual performances; the list is returned as stored and may
 * be null.
 */
package com.dorsadex.cric.worldcup.model.yipeeteamdetails;

import java.util.List;

public class HigestIndividualPerformer {

    private List<HigestIndividualPerformerRecord> record;

    public List<HigestIndividualPerformerRecord> getRecord() {
        return record;
    }
}
