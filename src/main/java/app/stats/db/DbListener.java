package app.stats.db;

/** Told when a record has been stored. */
public interface DbListener {
    void onInserted(long rowId);
}
