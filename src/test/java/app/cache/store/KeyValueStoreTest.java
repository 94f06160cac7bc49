/*
 * Exercises KeyValueStore's save, update, read and expiry rules by reading and editing its SQLite
 * table through the package-visible db field.
 */
package app.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    private static long expiryOf(KeyValueStore store, String key) {
        try (Cursor c = store.db.query("KEY_VALUE_TABLE", new String[]{"EXPIRY_TIME"}, "KEY_COLUMN = ?",
                new String[]{key}, null, null, null)) {
            // -1 marks a missing row, matching what getTimeStamp returns for an unknown key.
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void saveUpdateReadAndExpiry() {
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        assertNull(store.getValue("K"));
        assertEquals(-1, store.getTimeStamp("K"));

        store.saveValue("K", "a", 60000);
        // Saving the same key twice keeps one row holding the later value, and the expiry equals
        // the timestamp plus the 60000 ms lifetime.
        store.saveValue("K", "b", 60000);
        assertEquals("b", store.getValue("K"));
        assertEquals(1, DatabaseUtils.queryNumEntries(store.db, "KEY_VALUE_TABLE", "KEY_COLUMN = ?", new String[]{"K"}));
        long expiry = expiryOf(store, "K");
        assertEquals(60000, expiry - store.getTimeStamp("K"));

        ContentValues old = new ContentValues();
        // Back-dating TIME_STAMP to 1000 shows that updateValue refreshes the timestamp and value
        // but keeps the stored expiry; updating an absent key creates no row.
        old.put("TIME_STAMP", 1000L);
        store.db.update("KEY_VALUE_TABLE", old, "KEY_COLUMN = ?", new String[]{"K"});
        store.updateValue("K", "c");
        store.updateValue("ABSENT", "x");
        assertEquals("c", store.getValue("K"));
        assertEquals(expiry, expiryOf(store, "K"));
        assertEquals(true, store.getTimeStamp("K") > 1000L);
        assertNull(store.getValue("ABSENT"));

        ContentValues gone = new ContentValues();
        // An expiry 1 ms in the past makes GONE due, so after deleteExpired a fresh store on the
        // same database lacks GONE but still holds K.
        gone.put("EXPIRY_TIME", System.currentTimeMillis() - 1);
        store.saveValue("GONE", "g", 60000);
        store.db.update("KEY_VALUE_TABLE", gone, "KEY_COLUMN = ?", new String[]{"GONE"});
        store.deleteExpired();
        store = new KeyValueStore(RuntimeEnvironment.getApplication());
        assertNull(store.getValue("GONE"));
        assertEquals("c", store.getValue("K"));
    }
}
