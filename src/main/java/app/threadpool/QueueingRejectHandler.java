/*
 * Rejection handler that parks refused tasks in the owning pool's pendingQueue, under that pool's
 * lock, instead of throwing.
 */
package app.threadpool;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class QueueingRejectHandler implements RejectedExecutionHandler {
	public final NamedThreadPool pool;

	public QueueingRejectHandler(NamedThreadPool pool) {
		this.pool = pool;
	}

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		synchronized(pool.lock) {
			pool.pendingQueue.offer(r);
		}
	}
}
