/*
 * Pool hook that, before each task runs, renames the worker thread and sets its priority when the
 * task is a NamedTask. Finishing does nothing.
 */
package app.threadpool;

public class ExecutorHook implements NamedThreadPool.Hook {
	public ExecutorHook(LazyThreadPool lazyThreadPool) {}

	public void applyNameAndPriority(Thread t, Runnable r) {
		if (r instanceof LazyThreadPool.NamedTask) {
			LazyThreadPool.NamedTask task = (LazyThreadPool.NamedTask) r;
			if (task.threadName != null) {
				t.setName(task.threadName);
			}
			t.setPriority(task.priority);
		}
	}

	public void onTaskFinished(Runnable r, Throwable t) {
	}
}
