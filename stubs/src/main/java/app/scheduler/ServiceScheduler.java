// Stands in for the maker's subscription SDK job scheduler (not rebuilt): jobs run on the main looper while the process lives.
package app.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.timer.TimerCallback;

public class ServiceScheduler {
    private static ServiceScheduler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Tag> tags = new HashMap<>();

    public static synchronized ServiceScheduler getInstance(Context context) {
        if (instance == null) instance = new ServiceScheduler();
        return instance;
    }

    public synchronized Tag forTag(String name) {
        Tag tag = tags.get(name);
        if (tag == null) tags.put(name, tag = new Tag());
        return tag;
    }

    /** The jobs of one tag, by id: the first run after delay, then every period when repeating. */
    public class Tag {
        private final Map<Integer, Runnable> jobs = new HashMap<>();

        public synchronized void schedule(final int id, long delay, final long period, final boolean repeating, final TimerCallback callback) {
            cancel(id);
            Runnable job = new Runnable() {
                @Override
                public void run() {
                    if (repeating) handler.postDelayed(this, period);
                    else jobs.remove(id);
                    callback.onTimer(id);
                }
            };
            jobs.put(id, job);
            handler.postDelayed(job, delay);
        }

        public synchronized void cancel(int id) {
            Runnable job = jobs.remove(id);
            if (job != null) handler.removeCallbacks(job);
        }
    }
}
