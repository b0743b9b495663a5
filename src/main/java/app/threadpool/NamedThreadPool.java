/*
 * Wraps a ThreadPoolExecutor whose work queue is FIFO or priority-ordered and starts at 16 slots.
 * Tasks the executor refuses go to pendingQueue through QueueingRejectHandler instead of throwing.
 * create validates its arguments, builds a pool and records it in a static registry by name.
 */
package app.threadpool;

import android.os.Build;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPool {
	public interface Hook {
	}

	public static HashMap<String, NamedThreadPool> registry = new HashMap<>();
	public ThreadPoolExecutor executor = null;
	public Queue<Runnable> pendingQueue = null;
	public RejectedExecutionHandler rejectHandler = null;
	public Object lock = new Object();

	static {
		TimeUnit defaultUnit = TimeUnit.SECONDS;
	}

	public static NamedThreadPool create(String name, int coreSize, int maxSize, long aliveTime, TimeUnit timeUnit, boolean isPriority, Hook hook) {
		// Returns null for a blank name, a negative core size, a non-positive maximum, a maximum
		// below core, or a negative alive time. For example, core 4 with max 2 yields null.
		if (name == null || "".equals(name.trim()) || coreSize < 0 || maxSize <= 0 || maxSize < coreSize || aliveTime < 0) {
			return null;
		}
		NamedThreadPool np = new NamedThreadPool(coreSize, maxSize, aliveTime, timeUnit, isPriority, hook);
		synchronized (registry) {
			// A later pool with the same name replaces the earlier registry entry.
			registry.put(name, np);
		}
		return np;
	}

	public NamedThreadPool(int size, int maxSize, long timeout, TimeUnit timeUnit, boolean usePriority, Hook hook) {
		pendingQueue = new ConcurrentLinkedQueue<>();
		rejectHandler = new QueueingRejectHandler(this);
		// PriorityBlockingQueue's 16 is only an initial capacity, so that queue is unbounded.
		// LinkedBlockingQueue(16) holds at most 16 tasks before threads beyond core or the reject
		// handler come into play.
		BlockingQueue<Runnable> blockingQueue = usePriority
				? new PriorityBlockingQueue<>(16)
				: new LinkedBlockingQueue<>(16);
		if (hook == null) {
			executor = new ThreadPoolExecutor(size, maxSize, timeout, timeUnit, blockingQueue, rejectHandler);
			return;
		}
		// The hook is cast to ExecutorHook in both callbacks, so any non-null hook passed must be
		// one.
		executor = new ThreadPoolExecutor(size, maxSize, timeout, timeUnit, blockingQueue, rejectHandler) {
			@Override
			public void afterExecute(Runnable r, Throwable t) {
				((ExecutorHook) hook).onTaskFinished(r, t);
			}

			@Override
			public void beforeExecute(Thread t, Runnable r) {
				((ExecutorHook)hook).applyNameAndPriority(t, r);
			}
		};
	}

	public void execute(Runnable r) {
		if (r != null) {
			executor.execute(r);
		}
	}

	/**
	 * Drops r from the pending queue and the executor's work queue; a task already running is not
	 * stopped.
	 */
	public void remove(Runnable r) {
		if (r != null) {
			synchronized (lock) {
				if (pendingQueue.contains(r)) {
					pendingQueue.remove(r);
				}
			}
			executor.remove(r);
		}
	}

	public void allowCoreThreadTimeOut(boolean value) {
		int sdkVersion = Build.VERSION.SDK_INT;
		executor.allowCoreThreadTimeOut(value);
	}
}
