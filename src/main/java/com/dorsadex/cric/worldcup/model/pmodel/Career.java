/*
 * Holds one CareerByTournament per format. The fields keep names such as oDI and iPL as they
 * stand, so the getters are getoDI and getiPL, while getTest and getT20I use normal casing.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

/** Debut and last appearance per format; each entry fills first and last of a CareerByTournament. */
public class Career {

    private CareerByTournament test;
    private CareerByTournament oDI;
    private CareerByTournament t20I;
    private CareerByTournament worldCup;
    private CareerByTournament iPL;

    public CareerByTournament getTest() {
        return test;
    }

    public CareerByTournament getoDI() {
        return oDI;
    }

    public CareerByTournament getT20I() {
        return t20I;
    }

    public CareerByTournament getWorldCup() {
        return worldCup;
    }

    public CareerByTournament getiPL() {
        return iPL;
    }
}
