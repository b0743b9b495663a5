/*
 * Writes QuizzesListContent entries, the nested entries of QuizzesListBean, into their own table
 * keyed by quiz_id, and reads back lists of quiz ids. The constructor builds an insertion adapter
 * that binds all eleven columns, turning the purchase flag into 1 or 0 and the group id into a
 * long. The insert methods run that adapter in a transaction so a batch is kept whole or not at
 * all. findIdsByCategoryNotLike queries only the quiz_id column of entries whose category does not
 * match and whose color is NULL.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean;

import java.util.ArrayList;
import java.util.List;

public final class QuizzesListContentDao2 implements QuizzesListContentDao {
    /**
     * Shared database for the adapters, transactions and query.
     */
    public final RoomDatabase __db;

    /**
     * Built in the constructor and reused by both insert methods.
     */
    public final EntityInsertionAdapter<QuizzesListBean.QuizzesListContent> __insertionAdapterOfQuizzesListContent;

    public QuizzesListContentDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizzesListContent = new EntityInsertionAdapter<QuizzesListBean.QuizzesListContent>(__db) {
            @Override
            public String createQuery() {
                // On a collision with a unique or primary-key column, the stored entry is replaced
                // by the new one.
                return "INSERT OR REPLACE INTO `QuizzesListContent` (`quiz_id`,`type`,`category_id`,`title`,`summary`,`overview_img`,`cover_img`,`description`,`purchase`,`color`,`group_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean.QuizzesListContent value) {
                // Positions follow the column list: 1 quiz_id, 2 type, 3 category_id, 4 title, 5
                // summary, 6 overview_img, 7 cover_img, 8 description, 9 purchase, 10 color, 11
                // group_id. Reordering createQuery requires reordering these binds to match.
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getCategory_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSummary());
                }
                if (value.getOverview_img() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOverview_img());
                }
                if (value.getCover_img() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCover_img());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                // purchase has no null branch and is always stored as an integer: true becomes 1
                // and false becomes 0.
                final int _tmp = value.getPurchase() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                if (value.getColor() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getColor());
                }
                // group_id is checked for null before it is unboxed into bindLong, since unboxing
                // null would throw.
                if (value.getGroup_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getGroup_id());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizzesListBean.QuizzesListContent>(__db) {
            @Override
            public String createQuery() {
                // Matches the entry on quiz_id alone.
                return "DELETE FROM `QuizzesListContent` WHERE `quiz_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean.QuizzesListContent value) {
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuizzesListBean.QuizzesListContent>(__db) {
            @Override
            public String createQuery() {
                // Twelve parameters: the eleven columns plus quiz_id again for WHERE, all taken
                // from the same bean, so the key is never changed by the update.
                return "UPDATE OR ABORT `QuizzesListContent` SET `quiz_id` = ?,`type` = ?,`category_id` = ?,`title` = ?,`summary` = ?,`overview_img` = ?,`cover_img` = ?,`description` = ?,`purchase` = ?,`color` = ?,`group_id` = ? WHERE `quiz_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizzesListBean.QuizzesListContent value) {
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuiz_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getCategory_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSummary());
                }
                if (value.getOverview_img() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOverview_img());
                }
                if (value.getCover_img() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCover_img());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                // Same 1 or 0 mapping as the insert, so updated and inserted rows store purchase
                // alike.
                final int _tmp = value.getPurchase() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                if (value.getColor() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getColor());
                }
                if (value.getGroup_id() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getGroup_id());
                }
                if (value.getQuiz_id() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getQuiz_id());
                }
            }
        };
    }

    @Override
    public long insert(QuizzesListBean.QuizzesListContent content) {
        // Fails at once when called from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id, which is not the quiz_id string.
            final long _result = __insertionAdapterOfQuizzesListContent.insertAndReturnId(content);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends QuizzesListBean.QuizzesListContent> contents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is one transaction; a failure on any entry discards all of them. The
            // cast only changes the generic type, and the ids come back in list order.
            final List<Long> _result = __insertionAdapterOfQuizzesListContent.insertAndReturnIdsList((List<QuizzesListBean.QuizzesListContent>) contents);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public List<String> findIdsByCategoryNotLike(final String category_id) {
        // NOT LIKE ignores ASCII case, so with "abc" an entry in "ABC" is also left out; % and _
        // in the argument act as wildcards. Entries whose category_id is NULL, or a null argument,
        // make the test NULL, so those rows are never returned.
        final String _sql = "SELECT quiz_id FROM QuizzesListContent WHERE category_id NOT like ? and color is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (category_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presized to the row count; no matching rows gives an empty list, not null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The query selects only quiz_id, so it is always column 0 and no name lookup is
                // needed.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
