/*
 * Aggregates Bio, ICCRanking, Career and CareerSpan. Any part may be null, so a chain like
 * getBio().getPlayerName() needs a check first.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class Profile {

    private Bio bio;
    private ICCRanking iCCRanking;
    private Career career;
    private CareerSpan careerSpan;

    public Bio getBio() {
        return bio;
    }

    public ICCRanking getICCRanking() {
        return iCCRanking;
    }

    public Career getCareer() {
        return career;
    }

    public CareerSpan getCareerSpan() {
        return careerSpan;
    }
}
