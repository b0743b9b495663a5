/*
 * Opens the tiger.db SQLite database at schema version 1 and creates the single stat table when
 * the file is first created. The table is keyed by a TEXT _id, matching the string ids that
 * DeleteTask and Uploader compare. Type and channel are integers defaulting to 0, and every other
 * field is text.
 */
package app.stats.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatDbHelper extends SQLiteOpenHelper {

    public static final String CREATE_TABLE_SQL = "CREATE TABLE stat (_id TEXT PRIMARY KEY,"
            + StatColumns.columnType + " INTEGER DEFAULT 0,"
            + StatColumns.columnTimestamp + " TEXT,"
            + StatColumns.columnPackage + " TEXT,"
            + StatColumns.columnUuid + " TEXT,"
            + StatColumns.columnGaid + " TEXT,"
            + StatColumns.columnAbId + " TEXT,"
            + StatColumns.columnSimCountry + " TEXT,"
            + StatColumns.columnVersionCode + " TEXT,"
            + StatColumns.columnVersionName + " TEXT,"
            + StatColumns.columnChannel + " INTEGER DEFAULT 0,"
            + StatColumns.columnOperation + " TEXT,"
            + StatColumns.columnStatObject + " TEXT,"
            + StatColumns.columnLocation + " TEXT,"
            + StatColumns.columnEntrance + " TEXT,"
            + StatColumns.columnResult + " TEXT,"
            + StatColumns.columnTab + " TEXT,"
            + StatColumns.columnMark + " TEXT,"
            + StatColumns.columnAssignObject + " TEXT)";

    public StatDbHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only for a new database file, so editing
        // CREATE_TABLE_SQL alone has no effect on an installed database.
        super(context, "tiger.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
