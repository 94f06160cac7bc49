/*
 * One side of a match. Gson fills it from JSON, and it is parceled as six strings in a fixed order
 * so it can ride inside a MatchSummary's typed list.
 */
package com.dorsadex.cric.worldcup.model.yipeesummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One side of a match; travels with its MatchSummary in intents and bundles. */
public class Participant implements Parcelable {

    private String id;
    private String name;
    /**
     * Only short_name differs from its field name; every other key matches its field name exactly.
     */
    @SerializedName("short_name")
    private String shortName;
    private String value;
    private String firstup;
    private String highlight;

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            // Built empty with the implicit constructor, then filled by readFromParcel.
            Participant participant = new Participant();
            participant.readFromParcel(in);
            return participant;
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getValue() {
        return value;
    }

    public String getFirstup() {
        return firstup;
    }

    public String getHighlight() {
        return highlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(value);
        dest.writeString(firstup);
        dest.writeString(highlight);
    }

    public void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        shortName = in.readString();
        value = in.readString();
        firstup = in.readString();
        highlight = in.readString();
    }
}
