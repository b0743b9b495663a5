// Stands in for the maker's commerce SDK (not rebuilt): its count of days since install.
package sdk.daycount;

import android.content.Context;
import android.content.SharedPreferences;

public class DayCounter {
    public static DayCounter instance;
    public final SharedPreferences store;

    public DayCounter(Context context) {
        store = context.getSharedPreferences("day_counter", Context.MODE_PRIVATE);
    }

    public static void record(SharedPreferences store, long time) {
        store.edit().putLong("last_use", time).apply();
    }

    /** Whole days since installTime, counting the install day as day 1. */
    public static int getDays(Context context, long installTime) {
        return (int) ((System.currentTimeMillis() - installTime) / 86400000L) + 1;
    }
}
