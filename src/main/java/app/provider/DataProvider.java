/*
 * Maps content URIs under one configurable authority to four SQLite tables and forwards query,
 * insert, delete and update calls to a database helper, with a call method that dispatches string
 * commands to IdHelper. setAuthority fills the static matcher and URI fields, and every data
 * method looks up its table through that matcher. An unmatched URI leaves the table null, so the
 * method returns null or 0 without touching the database. Database exceptions are caught and
 * printed, so callers see the same null or 0 on failure.
 */
package app.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.identity.IdHelper;
import app.Settings2;

public class DataProvider {
    /**
     * Static, so it is shared by every instance; until setAuthority registers patterns, match
     * returns NO_MATCH for any URI.
     */
    public static UriMatcher uriMatcher  = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * These codes differ from NO_MATCH (-1), and each of the four switches below maps every code
     * to the same table name.
     */
    private static final int CODE_STATISTICS_NEW = 1;
    private static final int CODE_STATISTICS_NEW_CTRLINFO = 2;
    private static final int CODE_ACTIVITY_LIFECYCLE = 3;
    private static final int CODE_KEY_VALUE = 4;
    public static String authority;
    public static Uri dataNewUri;
    public static Uri ctrlInfoUri;
    public static Uri activityLifecycleUri;
    public static Uri keyValueUri;
    public static Uri baseUri;
    public final Context context;
    public DatabaseHelper dbHelper;

    public DataProvider(Context context) {
        this.context = context;
    }

    /**
     * Only the first non-empty authority takes effect: setAuthority("a") followed by
     * setAuthority("b") keeps "a" and its URIs. A call with a null or empty value does not set
     * that guard.
     */
    public static void setAuthority(String authority0) {
        if (!TextUtils.isEmpty(authority)) {
            return;
        }
        authority = authority0;
        uriMatcher.addURI(authority, "data_new", CODE_STATISTICS_NEW);
        uriMatcher.addURI(authority, "ctrlinfo", CODE_STATISTICS_NEW_CTRLINFO);
        uriMatcher.addURI(authority, "activity_lifecycle", CODE_ACTIVITY_LIFECYCLE);
        uriMatcher.addURI(authority, "key_value", CODE_KEY_VALUE);

        dataNewUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath("data_new").build();
        ctrlInfoUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath("ctrlinfo").build();
        activityLifecycleUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath("activity_lifecycle").build();
        keyValueUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath("key_value").build();
        // baseUri has no path segment, so it matches none of the four patterns and the data
        // methods treat it as unmatched.
        baseUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).build();

    }

    /**
     * Returns null for every URI, so no MIME type is reported.
     */
    public String getType() {
        return null;
    }

    public Cursor  query(Uri uri, String[]  projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // A null activeId also passes the check below, as does one equal to ownId.
        String useId = Settings2.activeId;
        // Only answer queries when no other id is active
        if (useId != null && !useId.equals(Settings2.ownId)) {
            return null;
        }
        int matchCode = uriMatcher.match(uri);
        String table = null;
        // There is no default branch, so an unmatched URI leaves table null and query returns a
        // null cursor.
        switch (matchCode) {
            case CODE_STATISTICS_NEW:
                table = "statistics_new";
                break;
            case CODE_STATISTICS_NEW_CTRLINFO:
                table = "ctrl_info";
                break;
            case CODE_ACTIVITY_LIFECYCLE:
                table = "activity_lifecycle";
                break;
            case CODE_KEY_VALUE:
                table = "key_value";
                break;

        }

        Cursor cursor = null;
        if (table != null) {
            try {
                // Exceptions from the helper are swallowed, so a caller cannot tell a failed query
                // from a blocked or unmatched one; each yields null.
                cursor = dbHelper.query(table, projection, selection, selectionArgs, sortOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    /**
     * Unlike query, insert does not check the active id. On success it returns the same URI it was
     * given, not one naming the new row.
     */
    public Uri insert(Uri uri, ContentValues values) {
        int matchCode = uriMatcher.match(uri);
        String table = null;
        switch (matchCode) {
            case CODE_STATISTICS_NEW:
                table = "statistics_new";
                break;
            case CODE_STATISTICS_NEW_CTRLINFO:
                table = "ctrl_info";
                break;
            case CODE_ACTIVITY_LIFECYCLE:
                table = "activity_lifecycle";
                break;
            case CODE_KEY_VALUE:
                table = "key_value";
                break;

        }

        if (table != null) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                long id = 0L;
                try {
                    id = db.insert(table, null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // SQLiteDatabase.insert returns -1 on failure, and id stays 0 if it throws; both
                // fail this check and lead to the null return.
                if (id > 0L) {
                    return uri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int delete(Uri uri, String selection, String[]  selectionArgs) {
        int matchCode = uriMatcher.match(uri);
        String table = null;
        switch (matchCode) {
            case CODE_STATISTICS_NEW:
                table = "statistics_new";
                break;
            case CODE_STATISTICS_NEW_CTRLINFO:
                table = "ctrl_info";
                break;
            case CODE_ACTIVITY_LIFECYCLE:
                table = "activity_lifecycle";
                break;
            case CODE_KEY_VALUE:
                table = "key_value";
                break;

        }

        if (table != null) {
            SQLiteDatabase db;
            try {
                // If the database cannot be opened, delete returns 0 at once.
                db = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            int result = 0;
            try {
                // With a null selection, SQLiteDatabase.delete removes every row of the table; a
                // thrown exception leaves result at 0.
                result = db.delete(table, selection, selectionArgs);
            } catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int matchCode = uriMatcher.match(uri);
        String table = null;
        switch (matchCode) {
            case CODE_STATISTICS_NEW:
                table = "statistics_new";
                break;
            case CODE_STATISTICS_NEW_CTRLINFO:
                table = "ctrl_info";
                break;
            case CODE_ACTIVITY_LIFECYCLE:
                table = "activity_lifecycle";
                break;
            case CODE_KEY_VALUE:
                table = "key_value";
                break;

        }
        if (table != null) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int result = 0;
                try {
                    // Returns the number of affected rows, so 0 means either no row matched or the
                    // update threw.
                    result = db.update(table, values, selection, selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }
        return 0;
    }

    /**
     * The saveIdToSdCard branch returns null after saving. The two getters each return a bundle
     * with one string entry, under "go_id" or "ga_id". Any other method name returns null.
     */
    public Bundle call(@NonNull String method, @Nullable Bundle extras){
        if ("saveIdToSdCard".equals(method)) {
            String filename = extras.getString("file_name");
            String id = extras.getString("id");
            IdHelper.saveIdToSdCard(context, filename, id);
        } else if ("getGOId".equals(method)) {
            String goId = IdHelper.getGoId(context);
            Bundle bundle = new Bundle();
            bundle.putString("go_id", goId);
            return bundle;
        // 获取 Google 广告id
        } else if ("getGoogleAdvertisingId".equals(method)) {
            String adId = IdHelper.getGoogleAdvertisingId(context);
            Bundle bundle = new Bundle();
            bundle.putString("ga_id", adId);
            return bundle;
        }
        return null;
    }
}
