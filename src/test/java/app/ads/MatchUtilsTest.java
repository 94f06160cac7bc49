/*
 * Checks that a bad cached match list makes DataRepository return null and report the exception as
 * a fixed sequence of log lines. It also pins the window and focus index that buildMatchWindow
 * picks from matches parsed with Gson.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.cache.store.KeyValueStore;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchListWithPosition;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummaryObj;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MatchUtilsTest {

    @Test
    public void reportExceptionHandsDetailsToCrashReporter() {
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        // Stores unparseable text as the current match list for 180000 ms (3 min), so reading it
        // must fail inside Gson.
        store.saveValue("CURRENT_MATCH_LIST", "not json", 180000);
        assertNull(DataRepository.getCurrentMatches(store, new Init()));

        // ShadowLog captures every log under this tag, so the expected list must match all of them
        // in order, and any extra line under the tag breaks the assertion.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : items) {
            messages.add(item.msg);
        }
        Throwable recorded = items.get(items.size() - 1).throwable;
        assertEquals(JsonSyntaxException.class, recorded.getClass());
        // The labels are pinned exactly as emitted, including the method name; the time zone ID
        // and locale name vary by machine, so they are read here the same way.
        assertEquals(Arrays.asList("Tag = DataRepository", "Method = getAllTeams", "Location = " + TimeZone.getDefault().getID(),
                "Language = " + Locale.getDefault().getDisplayName(), "Exception = JsonSyntaxException",
                recorded.getMessage(), "recordException"), messages);
    }

    /** Each match is "id status start"; returns the ids of the window, the focused one in brackets. */
    private static String window(String... matches) {
        List<String> json = new ArrayList<>();
        for (String m : matches) {
            String[] f = m.split(" ");
            // The keys must match MatchSummary's SerializedName keys, or Gson leaves those fields
            // null.
            json.add(String.format("{\"game_id\":\"%s\",\"event_status_id\":\"%s\",\"start_date\":\"%s\"}", f[0], f[1], f[2]));
        }
        MatchListWithPosition window = MatchUtils.buildMatchWindow(
                new Gson().fromJson("{\"matches\":[" + String.join(",", json) + "]}", MatchSummaryObj.class).getMatches());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < window.getMatchSummaryList().size(); i++) {
            String id = window.getMatchSummaryList().get(i).getGameId();
            // Brackets mark the entry at window.getPosition(); position 1 of ids 1, 2, 3 gives "1
            // [2] 3".
            ids.add(i == window.getPosition() ? "[" + id + "]" : id);
        }
        return String.join(" ", ids);
    }

    @Test
    public void matchWindowHoldsTheMatchItFocuses() {
        // The leading space lets "1" + past read as "1 114 2020-01-01T10:00+00:00";
        // past.substring(4) drops " 114", so "2 117" + it gives a 2020 match with status 117.
        String past = " 114 2020-01-01T10:00+00:00";
        String next = " 115 2099-01-01T10:00+00:00";
        // today is local midnight, already passed, and tonight is 23:59:59.999, still ahead, both
        // on today's date.
        String today = DateTime.now().withTimeAtStartOfDay().toString();
        String tonight = DateTime.now().withTime(23, 59, 59, 999).toString();
        // season over: the last match
        assertEquals("1 2 3 4 5 6 [7]", window("1" + past, "2" + past, "3" + past, "4" + past, "5" + past, "6" + past, "7" + past));
        assertEquals("1 [2]", window("1" + past, "2" + past));
        // one match today, last in the list
        assertEquals("1 2 3 4 [5]", window("1" + past, "2" + past, "3" + past, "4" + past, "5 115 " + tonight));
        // two today: the first until it starts, then the second
        assertEquals("1 [2] 3 4 5", window("1" + past, "2 115 " + tonight, "3 115 " + tonight, "4" + next, "5" + next));
        // Match 5 started at midnight, so the focus moves to match 6, the last of six, and match 1
        // drops out of the five-entry window.
        assertEquals("2 3 4 5 [6]", window("1" + past, "2" + past, "3" + past, "4" + past, "5 115 " + today, "6 115 " + tonight));
        // a live match in a short list, and near the end of a long one
        assertEquals("1 [2] 3", window("1" + past, "2 117" + past.substring(4), "3" + next));
        // With ten matches and the focus on match 8, the window runs from 4 to 10: seven entries,
        // four before the focus and two after it.
        assertEquals("4 5 6 7 [8] 9 10", window("1" + past, "2" + past, "3" + past, "4" + past, "5" + past, "6" + past,
                "7" + past, "8 117" + past.substring(4), "9" + next, "10" + next));
        // none live or today
        assertEquals("[1] 2", window("1" + past, "2" + next));
    }
}
