/*
 * Keeps purchase records in a local SQLite table behind one helper per process, which getInstance
 * builds on first use. insert writes a SubscribeInfo and stores the new row id back into it.
 * queryAll reads every row in id order, and markUploaded sets the uploaded flag on the row with
 * that id. No rows are deleted here, so an id from insert or queryAll stays valid for
 * markUploaded.
 */
package subscribe.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.abtest.cfg.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchases stored in a local table; uploaded rows stay and are flagged.
 */
public final class SubscribeDao extends SQLiteOpenHelper {
    private static final String TABLE = "subscribe_info";
    private static SubscribeDao instance;

    private SubscribeDao(Context context) {
        super(context, "subscribe_info.db", null, 1);
    }

    /**
     * Synchronized so that two threads arriving first together cannot build two helpers; the
     * application context keeps no activity alive.
     */
    public static synchronized SubscribeDao getInstance(Context context) {
        if (instance == null) {
            instance = new SubscribeDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Because uploaded defaults to 0, rows
        // from insert start as not uploaded.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, sku TEXT, package_name TEXT,"
                + " title TEXT, price TEXT, session_key TEXT, order_id TEXT, token TEXT, product_id TEXT,"
                + " uploaded INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(SubscribeInfo info) {
        ContentValues values = new ContentValues();
        values.put("sku", info.sku);
        values.put("package_name", info.packageName);
        values.put("title", info.title);
        values.put("price", info.price);
        values.put("session_key", info.sessionKey);
        values.put("order_id", info.orderId);
        values.put("token", info.token);
        values.put("product_id", info.productId);
        // SQLiteDatabase.insert returns -1 on failure, and that value then sits in info.id and
        // matches no row.
        info.id = getWritableDatabase().insert(TABLE, null, values);
    }

    public List<SubscribeInfo> queryAll() {
        List<SubscribeInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                SubscribeInfo info = new SubscribeInfo();
                info.id = c.getLong(c.getColumnIndexOrThrow("id"));
                info.sku = c.getString(c.getColumnIndexOrThrow("sku"));
                info.packageName = c.getString(c.getColumnIndexOrThrow("package_name"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.price = c.getString(c.getColumnIndexOrThrow("price"));
                info.sessionKey = c.getString(c.getColumnIndexOrThrow("session_key"));
                info.orderId = c.getString(c.getColumnIndexOrThrow("order_id"));
                info.token = c.getString(c.getColumnIndexOrThrow("token"));
                info.productId = c.getString(c.getColumnIndexOrThrow("product_id"));
                list.add(info);
            }
        }
        return list;
    }

    public void markUploaded(SubscribeInfo info) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        // id is the primary key, so at most one row changes, and an unknown id changes none.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(info.id)});
    }
}
