/*
 * Calls DataRepository's cached getters against KeyValueStore with canned responses and checks
 * when each refetches, keeps or drops its stored copy. The helpers age and expiryOf reach into the
 * store's table to move a row's TIME_STAMP into the past and to read its EXPIRY_TIME, so timing is
 * tested without waiting. Ui.feed("data") is set before each test, and tests switch to
 * Ui.feed(null) to make refetches fail. Each test reads a value first so a row exists before it is
 * aged.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.format.DateUtils;

import app.cache.store.KeyValueStore;

import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.appmodel.TagModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /**
     * A fresh store per test, and the ad config test replaces it with a new one.
     */
    private KeyValueStore store;

    @Before
    public void setUp() {
        Ui.feed("data");
        store = new KeyValueStore(RuntimeEnvironment.getApplication());
    }

    /** Sets the row's TIME_STAMP to millisAgo before now. */
    private void age(String key, long millisAgo) {
        ContentValues values = new ContentValues();
        values.put("TIME_STAMP", System.currentTimeMillis() - millisAgo);
        store.db.update("KEY_VALUE_TABLE", values, "KEY_COLUMN = ?", new String[]{key});
    }

    /**
     * Returns -1 when no row has the key, which no expiry assertion here expects.
     */
    private long expiryOf(String key) {
        try (Cursor c = store.db.query("KEY_VALUE_TABLE", new String[]{"EXPIRY_TIME"},
                "KEY_COLUMN = ?", new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void tagRefetchedAfterItsIntervalAndOldRemoteIdGivesBuiltInTag() {
        // The first call, with nothing stored, fetches the tag and names it 1.0.5.
        assertEquals("1.0.5", DataRepository.getTag(store).getTagName());
        // A read within the interval leaves the stored copy's time alone.
        age("TAG_REFRESH_TIME_KEY", 5 * DateUtils.HOUR_IN_MILLIS);
        long saved = store.getTimeStamp("TAG_REFRESH_TIME_KEY");
        DataRepository.getTag(store);
        assertEquals(saved, store.getTimeStamp("TAG_REFRESH_TIME_KEY"));

        // A stored tag with id 1 and name 0.9, an hour old, is read back as the built-in 1.0.2
        // tag, not as the stored one.
        store.saveValue("TAG_REFRESH_TIME_KEY", "{\"tagId\":1,\"tag_name\":\"0.9\"}", 4000000000L);
        age("TAG_REFRESH_TIME_KEY", DateUtils.HOUR_IN_MILLIS);
        assertEquals("1.0.2", DataRepository.getTag(store).getTagName());

        // With the stored fetch frequency set to 1000 and the tag copy 5000 ms old, the next read
        // refetches and gets tag id 3.
        store.saveValue("TAG_FETCH_FREQUENCY_KEY", "1000", 4000000000L);
        age("TAG_REFRESH_TIME_KEY", 5000);
        assertEquals(Long.valueOf(3), DataRepository.getTag(store).getTagId());
    }

    @Test
    public void initSavedWhenMissingAndUpdatedAfterAnHour() {
        TagModel tag = DataRepository.getTag(store);
        assertEquals("1.0.5", DataRepository.getInit(store, tag).getTagName());
        assertNotNull(store.getValue("INIT_KEY"));
        // Saving Init also writes the interstitial reload value, 90000.
        assertEquals("90000", store.getValue("INTERSTITIAL_AD_RELOAD"));

        store.saveValue("INIT_KEY", "{\"tagName\":\"old\"}", 60000);
        long expiry = expiryOf("INIT_KEY");
        // At 59 minutes the stored Init is still used, and at 61 minutes it is refetched, while
        // the row keeps its original expiry time.
        age("INIT_KEY", DateUtils.HOUR_IN_MILLIS - 60000);
        assertEquals("old", DataRepository.getInit(store, tag).getTagName());
        age("INIT_KEY", DateUtils.HOUR_IN_MILLIS + 60000);
        assertEquals("1.0.5", DataRepository.getInit(store, tag).getTagName());
        assertEquals(expiry, expiryOf("INIT_KEY"));

        // A failed refetch keeps the stored Init.
        Ui.feed(null);
        age("INIT_KEY", DateUtils.HOUR_IN_MILLIS + 60000);
        assertEquals("1.0.5", DataRepository.getInit(store, tag).getTagName());
    }

    @Test
    public void currentMatchesKeptThreeMinutesAndFailedRefetchGivesNull() {
        Init init = DataRepository.getInit(store, DataRepository.getTag(store));
        assertEquals(2, DataRepository.getCurrentMatches(store, init).size());
        Ui.feed(null);
        // 170 s is under the 180 s limit, so the stored two matches come back; at 190 s the
        // refetch fails offline and gives null rather than the stale list.
        age("CURRENT_MATCH_LIST", 170000);
        assertEquals(2, DataRepository.getCurrentMatches(store, init).size());
        age("CURRENT_MATCH_LIST", 190000);
        assertNull(DataRepository.getCurrentMatches(store, init));
    }

    @Test
    public void seriesTeamsAndFixturesFetchedOnlyWhenAbsent() {
        // This response set has no IPL teams, so the getter returns null.
        assertNull(DataRepository.getAllIplTeams(store));
        store.saveValue("ALL_TEAMS_IPL", "{}", DateUtils.DAY_IN_MILLIS);
        store.saveValue("FIXTURE_BY_SERIES_5001", "{\"matches\":[{\"game_id\":\"3\"}]}", 60000);
        store.saveValue("FIXTURE_BY_TEAM_6001", "{\"matches\":[{\"game_id\":\"4\"}]}", 60000);
        assertNotNull(DataRepository.getTeamDetails("7001", store));
        // Team details are kept for three days, measured as expiry minus time stamp.
        assertEquals(3 * DateUtils.DAY_IN_MILLIS, expiryOf("TEAM_DETAILS_7001") - store.getTimeStamp("TEAM_DETAILS_7001"));
        // Series 5002 is not stored, so it is fetched, and its first match is game 5.
        assertEquals("5", DataRepository.getFixturesBySeries(store, "5002", "s", true).get(0).getGameId());

        Ui.feed(null);
        // Offline and four days old, every stored copy is still returned, because these getters
        // fetch only when the key is absent.
        for (String key : new String[]{"ALL_TEAMS_IPL", "TEAM_DETAILS_7001", "FIXTURE_BY_SERIES_5001",
                "FIXTURE_BY_SERIES_5002", "FIXTURE_BY_TEAM_6001"}) {
            age(key, 4 * DateUtils.DAY_IN_MILLIS);
        }
        assertNotNull(DataRepository.getAllIplTeams(store));
        assertNotNull(DataRepository.getTeamDetails("7001", store));
        assertEquals("3", DataRepository.getFixturesBySeries(store, "5001", "s", false).get(0).getGameId());
        assertEquals("5", DataRepository.getFixturesBySeries(store, "5002", "s", true).get(0).getGameId());
        assertEquals("4", DataRepository.getFixturesByTeam(store, "6001", "A Team").get(0).getGameId());
    }

    @Test
    public void pointsTableByKnownYearOnly() {
        Init init = DataRepository.getInit(store, DataRepository.getTag(store));
        // 1999 is not a known year, so there is nothing to fetch; 2020 maps to series 88012, which
        // is cached for 30 minutes.
        assertNull(DataRepository.getPointsTable(store, init, "1999", "Y"));
        assertNotNull(DataRepository.getPointsTable(store, init, "2020", "Y"));
        assertEquals(30 * DateUtils.MINUTE_IN_MILLIS, expiryOf("POINTS_TABLE_88012") - store.getTimeStamp("POINTS_TABLE_88012"));
    }

    @Test
    public void adConfigRefreshedAfterTwelveHoursAndItsIdsOutliveCleanup() {
        store.saveValue("ADS_LIST_KEY", "[]", DateUtils.DAY_IN_MILLIS * 90);
        // At 11 hours the config is not refreshed, so the reload value is not written.
        age("ADS_LIST_KEY", 11 * DateUtils.HOUR_IN_MILLIS);
        DataRepository.refreshAdConfig(store);
        assertNull(store.getValue("INTERSTITIAL_AD_RELOAD"));

        age("ADS_LIST_KEY", 13 * DateUtils.HOUR_IN_MILLIS);
        DataRepository.refreshAdConfig(store);
        // After a 13-hour refresh, deleteExpired and a reopened store still give 90000, so the
        // written ad values outlive cleanup.
        store.deleteExpired();
        store = new KeyValueStore(RuntimeEnvironment.getApplication());
        assertEquals("90000", store.getValue("INTERSTITIAL_AD_RELOAD"));
    }
}
