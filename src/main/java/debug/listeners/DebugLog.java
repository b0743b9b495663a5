/*
 * Collects debug messages in memory. While AppFlags reports debugging enabled, log writes to
 * Logcat and appends a LogEntry to the static entries list. That list is shared by all callers,
 * and nothing here removes from it.
 */
package debug.listeners;

import android.util.Log;

import app.util.AppFlags;

import java.util.ArrayList;
import java.util.List;

public class DebugLog {
    /**
     * ShareVideoPlayer appends here directly after its own flag check, bypassing log.
     */
    public static List<LogEntry> entries=new ArrayList<>();
    /**
     * Reads the flag on every call, so turning it on or off applies at once.
     */
    public static boolean isEnabled() {
        return AppFlags.INSTANCE.getEnabled();
    }

    /** Logged and kept only while debugging is on. */
    public static void log(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, message);
            entries.add(new LogEntry(tag, message));
        }
    }

    public static class LogEntry{
        public String tag;
        public String message;

        public LogEntry(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }
}
