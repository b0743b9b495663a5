/*
 * Persists QuizzesListBean pages in the QuizzesListBean table, keyed by an integer id and looked
 * up by category and page number. The constructor builds an insertion adapter that binds the two
 * integer columns with bindLong and stores the quizzes value as text through the shared converter.
 * The insert methods wrap that adapter in a transaction. findByCategoryAndPage reads back one page
 * and keeps NULL integer columns as null instead of zero.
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

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;

import java.util.List;

public final class QuizzesListBeanDao implements QuizzesListDao {
    /**
     * Shared by all adapters, transactions and queries here.
     */
    public final RoomDatabase __db;

    /**
     * The only stored adapter; both insert methods use it.
     */
    public final EntityInsertionAdapter<QuizzesListBean> __insertionAdapterOfQuizzesListBean;

    /**
     * Serialises quizzes for binding and parses it back when reading.
     */
    public final QuizzesListBean.QuizzesConverters __quizzesConverters = new QuizzesListBean.QuizzesConverters();

    public QuizzesListBeanDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizzesListBean = new EntityInsertionAdapter<QuizzesListBean>(__db) {
            @Override
            public String createQuery() {
                // A page that collides on a unique or primary-key column replaces the stored row,
                // so saving a page again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `QuizzesListBean` (`id`,`category_id`,`quizzes`,`next_page_query_param`,`page`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean value) {
                // Parameter order: 1 id, 2 category_id, 3 serialised quizzes, 4
                // next_page_query_param, 5 page. The Integer id and page are unboxed into
                // bindLong, so the null checks must come first; unboxing null would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCategory_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategory_id());
                }
                // If the converter returns null, the quizzes column is set to NULL.
                final String _tmp = __quizzesConverters.objectToString(value.getQuizzes());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getNext_page_query_param() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNext_page_query_param());
                }
                if (value.getPage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPage());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizzesListBean>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id only.
                return "DELETE FROM `QuizzesListBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizzesListBean>(__db) {
            @Override
            public String createQuery() {
                // id is bound at 1 and again at 6 for WHERE, so an update keeps the row's key.
                return "UPDATE OR ABORT `QuizzesListBean` SET `id` = ?,`category_id` = ?,`quizzes` = ?,`next_page_query_param` = ?,`page` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCategory_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategory_id());
                }
                final String _tmp = __quizzesConverters.objectToString(value.getQuizzes());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getNext_page_query_param() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNext_page_query_param());
                }
                if (value.getPage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPage());
                }
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
    }

    @Override
    public long insert(QuizzesListBean quizzesListBean) {
        // Blocking call; fails if made inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Success is marked only after the insert returns. An exception skips it, and
            // endTransaction rolls back.
            final long _result = __insertionAdapterOfQuizzesListBean.insertAndReturnId(quizzesListBean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends QuizzesListBean> contents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All pages are written atomically; the ids are returned in the same order as
            // contents.
            final List<Long> _result = __insertionAdapterOfQuizzesListBean.insertAndReturnIdsList(contents);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public QuizzesListBean findByCategoryAndPage(String category_id, int page) {
        // LIKE makes the category match case-insensitive for ASCII and treats % and _ in
        // category_id as wildcards, while page must match exactly. A null category_id matches no
        // row, and the method then returns null.
        final String _sql = "SELECT * FROM QuizzesListBean WHERE category_id like ? and page = ?";
        // Pooled query sized for two arguments; it is released back to the pool in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (category_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category_id);
        }
        _argIndex = 2;
        // The int page widens to long; no null case exists for a primitive.
        _statement.bindLong(_argIndex, page);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfQuizzes = CursorUtil.getColumnIndexOrThrow(_cursor, "quizzes");
            final int _cursorIndexOfNextPageQueryParam = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page_query_param");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final QuizzesListBean _result;
            // Only the first matching row is used. No ORDER BY is given, so the choice among
            // several matches is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new QuizzesListBean();
                final Integer _tmpId;
                // getInt returns 0 for a NULL column, so isNull is checked first to keep a missing
                // id as null instead of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCategory_id;
                _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
                _result.setCategory_id(_tmpCategory_id);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfQuizzes);
                // Text in quizzes is parsed back by the same converter that wrote it.
                _result.setQuizzes(__quizzesConverters.stringToObject(_tmp));
                final String _tmpNext_page_query_param;
                _tmpNext_page_query_param = _cursor.getString(_cursorIndexOfNextPageQueryParam);
                _result.setNext_page_query_param(_tmpNext_page_query_param);
                final Integer _tmpPage;
                // As with id, page stays null for NULL instead of reading as 0; a stored page 0
                // and a missing page remain distinct.
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                }
                _result.setPage(_tmpPage);
            } else {
                // No stored page for this category and number gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
