/*
 * Holds an executor whose fixed thread count is set once from size.
 */
package app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedExecutor {
	public int size;
	public ExecutorService executor;

	public FixedExecutor(int size) {
		this.size = size;
		executor = Executors.newFixedThreadPool(this.size);
	}

}
