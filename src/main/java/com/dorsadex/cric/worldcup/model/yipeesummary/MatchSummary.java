/*
 * Describes one match from the summary feed and carries it between screens. Gson fills the fields
 * by their JSON keys, and Parcelable writes and reads them in one fixed order. CREATOR builds an
 * empty object and hands it to readFromParcel, which mirrors writeToParcel field for field and
 * then rebuilds the participants through Participant.CREATOR.
 */
package com.dorsadex.cric.worldcup.model.yipeesummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One match of a feed list; travels in intents and bundles under "matchSummaryKey". */
public class MatchSummary implements Parcelable {

    /**
     * Each SerializedName binds a field to its snake_case feed key, so renaming the Java field
     * does not affect parsing but changing the key string breaks it; all values stay text, for
     * example an event_status_id of "115".
     */
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("event_name")
    private String eventName;
    @SerializedName("event_state")
    private String eventState;
    @SerializedName("event_status")
    private String eventStatus;
    @SerializedName("event_status_id")
    private String eventStatusId;
    @SerializedName("event_sub_status")
    private String eventSubStatus;
    @SerializedName("event_islinkable")
    private String eventIslinkable;
    @SerializedName("league_code")
    private String leagueCode;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("venue_name")
    private String venueName;
    /**
     * This field has no annotation, so it is read from the key "participants" itself.
     */
    private List<Participant> participants;

    public static final Creator<MatchSummary> CREATOR = new Creator<MatchSummary>() {
        @Override
        public MatchSummary createFromParcel(Parcel in) {
            // Starts from the implicit no-argument constructor, so the class must keep one for
            // parceling to work.
            MatchSummary matchSummary = new MatchSummary();
            matchSummary.readFromParcel(in);
            return matchSummary;
        }

        @Override
        public MatchSummary[] newArray(int size) {
            return new MatchSummary[size];
        }
    };

    public String getGameId() {
        return gameId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventState() {
        return eventState;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusId() {
        return eventStatusId;
    }

    public String getEventSubStatus() {
        return eventSubStatus;
    }

    public String getEventIslinkable() {
        return eventIslinkable;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVenueName() {
        return venueName;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(eventName);
        dest.writeString(eventState);
        dest.writeString(eventStatus);
        dest.writeString(eventStatusId);
        dest.writeString(eventSubStatus);
        dest.writeString(eventIslinkable);
        dest.writeString(leagueCode);
        dest.writeString(startDate);
        dest.writeString(venueName);
        // Written last as a typed list, with each Participant serialized through its own
        // writeToParcel.
        dest.writeTypedList(participants);
    }

    public void readFromParcel(Parcel in) {
        gameId = in.readString();
        eventName = in.readString();
        eventState = in.readString();
        eventStatus = in.readString();
        eventStatusId = in.readString();
        eventSubStatus = in.readString();
        eventIslinkable = in.readString();
        leagueCode = in.readString();
        startDate = in.readString();
        venueName = in.readString();
        // createTypedArrayList pairs with writeTypedList; a null list, written as -1, reads back
        // as null rather than as an empty list.
        participants = in.createTypedArrayList(Participant.CREATOR);
    }
}
