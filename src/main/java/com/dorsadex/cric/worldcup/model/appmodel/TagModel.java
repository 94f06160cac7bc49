/*
 * Mutable tag record. The name binds to the JSON key tag_name. tagId binds by its field name and
 * is a boxed Long, so it may be null rather than 0.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

import com.google.gson.annotations.SerializedName;

public class TagModel {

    private Long tagId;
    @SerializedName("tag_name")
    private String tagName;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
