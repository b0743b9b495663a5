/*
 * Reads and writes QuizContentBean rows in the QuizContentBean table, whose quiz column holds a
 * quiz object serialised to text by a shared converter. Writes go through one insertion adapter,
 * which binds quiz_id, quiz_type and the converted quiz, and run inside a transaction. Reads run a
 * pooled query, map each cursor row back into a bean and turn the quiz text back into an object
 * with the same converter. Every read closes its cursor and releases its query in finally, so the
 * steps before the try must not throw after acquire.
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

import com.zalrelin.bottle.mvvm.bean.QuizContentBean;

import java.util.ArrayList;
import java.util.List;

public final class QuizContentBeanDao implements QuizContentDao {
    /**
     * Shared by every statement and transaction in this class.
     */
    public final RoomDatabase __db;

    /**
     * Built in the constructor and used by both insert methods.
     */
    public final EntityInsertionAdapter<QuizContentBean> __insertionAdapterOfQuizContentBean;

    /**
     * Used in both directions: objectToString when binding and stringToObject when reading, so
     * stored text and loaded objects stay in step.
     */
    public final QuizContentBean.CommQuizBeanConverters __commQuizBeanConverters = new QuizContentBean.CommQuizBeanConverters();

    public QuizContentBeanDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizContentBean = new EntityInsertionAdapter<QuizContentBean>(__db) {
            @Override
            public String createQuery() {
                // A bean that collides on a unique or primary-key column replaces the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `QuizContentBean` (`quiz_id`,`quiz_type`,`quiz`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizContentBean value) {
                // Positions match the column list: 1 quiz_id, 2 quiz_type, 3 serialised quiz.
                // Nulls bind SQL NULL because bindString rejects null.
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
                if (value.getQuiz_type() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuiz_type());
                }
                // A null result from the converter is stored as NULL.
                final String _tmp = __commQuizBeanConverters.objectToString(value.getQuiz());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizContentBean>(__db) {
            @Override
            public String createQuery() {
                // Matches on quiz_id alone.
                return "DELETE FROM `QuizContentBean` WHERE `quiz_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizContentBean value) {
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizContentBean>(__db) {
            @Override
            public String createQuery() {
                // quiz_id is bound both as the new value (1) and in WHERE (4) from the same
                // getter, so an update never moves a row to another key.
                return "UPDATE OR ABORT `QuizContentBean` SET `quiz_id` = ?,`quiz_type` = ?,`quiz` = ? WHERE `quiz_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizContentBean value) {
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
                if (value.getQuiz_type() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuiz_type());
                }
                final String _tmp = __commQuizBeanConverters.objectToString(value.getQuiz());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQuiz_id());
                }
            }
        };
    }

    @Override
    public long insert(QuizContentBean content) {
        // Rejects use from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The long is the SQLite row id of the written row, not the quiz_id string.
            final long _result = __insertionAdapterOfQuizContentBean.insertAndReturnId(content);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends QuizContentBean> contents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction for the whole list: if any bean fails, none are kept. Ids come back
            // in list order.
            final List<Long> _result = __insertionAdapterOfQuizContentBean.insertAndReturnIdsList(contents);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public List<QuizContentBean> getAll() {
        final String _sql = "SELECT * FROM QuizContentBean";
        // Takes a query object from Room's pool, sized for zero arguments; it goes back to the
        // pool through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a column order that
            // differs from the entity's field order still maps correctly; a missing column throws.
            final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
            final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
            final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
            // Presized to the row count. An empty table gives an empty list, never null.
            final List<QuizContentBean> _result = new ArrayList<QuizContentBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuizContentBean _item;
                _item = new QuizContentBean();
                final String _tmpQuiz_id;
                _tmpQuiz_id = _cursor.getString(_cursorIndexOfQuizId);
                _item.setQuiz_id(_tmpQuiz_id);
                final String _tmpQuiz_type;
                _tmpQuiz_type = _cursor.getString(_cursorIndexOfQuizType);
                _item.setQuiz_type(_tmpQuiz_type);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfQuiz);
                // Text read from the quiz column is turned back into an object; a NULL column
                // reaches the converter as null.
                _item.setQuiz(__commQuizBeanConverters.stringToObject(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public QuizContentBean findByQuizId(String quizId) {
        // LIKE without wildcards acts as equality but ignores ASCII case, and % or _ inside quizId
        // act as wildcards, so findByQuizId("ab_1") also matches a row with quiz_id "abX1". A null
        // quizId makes the comparison NULL and matches nothing.
        final String _sql = "SELECT * FROM QuizContentBean WHERE quiz_id like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
            final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
            final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
            final QuizContentBean _result;
            // Only the first matching row is read. With no ORDER BY, which row comes first is not
            // fixed when several rows match.
            if(_cursor.moveToFirst()) {
                _result = new QuizContentBean();
                final String _tmpQuiz_id;
                _tmpQuiz_id = _cursor.getString(_cursorIndexOfQuizId);
                _result.setQuiz_id(_tmpQuiz_id);
                final String _tmpQuiz_type;
                _tmpQuiz_type = _cursor.getString(_cursorIndexOfQuizType);
                _result.setQuiz_type(_tmpQuiz_type);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfQuiz);
                _result.setQuiz(__commQuizBeanConverters.stringToObject(_tmp));
            } else {
                // No match gives null instead of an exception, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
