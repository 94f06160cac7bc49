/*
 * Pins the cache lifetimes derived from match lists and the local-time formatting of feed dates,
 * using small JSON lists built from space-separated match strings.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchDateUtilsTest {

    /** Each match is "state status start". */
    private static String matches(String... matches) {
        List<String> json = new ArrayList<>();
        for (String m : matches) {
            // Splitting on single spaces means no field may contain a space; DateTime.toString
            // gives ISO text without spaces, so the generated times fit.
            String[] f = m.split(" ");
            json.add(String.format("{\"event_state\":\"%s\",\"event_status_id\":\"%s\",\"start_date\":\"%s\"}", f[0], f[1], f[2]));
        }
        return "{\"matches\":[" + String.join(",", json) + "]}";
    }

    @Test
    public void cacheLifetimesFollowTheSeasonAndTheNextMatch() {
        String done = "R 114 2020-01-01T10:00+00:00";
        // Five hours ahead when created, so slightly under five hours remain by the time of the
        // call, which the bounds on untilNext allow for.
        String next = "U 115 " + DateTime.now().plusHours(5).toString();
        // Series fixtures: not begun 1 h, over for good, under way 15 min, unreadable 15 min.
        assertEquals(3600000L, MatchDateUtils.getRefreshIntervalMillis(matches(next, next)));
        assertEquals(4000000000L, MatchDateUtils.getRefreshIntervalMillis(matches(done, done)));
        assertEquals(900000L, MatchDateUtils.getRefreshIntervalMillis(matches(done, next)));
        assertEquals(900000L, MatchDateUtils.getRefreshIntervalMillis("not json"));
        // Team fixtures: a live match 15 min, else until the next match starts, else 1 h.
        assertEquals(900000L, MatchDateUtils.getMillisUntilNextMatch(matches(done, "L 118 2020-01-02T10:00+00:00", next)));
        long untilNext = MatchDateUtils.getMillisUntilNextMatch(matches(done, next));
        assertTrue(untilNext > 4 * 3600000L && untilNext <= 5 * 3600000L);
        assertEquals(3600000L, MatchDateUtils.getMillisUntilNextMatch(matches(done)));
    }

    @Test
    public void datesShowInTheLocalZone() {
        DateTimeZone zone = MatchDateUtils.defaultZone;
        // defaultZone is a mutable static, so the test swaps it and restores it in finally to keep
        // other tests on the original zone.
        try {
            MatchDateUtils.defaultZone = DateTimeZone.forOffsetHoursMinutes(5, 30);
            // 14:00 UTC plus 5:30 gives 19:30, which shows as 7:30 PM on Sunday 21 June 2020;
            // unparseable text yields an empty string.
            assertEquals("21 Jun 2020, Sun 7:30 PM", MatchDateUtils.toLocalDisplayTime("2020-06-21T14:00+00:00"));
            assertEquals("", MatchDateUtils.toLocalDisplayTime("soon"));
        } finally {
            MatchDateUtils.defaultZone = zone;
        }
        assertEquals("May 14, 2008", MatchDateUtils.reformatDate("2008-05-14", "yyyy-MM-dd", "MMM d, yyyy"));
        // A date that does not match the input pattern also yields "" instead of throwing.
        assertEquals("", MatchDateUtils.reformatDate("14/05/2008", "yyyy-MM-dd", "MMM d, yyyy"));
    }
}
