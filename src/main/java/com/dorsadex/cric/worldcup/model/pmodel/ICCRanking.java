/*
 * Ranking per format, each a Tournament with separate batting and bowling strings. A missing
 * format is null.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class ICCRanking {

    private Tournament test;
    private Tournament oDI;
    private Tournament t20I;

    public Tournament getTest() {
        return test;
    }

    public Tournament getoDI() {
        return oDI;
    }

    public Tournament getT20I() {
        return t20I;
    }
}
