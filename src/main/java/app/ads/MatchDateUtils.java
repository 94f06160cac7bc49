/*
 * Date and match-schedule helpers built on Joda-Time and Gson. Two methods parse a JSON
 * MatchSummaryObj and derive delays in millis from each match's event status and state. Status
 * "115" is the one filterMatches treats as FUTURE. The rest format ISO strings in the zone
 * captured at class load, convert between patterns, and truncate to midnight. Most methods swallow
 * every exception and return a fixed fallback.
 */
package app.ads;

import com.google.gson.Gson;

import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummaryObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class MatchDateUtils {

    /**
     * Captured once at class load, so later changes to the device zone do not reach
     * toLocalDisplayTime.
     */
    public static TimeZone defaultTimeZone = TimeZone.getDefault();
    public static DateTimeZone defaultZone = DateTimeZone.forTimeZone(defaultTimeZone);

    public static DateTimeFormatter displayFormatter = DateTimeFormat.forPattern("d MMM yyyy, EEE h:mm a");

    static {
        DateTimeFormat.forPattern("d MMM yyyy, EEE h:mm a z");
        DateTimeFormat.forPattern("d MMM yyyy");
        PeriodType.standard().withSecondsRemoved().withMillisRemoved();
    }

    //always returns millis
    public static long getRefreshIntervalMillis(String summaryDataStr) {
        try {
            Gson gson = new Gson();
            MatchSummaryObj matchData = gson.fromJson(summaryDataStr, MatchSummaryObj.class);


            // Status "115" on the first match gives one hour; otherwise a last match not at "115"
            // gives 4000000000 ms. A last match at "115", an empty list or bad JSON gives 15
            // minutes.
            if ("115".equals(matchData.getMatches().get(0).getEventStatusId())) {
                return 60 * 60 * 1000;
            } else if (!"115".equals(matchData.getMatches().get(matchData.getMatches().size() - 1).getEventStatusId())) {
                return 4000000000L;
            }

        } catch (Exception e) {}

        return 15 * 60 * 1000;
    }

    /**
     * Any match in state "L" gives 15 minutes. Otherwise the first "115" match returns its start
     * minus now: a start two hours away gives 7,200,000, and a start already passed gives a
     * negative value. No such match, or any failure, gives one hour.
     */
    public static long getMillisUntilNextMatch(String summaryDataStr) {
        try {
            Gson gson = new Gson();
            MatchSummaryObj matchData = gson.fromJson(summaryDataStr, MatchSummaryObj.class);

            for (MatchSummary match : matchData.getMatches()) {
                if ("L".equals(match.getEventState())) {
                    return 15 * 60 * 1000;
                }
            }
            for (MatchSummary match : matchData.getMatches()) {
                if ("115".equals(match.getEventStatusId())) {
                    return ISODateTimeFormat.dateTimeParser().parseDateTime(match.getStartDate()).getMillis() - DateTime.now().getMillis();
                }
            }
        } catch (Exception e) {}
        return 60 * 60 * 1000;
    }

    //returns the zone offset as HHmm without its sign
    public static String getTimezoneOffset() {
        try {
            DateTime dt = new DateTime();
            DateTimeFormatter fmt = DateTimeFormat.forPattern("Z");

            String offset = fmt.print(dt);
            // Example: +0530 becomes 0530 and -0500 becomes 0500, so east and west offsets of
            // equal size look the same.
            return offset.replace("+", "").replace("-", "");
        } catch (Exception e) {
            return "0000";
        }

    }

    //returns d MMM yyyy + time, or "" if the date cannot be parsed
    public static String toLocalDisplayTime(String matchDateTime) {
        //show the match date in the local timezone
        try {
            DateTime parsed =  ISODateTimeFormat.dateTimeParser().parseDateTime(matchDateTime);
            return parsed.withZone(defaultZone).toString(displayFormatter);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A bad pattern, or a date that does not match format_original, yields "".
     */
    public static String reformatDate(String date_original, String format_original, String format_final) {
        try {
            DateTimeFormatter fmt1 = DateTimeFormat.forPattern(format_original);
            DateTime parsed =  fmt1.parseDateTime(date_original);

            DateTimeFormatter fmt2 = DateTimeFormat.forPattern(format_final);
            String date_final = fmt2.print(parsed);

            return date_final;
        } catch (Exception e) {
            return "";
        }
    }

    //filterType: FUTURE or PAST, anything else gives an empty list
    public static List<MatchSummary> filterMatches(List<MatchSummary> matches, String filterType) {
        List<MatchSummary> filtered = new ArrayList<>();

        try {

            if ("FUTURE".equals(filterType)) {
                for (MatchSummary match : matches) {
                    if ("115".equals(match.getEventStatusId())) {
                        filtered.add(match);
                    }
                }
            } else if ("PAST".equals(filterType)) {
                for (MatchSummary match : matches) {
                    if (!"115".equals(match.getEventStatusId())) {
                        filtered.add(match);
                    }
                }
                // PAST results come out in reverse input order; a null list throws inside the try
                // and yields an empty list.
                Collections.reverse(filtered);
            }
        } catch (Exception e) {
        }

        return filtered;
    }

    /**
     * Builds midnight on the parsed year, month and day in the default zone; unlike the other
     * parsers here, it throws on unparseable input instead of returning a fallback.
     */
    public static DateTime parseDateOnly(String date) {
        DateTime dt = ISODateTimeFormat.dateTimeParser().parseDateTime(date);
        DateTime dateOnly = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), 0, 0, 0);
        return dateOnly;
    }


    /**
     * Today's midnight in the default zone, in the same form as parseDateOnly, so the two compare
     * by calendar day.
     */
    public static DateTime today() {
        DateTime dt = new DateTime();
        DateTime dateOnly = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), 0, 0, 0);
        return dateOnly;
    }
}
