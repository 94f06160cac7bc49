/*
 * Read-only tour identifiers and settings for one year, all kept as text.
 */
package com.dorsadex.cric.worldcup.model.yipeeseries;

public class TourIPL {

    private String year;
    private String seriesId;
    private String tourId;
    /**
     * tourArchived is a String rather than a boolean, so callers must compare its text, and it is
     * null when never set.
     */
    private String tourArchived;
    private String pointTableJSD;

    public String getYear() {
        return year;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourArchived() {
        return tourArchived;
    }

    public String getPointTableJSD() {
        return pointTableJSD;
    }
}
