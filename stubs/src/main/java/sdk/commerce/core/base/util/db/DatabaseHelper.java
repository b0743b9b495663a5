// Stands in for the maker's commerce SDK (not rebuilt): its database access.
package sdk.commerce.core.base.util.db;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.cs.bd.commerce.util.io.DatabaseException;

public class DatabaseHelper {
    private final SQLiteDatabase db;

    public DatabaseHelper(SQLiteDatabase db) {
        this.db = db;
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        try {
            return db.update(table, values, where, args);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
