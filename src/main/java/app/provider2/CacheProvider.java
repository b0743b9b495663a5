/*
 * Exposes a content provider whose every operation is forwarded to a single lazily built
 * DataProvider, so query, insert, update, delete and call all share one delegate. onCreate sets
 * the static DataProvider authority before it builds the delegate, then opens the delegate's
 * DatabaseHelper. Android calls onCreate before it routes other requests, so the helper is open
 * when they arrive.
 */
package app.provider2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.DatabaseHelper;
import app.provider.DataProvider;

public class CacheProvider extends ContentProvider {
    public DataProvider database;

    /**
     * Synchronized so that concurrent provider calls on different binder threads build at most one
     * DataProvider. The field is public, so code that assigns it directly skips this lock.
     */
    public final synchronized DataProvider getDatabase() {
        if (this.database == null) {
            this.database = new DataProvider(this.getContext());
        }

        return this.database;
    }

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // The arg string is dropped, and only the method name and extras reach the delegate.
        return this.getDatabase().call(method, extras);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        return this.getDatabase().delete(uri, where, whereArgs);
    }

    @Override
    public String getType(Uri uri) {
        this.getDatabase().getType();
        // Null is returned whatever the delegate's getType does, so callers get no MIME type from
        // this provider.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return this.getDatabase().insert(uri, values);
    }

    @Override
    public boolean onCreate() {
        DataProvider.setAuthority("com.test.seekme.staticsdkprovider");
        DataProvider provider = this.getDatabase();
        // Opens the helper with the delegate's own context, which getDatabase took from this
        // provider's getContext.
        provider.dbHelper = DatabaseHelper.open(provider.context);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] whereArgs, String sortOrder) {
        return this.getDatabase().query(uri, columns, where, whereArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        return this.getDatabase().update(uri, values, where, whereArgs);
    }
}
