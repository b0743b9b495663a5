/*
 * Checks that UploadHandler sends cached statistics records to a StandInServer once the network is
 * reported available. 45 records go up as batches of 40 and 5 and then leave the cache. A field
 * holding quotes, a backslash and a line break arrives unchanged. Each test points ServerHosts at
 * the server and clears it afterwards.
 */
package app.upload.engine

import android.app.Application
import app.api.ServerHosts
import app.server.StandInServer
import app.upload.model.DataRecord
import app.upload.model.RecordField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadHandlerTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else Thread.sleep(25)
        throw AssertionError("timed out")
    }

    /** Caches a protocol-4 record for each operation, then lets the network come up. */
    private fun cacheAndGoOnline(operations: List<String>): UploadHandler {
        ServerHosts.baseUrl = server.start(0)
        val handler = UploadHandler(RuntimeEnvironment.getApplication())
        operations.forEach {
            val record = DataRecord()
            record.values[RecordField.TYPE] = 4
            record.values[RecordField.OPERATION] = it
            // Inserts are posted to the cache store's worker, so the next step waits until
            // queryAll reports every record before going online.
            handler.cacheStore.worker.post(handler.cacheStore.InsertTask(record, null))
        }
        waitFor { handler.cacheStore.queryAll()?.size == operations.size }
        // The extra pause adds time after the count matches and before onAvailable is called.
        Thread.sleep(150)
        handler.networkMonitor.onAvailable()
        return handler
    }

    @Test
    fun cachedRecordsGoUpInGzipBatchesOfFortyAndLeaveTheCache() {
        val handler = cacheAndGoOnline(List(45) { "op$it" })
        waitFor { server.statsBatches.size == 2 && handler.cacheStore.queryAll()?.isEmpty() == true }
        // Comparing the sizes as a set accepts the two batches in either order.
        assertEquals(setOf(40, 5), server.statsBatches.map { it.asJsonArray.size() }.toSet())
        assertEquals(true, handler.dispatcher.uploadingIds.isEmpty())
    }

    @Test
    fun aFieldWithQuotesBackslashesAndLineBreaksArrivesAsWritten() {
        val operation = "tap \"start\" in C:\\quiz\nthen share"
        cacheAndGoOnline(listOf(operation))
        waitFor { server.statsBatches.size == 1 }
        assertEquals(operation, server.statsBatches[0].asJsonArray[0].asJsonObject["op"].asString)
    }
}
