/*
 * Unlike most models here, every field has a setter, so instances can be built or edited in code
 * as well as filled from parsed data. All four values are plain text. Renaming tournamanetType
 * means changing both its getter and its setter callers.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class CareerByTournament {

    private String tournamanetType;
    private String span;
    private String first;
    private String last;

    public String getTournamanetType() {
        return tournamanetType;
    }

    public void setTournamanetType(String tournamanetType) {
        this.tournamanetType = tournamanetType;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
