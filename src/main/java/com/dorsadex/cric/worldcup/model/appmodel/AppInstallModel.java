/*
 * Read-only bundle of install-message heading and text, a description, logo and body image URLs,
 * and a package name. Nothing in the class assigns these fields, so any value missing from the
 * parsed data reads as null.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

public class AppInstallModel {

    private String installMessageHeading;
    private String installMessage;
    private String appDesc;
    private String imageLogoUrl;
    private String imageBodyUrl;
    private String newPackageName;

    public String getInstallMessageHeading() {
        return installMessageHeading;
    }

    public String getInstallMessage() {
        return installMessage;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getImageLogoUrl() {
        return imageLogoUrl;
    }

    public String getImageBodyUrl() {
        return imageBodyUrl;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}
