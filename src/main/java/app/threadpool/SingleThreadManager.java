/*
 * Lazy singleton that owns a lazily created worker pool, a dedicated background HandlerThread and
 * a main-thread Handler, and posts or cancels tasks on them. Its constructor also captures the
 * main looper's MessageQueue. On the main thread it takes it directly. Elsewhere it reads the
 * looper's mQueue field by reflection, and if that gives no MessageQueue, it posts a task that
 * stores it from the main thread.
 */
package app.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import app.teldevex.util.TeldeVexUtils;
import debug.listeners.DebugLog;

import java.lang.reflect.Field;

public class SingleThreadManager {
	public static SingleThreadManager instance;
	public MessageQueue queue;
	public int poolSize = 1;
	public ManagedPool threadPool;
	public HandlerThread asyncThread;
	public Handler asyncHandler;
	public Handler mainHandler;

	public SingleThreadManager() {
		// Fixed at 2, so the clamp to 1..6 leaves it unchanged; 6 matches the pool's maximum size.
		poolSize = 2;
		if (poolSize < 1) poolSize = 1;
		if (poolSize > 6) poolSize = 6;
		Object mQueueObject = null;
		threadPool = new ManagedPool(this);
		asyncThread = new HandlerThread("commerce-single-async-thread");
		asyncThread.start();
		asyncHandler = new Handler(asyncThread.getLooper());
		mainHandler = new Handler(Looper.getMainLooper());

		if (Looper.getMainLooper() == Looper.myLooper()) {
			queue = Looper.myQueue();
		} else {
			try {
				Looper mainLooper = Looper.getMainLooper();
				Field mQueueField = TeldeVexUtils.findField(mainLooper.getClass(), "mQueue");
				mQueueField.setAccessible(true);
				mQueueObject = mQueueField.get(mainLooper);
			} catch (Throwable t) {
				if (DebugLog.isEnabled()) {
					Log.e("matt", "error->", t);
				}
			}
			// The reflected value is used only if it really is a MessageQueue; a failed lookup
			// leaves it null.
			if (mQueueObject instanceof MessageQueue) {
				queue = (MessageQueue) mQueueObject;
			} else {
				Runnable task = new Runnable() {
					@Override
					public void run() {
						queue = Looper.myQueue();
					}
				};
				// Until this posted task runs, queue stays null.
				mainHandler.post(task);
			}
		}
	}

	public class ManagedPool extends LazyThreadPool {
		public final SingleThreadManager manager;
		public ManagedPool(SingleThreadManager manager) {
			this.manager = manager;
		}
	}

	public static SingleThreadManager getInstance() {
		if (instance == null) {
			instance = new SingleThreadManager();
		}
		return instance;
	}

	public void postMainDelayed(Runnable r, long delay) {
		mainHandler.postDelayed(r, delay);
	}

	/**
	 * Cancels r everywhere it may have been posted: the worker pool if it exists, then both
	 * handlers.
	 */
	public void removeTask(Runnable r) {
		NamedThreadPool pool = threadPool.pool;
		if (pool != null) {
			pool.remove(r);
		}
		asyncHandler.removeCallbacks(r);
		mainHandler.removeCallbacks(r);
	}

	public void postAsyncDelayed(Runnable r, long delay) {
		asyncHandler.postDelayed(r, delay);
	}
}
