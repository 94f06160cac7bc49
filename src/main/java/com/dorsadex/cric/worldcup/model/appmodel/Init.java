/*
 * Startup payload that combines app settings, ad settings, and tournament and match lists. Most
 * settings are Strings even where they hold numbers or flags, so callers must parse them. Only
 * appVersion and forcedInstall are primitives; they default to 0 and false when absent.
 */
package com.dorsadex.cric.worldcup.model.appmodel;

import com.dorsadex.cric.worldcup.model.yipeeseries.TourIPL;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.util.List;

public class Init {

    private int appVersion;
    private boolean forcedInstall;
    private String installMessageHeading;
    private String installMessage;
    private String tagName;
    private String year;
    private String iplStarted;
    private String iplEnded;
    private String resultAvailable;
    private String adProvider;
    /**
     * adReloadTime is held as text. Converting it to a number, and handling a null or non-numeric
     * value, falls to whoever reads it.
     */
    private String adReloadTime;
    private String timeToCheckTag;
    private String showFSAdTeams;
    private String showFSAdScore;
    private String yASource;
    private List<TourIPL> tournaments;
    private List<MatchSummary> currentMatchList;

    public int getAppVersion() {
        return appVersion;
    }

    public boolean isForcedInstall() {
        return forcedInstall;
    }

    public String getInstallMessageHeading() {
        return installMessageHeading;
    }

    public String getInstallMessage() {
        return installMessage;
    }

    public String getTagName() {
        return tagName;
    }

    public String getYear() {
        return year;
    }

    public String getIplStarted() {
        return iplStarted;
    }

    public String getIplEnded() {
        return iplEnded;
    }

    public String getResultAvailable() {
        return resultAvailable;
    }

    public String getAdProvider() {
        return adProvider;
    }

    public String getAdReloadTime() {
        return adReloadTime;
    }

    public String getTimeToCheckTag() {
        return timeToCheckTag;
    }

    public String getShowFSAdTeams() {
        return showFSAdTeams;
    }

    public String getShowFSAdScore() {
        return showFSAdScore;
    }

    /**
     * The getter is named getyASource, keeping the field's lowercase first letter, so code looking
     * for getYASource will not find it.
     */
    public String getyASource() {
        return yASource;
    }

    public List<TourIPL> getTournaments() {
        return tournaments;
    }

    public List<MatchSummary> getCurrentMatchList() {
        return currentMatchList;
    }

    /**
     * This is the only setter. It lets a caller swap in a different match list after loading, and
     * it stores the given list by reference.
     */
    public void setCurrentMatchList(List<MatchSummary> currentMatchList) {
        this.currentMatchList = currentMatchList;
    }
}
