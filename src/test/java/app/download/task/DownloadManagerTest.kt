/*
 * Runs DownloadManager against a StandInServer and checks both outcomes of a DownloadTask. A
 * stored object is saved byte for byte with progress 1, and a missing one fails with the HTTP
 * status and a retry count of 1. The download helper records the listener's last event and polls
 * for it, idling the main looper, for up to ten seconds.
 */
package app.download.task

import android.app.Application
import android.os.Looper
import app.server.StandInServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun stop() = server.stop()

    private fun download(path: String): Pair<DownloadTask, String> {
        val app = RuntimeEnvironment.getApplication()
        val task = DownloadTask(server.start(0) + path, "a.mp4", File(app.filesDir, "download/a.mp4").path)
        var event = ""
        task.listeners.add(object : DownloadListener.Adapter() {
            override fun onComplete(task: DownloadTask) { event = "complete" }
            override fun onFail(task: DownloadTask, errCode: Int, msg: String?) { event = "fail $errCode" }
        })
        DownloadManager.getInstance(app).start(task)
        val end = System.currentTimeMillis() + 10000
        while (event.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return task to event
    }

    @Test
    fun downloadsFileFromServer() {
        // Bytes 0 to 255 repeat across 20000 bytes, so any shifted or truncated write shows up in
        // the array comparison.
        val bytes = ByteArray(20000) { it.toByte() }
        server.objects["video/a.mp4"] = bytes
        val (task, event) = download("/video/a.mp4")
        assertEquals("complete", event)
        assertArrayEquals(bytes, File(task.savePath).readBytes())
        assertEquals(1f, task.progress())
    }

    @Test
    fun missingFileFailsWithHttpCodeAndCountsRetry() {
        val (task, event) = download("/video/none.mp4")
        assertEquals("fail 404", event)
        assertEquals(1, task.retryCount)
    }
}
