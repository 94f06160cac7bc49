/*
 * Read-only description of one advertised app. Nothing here assigns the fields, so each stays null
 * unless a deserializer fills it.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

public class AdMainModel {

    private String packageName;
    private String appImageUrl;
    private String appName;
    private String appDesc;

    public String getPackageName() {
        return packageName;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }
}
