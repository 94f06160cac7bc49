/*
 * A single read-only string key/value pair, listed in ConfigModel's ids.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

public class KVModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
