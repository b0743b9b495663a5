/*
 * Stores QuestionBean objects in the QuestionBean SQLite table through Room. The constructor
 * builds an insertion adapter that maps each bean's getters onto the six INSERT OR REPLACE
 * parameters, turning the options value into text with the shared converter. insert and insertAll
 * run that adapter inside a transaction on the same database, so a failed write leaves no partial
 * rows. Delete and update statements keyed on question_id are also built in the constructor.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrelin.bottle.mvvm.bean.QuestionBean;

import java.util.List;

public final class QuestionBeanDao implements QuestionDao {
    /**
     * Database shared by the adapters and the insert methods; transactions are opened and closed
     * on this same object.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by both insert methods; Room prepares its statement
     * from createQuery and fills it through bind for each bean.
     */
    public final EntityInsertionAdapter<QuestionBean> __insertionAdapterOfQuestionBean;

    /**
     * One converter instance serves every bind call and turns the options value into the text
     * stored in the options column.
     */
    public final QuestionBean.OptionBeanConverters __optionBeanConverters = new QuestionBean.OptionBeanConverters();

    public QuestionBeanDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestionBean = new EntityInsertionAdapter<QuestionBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that collides on a unique or primary-key column
                // replaces the existing row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `QuestionBean` (`question_id`,`type`,`title`,`description`,`img`,`options`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionBean value) {
                // Parameter positions follow the column list in createQuery: 1 question_id, 2
                // type, 3 title, 4 description, 5 img, 6 options. A null getter binds SQL NULL
                // because bindString rejects null.
                if (value.getQuestion_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestion_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getImg() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImg());
                }
                // Options pass through the converter first; if it returns null, the column gets
                // NULL instead of a string.
                final String _tmp = __optionBeanConverters.objectToString(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuestionBean>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so the row is matched on question_id alone.
                return "DELETE FROM `QuestionBean` WHERE `question_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionBean value) {
                if (value.getQuestion_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestion_id());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuestionBean>(__db) {
            @Override
            public String createQuery() {
                // The key is bound twice from the same getter: parameter 1 sets question_id and
                // parameter 7 selects the row, so the key itself never changes. OR ABORT makes a
                // constraint violation undo this statement and raise an error.
                return "UPDATE OR ABORT `QuestionBean` SET `question_id` = ?,`type` = ?,`title` = ?,`description` = ?,`img` = ?,`options` = ? WHERE `question_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionBean value) {
                if (value.getQuestion_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestion_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getImg() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImg());
                }
                final String _tmp = __optionBeanConverters.objectToString(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getQuestion_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getQuestion_id());
                }
            }
        };
    }

    @Override
    public long insert(QuestionBean content) {
        // Fails at once if called inside a suspending Room transaction, where this blocking call
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row, not the question_id string.
            final long _result = __insertionAdapterOfQuestionBean.insertAndReturnId(content);
            // Success is marked only after the insert. If the insert throws, this line is skipped
            // and endTransaction in finally rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends QuestionBean> contents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All beans are written in one transaction, so one failing bean rolls back the whole
            // list. The returned ids follow list order, one per bean. The cast changes only the
            // generic type, and the same list object is passed.
            final List<Long> _result = __insertionAdapterOfQuestionBean.insertAndReturnIdsList((List<QuestionBean>) contents);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
