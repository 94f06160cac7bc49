/*
 * Wraps one writable connection to the cache database and reads and writes KEY_VALUE_TABLE rows,
 * each holding a string key, a string value, a save time and an absolute expiry time. A save
 * replaces any earlier row for its key. A read returns the first matching row without checking
 * expiry, so expired rows are removed only when deleteExpired runs. deleteExpired also closes the
 * connection, so it has to be the last call made on an instance.
 */
package app.cache.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsadex.cric.worldcup.model.appmodel.KVModel;

import java.util.Calendar;
import java.util.List;

public class KeyValueStore {

    /**
     * Opened in the constructor and shared by every method; it stays open until deleteExpired
     * closes it.
     */
    public SQLiteDatabase db;

    public KeyValueStore(Context context) {
        KeyValueDbHelper helper = new KeyValueDbHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Save Value to Cache Store
     *
     * @param key
     * @param value
     * @param expiryTime
     */
    public void saveValue(final String key, final String value, final long expiryTime) {
        if (key != null && value != null) {
            ContentValues values = new ContentValues();
            // Deleting first keeps at most one row per key, since the table has no unique
            // constraint.
            db.delete("KEY_VALUE_TABLE", "KEY_COLUMN = ?", new String[]{key});
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            values.put("KEY_COLUMN", key);
            values.put("VALUE_COLUMN", value);
            values.put("TIME_STAMP", currentTime);
            // expiryTime is a duration in milliseconds from now: a value saved at 1,000 with 500
            // gets EXPIRY_TIME 1,500 and is removed by a deleteExpired run at 1,501 or later.
            values.put("EXPIRY_TIME", currentTime + expiryTime);
            db.insert("KEY_VALUE_TABLE", null, values);
        }
    }

    public void saveValues(final List<KVModel> keyValuesModels) {
        if (keyValuesModels != null && !keyValuesModels.isEmpty()) {
            // One clock reading is shared by the whole batch, so every row gets the same save time
            // and the same expiry.
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            for (KVModel kvModel : keyValuesModels) {
                ContentValues values = new ContentValues();
                db.delete("KEY_VALUE_TABLE", "KEY_COLUMN = ?", new String[]{kvModel.getKey()});
                values.put("KEY_COLUMN", kvModel.getKey());
                values.put("VALUE_COLUMN", kvModel.getValue());
                values.put("TIME_STAMP", currentTime);
                // 50000L * 80000 = 4,000,000,000 ms is added to currentTime; the L keeps the
                // product out of int overflow.
                values.put("EXPIRY_TIME", currentTime + 50000L * 80000);
                db.insert("KEY_VALUE_TABLE", null, values);
            }
        }
    }

    public void deleteExpired() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // A row whose expiry equals the current time exactly is kept, since the test is strictly
        // less than.
        db.delete("KEY_VALUE_TABLE", "EXPIRY_TIME < ?", new String[]{String.valueOf(currentTime)});
        db.close();
    }

    public long getTimeStamp(final String key) {
        // -1 is returned both when no row matches and when the query throws.
        long timeStamp = -1;
        try {
            String[] projection = {
                    "KEY_COLUMN",
                    "VALUE_COLUMN",
                    "TIME_STAMP"
            };
            String selection = "KEY_COLUMN =?";
            String[] selectionArgs = {key};
            String limit = "1";
            Cursor cursor = db.query("KEY_VALUE_TABLE", projection, selection, selectionArgs, null, null, null, limit);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int timeColumnIndex = cursor.getColumnIndex("TIME_STAMP");
                timeStamp = cursor.getLong(timeColumnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            return -1;
        }
        return timeStamp;
    }

    public String getValue(final String key) {
        String value = null;
        try {
            String[] projection = {
                    "KEY_COLUMN",
                    "VALUE_COLUMN",
                    "TIME_STAMP"
            };
            String selection = "KEY_COLUMN =?";
            String[] selectionArgs = {key};
            String limit = "1";
            Cursor cursor = db.query("KEY_VALUE_TABLE", projection, selection, selectionArgs, null, null, null, limit);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int valueColumnIndex = cursor.getColumnIndex("VALUE_COLUMN");
                value = cursor.getString(valueColumnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        }
        return value;
    }

    /**
     * Changes only the value and save time of existing rows. EXPIRY_TIME keeps its old value, and
     * a key with no row stays absent because an update inserts nothing.
     */
    public void updateValue(String key, String newValueString) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        ContentValues values = new ContentValues();
        String selection = "KEY_COLUMN =?";
        String[] selectionArgs = {key};
        values.put("VALUE_COLUMN", newValueString);
        values.put("TIME_STAMP", currentTime);
        db.update("KEY_VALUE_TABLE", values, selection, selectionArgs);
    }

}
