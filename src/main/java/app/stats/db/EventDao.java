/*
 * Reads and deletes rows of the stat table through StatDbHelper, with writes done by Runnable
 * tasks on the single DbManager worker thread so they run one after another. queryAll reads
 * synchronously on the calling thread, deleteAsync queues a DeleteTask on the worker, and
 * InsertTask writes one record and reports its row id.
 */
package app.stats.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analysis.util.AppUtils;
import app.stats.Stats;
import app.upload.engine.InsertNotifier;
import app.upload.model.DataRecord;

import java.util.List;

public class EventDao {

    public StatDbHelper dbHelper;
    public BackgroundWorker worker;

    public EventDao(Context context) {
        dbHelper = new StatDbHelper(context);
        worker = new BackgroundWorker("DbManager");
    }

    /**
     * Runs on the caller's thread and returns null instead of a list if opening the database, the
     * query or the conversion throws. The cursor is closed in every case, including when rawQuery
     * itself failed and it is still null.
     */
    public List<DataRecord> queryAll() {
        Cursor cursor = null;
        List<DataRecord> dataRecords = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String sql = "SELECT * FROM stat";
            cursor = database.rawQuery(sql, null);
            dataRecords = Stats.utils.toRecords(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeQuietly(cursor);
        }
        return dataRecords;
    }

    public void deleteAsync(List<DataRecord> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        // The delete runs later on the worker thread and reads the list it was given at that time,
        // since the task keeps the caller's list rather than a copy.
        worker.post(new DeleteTask(events));
    }

    public class InsertTask implements Runnable {

        public DataRecord event;
        public InsertNotifier callback;

        public InsertTask(DataRecord event, InsertNotifier listener) {
            this.event = event;
            this.callback = listener;
        }

        @Override
        public void run() {
            try {
                // SQLiteDatabase.insert returns the new row id or -1 on failure, and the callback
                // receives either value on the worker thread.
                long id = dbHelper.getWritableDatabase().insert("stat", null, Stats.encoder.toContentValues(event));
                if (callback != null) {
                    callback.onInserted(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class DeleteTask implements Runnable {

        public List<DataRecord> events;
        public int retryCount = 0;

        public DeleteTask(List<DataRecord> events) {
            this.events = events;
        }

        @Override
        public void run() {
            SQLiteDatabase database = null;
            try {
                database = dbHelper.getWritableDatabase();
                // All deletes of one batch share a transaction: it is committed only if
                // setTransactionSuccessful is reached, and endTransaction in the finally block
                // rolls it back otherwise.
                database.beginTransaction();

                boolean boolFailed = false;
                for (DataRecord event : events) {
                    // Rows are matched by the record's id against the TEXT _id column.
                    int delResult = database.delete("stat", "_id=?", new String[]{String.valueOf(event.id)});
                    if (delResult < 0) {
                        boolFailed = true;
                        break;
                    }
                }

                if (boolFailed) {
                    retryCount++;
                    String failedMessage = "delete record failed with retry count:" + retryCount;
                    // The same task object is reposted, so retryCount persists: failures 1 and 2
                    // reschedule after 1000 ms, and failure 3 gives up. At most three attempts are
                    // made. The rolled-back transaction ends in finally before any repost can run,
                    // because both run on the same thread.
                    if (retryCount <= 2) {
                        worker.handler.postDelayed(this, 1000L);
                    }
                } else {
                    database.setTransactionSuccessful();
                    String successMessage = "delete record success, size:" + events.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AppUtils.endTransactionQuietly(database);
            }
        }
    }
}
