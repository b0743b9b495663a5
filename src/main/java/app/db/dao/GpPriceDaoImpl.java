/*
 * Stores and reads GpPrice records in the gp_price table through a RoomDatabase, with each entity
 * field mapped to one column and skuId stored under sku. Inserts run inside a transaction so a
 * batch commits or rolls back as one; getAll copies every row into a new GpPrice and always closes
 * its cursor and releases its statement.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.pay.model.GpPrice;

import java.util.ArrayList;
import java.util.List;

public final class GpPriceDaoImpl implements ItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GpPrice> __insertionAdapterOfGpPrice;

  public GpPriceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpPrice = new EntityInsertionAdapter<GpPrice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a record with an existing sku overwrite the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `gp_price` (`sku`,`price`,`amount`,`currency`,`period`,`freeTrial`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpPrice value) {
        if (value.skuId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.skuId);
        }
        if (value.price == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.price);
        }
        stmt.bindLong(3, value.amount);
        if (value.currency == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.currency);
        }
        if (value.period == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.period);
        }
        stmt.bindLong(6, value.freeTrial);
      }
    };
    new EntityDeletionOrUpdateAdapter<GpPrice>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on sku only.
        return "DELETE FROM `gp_price` WHERE `sku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpPrice value) {
        if (value.skuId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.skuId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<GpPrice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `gp_price` SET `sku` = ?,`price` = ?,`amount` = ?,`currency` = ?,`period` = ?,`freeTrial` = ? WHERE `sku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpPrice value) {
        if (value.skuId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.skuId);
        }
        if (value.price == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.price);
        }
        stmt.bindLong(3, value.amount);
        if (value.currency == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.currency);
        }
        if (value.period == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.period);
        }
        stmt.bindLong(6, value.freeTrial);
        // Placeholder 7 feeds the WHERE clause with the same skuId as placeholder 1, so the update
        // targets the row keyed by the record's current sku.
        if (value.skuId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.skuId);
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<? extends GpPrice> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfGpPrice.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final GpPrice object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGpPrice.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all stored prices, or an empty list for an empty table, with column indexes resolved
   * by name once before the loop.
   */
  public List<GpPrice> getAll() {
    final String _sql = "SELECT * FROM gp_price";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrial");
      final List<GpPrice> _result = new ArrayList<GpPrice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GpPrice _item;
        _item = new GpPrice();
        _item.skuId = _cursor.getString(_cursorIndexOfSkuId);
        _item.price = _cursor.getString(_cursorIndexOfPrice);
        // amount and freeTrial are read with getLong and no NULL check, matching how they are
        // written as plain longs.
        _item.amount = _cursor.getLong(_cursorIndexOfAmount);
        _item.currency = _cursor.getString(_cursorIndexOfCurrency);
        _item.period = _cursor.getString(_cursorIndexOfPeriod);
        _item.freeTrial = _cursor.getLong(_cursorIndexOfFreeTrial);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on both the return and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
