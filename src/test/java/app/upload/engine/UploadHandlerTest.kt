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

    @Test
    fun cachedRecordsGoUpInGzipBatchesOfFortyAndLeaveTheCache() {
        ServerHosts.baseUrl = server.start(0)
        val handler = UploadHandler(RuntimeEnvironment.getApplication())
        repeat(45) {
            val record = DataRecord()
            record.values[RecordField.TYPE] = 4
            record.values[RecordField.OPERATION] = "op$it"
            handler.cacheStore.worker.post(handler.cacheStore.InsertTask(record, null))
        }
        waitFor { handler.cacheStore.queryAll()?.size == 45 }
        Thread.sleep(150)
        handler.networkMonitor.onAvailable()
        waitFor { server.statsBatches.size == 2 && handler.cacheStore.queryAll()?.isEmpty() == true }
        assertEquals(setOf(40, 5), server.statsBatches.map { it.asJsonArray.size() }.toSet())
        assertEquals(true, handler.dispatcher.uploadingIds.isEmpty())
    }

    @Test
    fun aFieldWithQuotesBackslashesAndLineBreaksArrivesAsWritten() {
        ServerHosts.baseUrl = server.start(0)
        val handler = UploadHandler(RuntimeEnvironment.getApplication())
        val operation = "tap \"start\" in C:\\quiz\nthen share"
        val record = DataRecord()
        record.values[RecordField.TYPE] = 4
        record.values[RecordField.OPERATION] = operation
        handler.cacheStore.worker.post(handler.cacheStore.InsertTask(record, null))
        waitFor { handler.cacheStore.queryAll()?.size == 1 }
        Thread.sleep(150)
        handler.networkMonitor.onAvailable()
        waitFor { server.statsBatches.size == 1 }
        assertEquals(operation, server.statsBatches[0].asJsonArray[0].asJsonObject["op"].asString)
    }
}
