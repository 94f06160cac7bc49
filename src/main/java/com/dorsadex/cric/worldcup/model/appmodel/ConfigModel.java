/*
 * Pairs a list of AdMainModel ads with a list of KVModel key/value ids. Either list is null when
 * absent.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

import java.util.List;

public class ConfigModel {

    private List<AdMainModel> ads;
    private List<KVModel> ids;

    public List<AdMainModel> getAds() {
        return ads;
    }

    public List<KVModel> getIds() {
        return ids;
    }
}
