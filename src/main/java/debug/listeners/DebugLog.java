package debug.listeners;

import java.util.ArrayList;
import java.util.List;

public class DebugLog {
    /**
     * ArrayList is not synchronized, and nothing in this class ever removes entries.
     */
    public static List<LogEntry> entries=new ArrayList<>();
    public static class LogEntry{
        public String tag;
        public String message;

        public LogEntry(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }
}
