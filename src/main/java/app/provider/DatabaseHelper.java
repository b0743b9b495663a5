/*
 * Opens the statistics database file at schema version 1 and creates four tables the first time
 * the file is created. Three tables hold text records keyed by an auto-incrementing id, and the
 * fourth maps text keys to values. Queries go through the readable database.
 */
package app.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The statistics store behind DataProvider: one row per statistic, control info, lifecycle event,
 * and a key-value table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "statistics.db", null, 1);
    }

    /**
     * Returns a new helper on each call. The database file itself opens only on the first
     * getReadableDatabase or getWritableDatabase.
     */
    public static DatabaseHelper open(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE statistics_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE ctrl_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE activity_lifecycle (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        // key is the primary key, so a plain insert of an existing key fails instead of adding a
        // second row.
        db.execSQL("CREATE TABLE key_value (key TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * With the version fixed at 1 this stays empty, so the tables change only when a new database
     * file is created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are passed as null, so no grouping is possible through this method.
        return getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }
}
