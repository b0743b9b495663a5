/*
 * Runs a task at once when ready is set; otherwise it appends the task to pending.
 */
package app.pay.model

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class TaskGate {
    var ready = AtomicBoolean(false)
    var pending = CopyOnWriteArrayList<Runnable>()

    fun runWhenReady(task: Runnable) {
        if (ready.get()) {
            task.run()
        } else {
            pending.add(task)
        }
    }
}
