/*
 * Creates and versions the SQLite file behind the key-value cache, with three tables: key/value
 * rows with save and expiry times, named config values, and game details keyed by game id. None of
 * the tables has a primary key or unique constraint, so KeyValueStore keeps one row per key itself
 * by deleting before it inserts.
 */
package app.cache.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KeyValueDbHelper extends SQLiteOpenHelper {

    public KeyValueDbHelper(Context context) {
        super(context, "KEY_VALUE_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String CREATE_VALUES_TABLE = "CREATE TABLE KEY_VALUE_TABLE(KEY_COLUMN TEXT,VALUE_COLUMN TEXT,TIME_STAMP INTEGER,EXPIRY_TIME INTEGER);";
        database.execSQL(CREATE_VALUES_TABLE);

        String CREATE_CONFIG_TABLE = "CREATE TABLE CONFIG_TABLE(CONFIG_NAME TEXT,CONFIG_VALUE TEXT,TIME_STAMP INTEGER);";
        database.execSQL(CREATE_CONFIG_TABLE);

        String CREATE_MATCH_SUMMARY_TABLE = "CREATE TABLE MATCH_SUMMARY_TABLE_NAME(GAME_ID TEXT,GAME_DETAILS TEXT,TIME_STAMP INTEGER);";
        database.execSQL(CREATE_MATCH_SUMMARY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops every table and recreates it, so all cached rows are lost
        // rather than migrated.
        String DROP_TABLE = "DROP TABLE IF EXISTS KEY_VALUE_TABLE";
        sqLiteDatabase.execSQL(DROP_TABLE);
        String DROP_TABLE1 = "DROP TABLE IF EXISTS CONFIG_TABLE";
        sqLiteDatabase.execSQL(DROP_TABLE1);
        String DROP_TABLE3 = "DROP TABLE IF EXISTS MATCH_SUMMARY_TABLE_NAME";
        sqLiteDatabase.execSQL(DROP_TABLE3);
        onCreate(sqLiteDatabase);
    }
}
