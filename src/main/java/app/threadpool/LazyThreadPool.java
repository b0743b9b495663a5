/*
 * Creates its NamedThreadPool on the first execute call, with double-checked locking on lock, and
 * hands every task to it. The instance must be a SingleThreadManager.ManagedPool, whose manager
 * supplies the core size; the maximum is 6.
 */
package app.threadpool;

import java.util.concurrent.TimeUnit;

public abstract class LazyThreadPool {
	public volatile NamedThreadPool pool;
	public byte[] lock = new byte[0];

	public void execute(Runnable r) {
		if (pool == null) {
			synchronized (lock) {
				if (pool == null) {
					SingleThreadManager.ManagedPool thisPool = (SingleThreadManager.ManagedPool)this;
					int poolSize = thisPool.manager.poolSize;
					NamedThreadPool np = NamedThreadPool.create("commerce_thread_pool", poolSize, 6, 60L, TimeUnit.SECONDS, false, new ExecutorHook(thisPool));
					// Lets idle core threads exit after 60 seconds as well.
					np.allowCoreThreadTimeOut(true);
					pool = np;
				}
			}
		}
		pool.execute(r);
	}

	/**
	 * Carries a thread name and priority that ExecutorHook applies before the wrapped task runs.
	 */
	public static class NamedTask implements Runnable {
		public Runnable task;
		public int priority;
		public String threadName;

		@Override
		public void run() {
			task.run();
		}
	}
}
