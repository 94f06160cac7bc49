/*
 * Career span text per format, held as plain Strings. The getters are capitalized (getODI,
 * getIPL), unlike Career's getoDI and getiPL, so the two classes cannot be swapped by accessor
 * name.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class CareerSpan {

    private String test;
    private String oDI;
    private String t20I;
    private String worldCup;
    private String iPL;

    public String getTest() {
        return test;
    }

    public String getODI() {
        return oDI;
    }

    public String getT20I() {
        return t20I;
    }

    public String getWorldCup() {
        return worldCup;
    }

    public String getIPL() {
        return iPL;
    }
}
