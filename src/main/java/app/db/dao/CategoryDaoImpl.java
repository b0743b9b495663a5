/*
 * Reads and writes CategoryInfo rows of the CategoryInfo table through a RoomDatabase. Inserts go
 * through one insertion adapter inside a transaction, so a batch either commits whole or rolls
 * back. Reads build a query, run it through DBUtil, copy each cursor row into a new CategoryInfo,
 * and always close the cursor and release the statement. Column order in every bind step must
 * match the placeholder order in its SQL text.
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

import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean;

import java.util.ArrayList;
import java.util.List;

public final class CategoryDaoImpl implements CategoryInfoDao {
  /**
   * Database that every method runs against; each method asserts it is not inside a suspending
   * transaction before touching it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<QuizCategoryBean.CategoryInfo> __insertionAdapterOfCategoryInfo;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryInfo = new EntityInsertionAdapter<QuizCategoryBean.CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose category_id already exists is deleted and replaced rather
        // than failing the insert.
        return "INSERT OR REPLACE INTO `CategoryInfo` (`category_id`,`category_name`,`image`,`sequence`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizCategoryBean.CategoryInfo value) {
        if (value.getCategory_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory_id());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_name());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSequence());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<QuizCategoryBean.CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the category_id key alone, so only placeholder 1 is bound.
        return "DELETE FROM `CategoryInfo` WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizCategoryBean.CategoryInfo value) {
        if (value.getCategory_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory_id());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<QuizCategoryBean.CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as changing category_id to one already taken,
        // fail the statement instead of replacing.
        return "UPDATE OR ABORT `CategoryInfo` SET `category_id` = ?,`category_name` = ?,`image` = ?,`sequence` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizCategoryBean.CategoryInfo value) {
        if (value.getCategory_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory_id());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_name());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSequence());
        }
        // Placeholder 5 is the WHERE key, bound from the same category_id as placeholder 1, so the
        // update targets the row with the entity's current id.
        if (value.getCategory_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory_id());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<? extends QuizCategoryBean.CategoryInfo> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCategoryInfo.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QuizCategoryBean.CategoryInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE this returns the rowid of the new row even when it replaced an existing
      // one.
      final long _result = __insertionAdapterOfCategoryInfo.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a new CategoryInfo; an empty table yields an empty list, never null.
   */
  public List<QuizCategoryBean.CategoryInfo> getAll() {
    final String _sql = "SELECT * FROM CategoryInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final List<QuizCategoryBean.CategoryInfo> _result = new ArrayList<QuizCategoryBean.CategoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizCategoryBean.CategoryInfo _item;
        _item = new QuizCategoryBean.CategoryInfo();
        final String _tmpCategory_id;
        _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategory_id(_tmpCategory_id);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final Integer _tmpSequence;
        // NULL is checked first because getInt cannot report NULL, and the Integer field keeps
        // that distinction.
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, closing the cursor and handing the statement back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches category_id with SQL LIKE, so % and _ in categoryId act as wildcards and ASCII letters
   * compare without case; only the first matching row is read, and no match returns null.
   */
  public QuizCategoryBean.CategoryInfo findById(final String categoryId) {
    final String _sql = "SELECT * FROM CategoryInfo WHERE category_id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL matches no row, so the method then returns null.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final QuizCategoryBean.CategoryInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new QuizCategoryBean.CategoryInfo();
        final String _tmpCategory_id;
        _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategory_id(_tmpCategory_id);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategory_name(_tmpCategory_name);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _result.setSequence(_tmpSequence);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
