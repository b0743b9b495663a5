/*
 * Checks that a LazyThreadPool.NamedTask run on SingleThreadManager's pool executes on a thread
 * named by its threadName. The task reports the running thread's name through a one-slot queue.
 * The test waits up to five seconds for it, and an empty queue yields null, which fails the
 * equality.
 */
package app.threadpool

import android.app.Application
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleThreadManagerTest {

    @Test
    fun namedTaskRunsOnPoolThreadWithItsName() {
        val names = ArrayBlockingQueue<String>(1)
        val task = LazyThreadPool.NamedTask().apply {
            threadName = "stat-upload"
            priority = Thread.NORM_PRIORITY
            this.task = Runnable { names.add(Thread.currentThread().name) }
        }
        SingleThreadManager.getInstance().threadPool.execute(task)
        assertEquals("stat-upload", names.poll(5, TimeUnit.SECONDS))
    }
}
