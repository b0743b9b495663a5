package app.oss.task

import android.app.Application
import app.api.ServerHosts
import app.oss.task.callback.UploadCallback
import app.oss.task.common.credential.CredentialProvider
import app.oss.task.model.UploadRequest
import app.oss.task.model.UploadResult
import app.server.StandInServer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskFactoryImplTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    @Test
    fun uploadsFileToBucket() {
        ServerHosts.baseUrl = server.start(0)
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "a.jpg").apply { writeBytes(ByteArray(500) { it.toByte() }) }
        val config = UploadConfig().apply { endpoint = "oss.example"; bucketName = "seekme" }
        val credential = CredentialProvider { OSSFederationToken("id", "secret", "token", System.currentTimeMillis() / 1000 + 3600) }
        val done = CountDownLatch(1)
        var result: UploadResult? = null
        TaskFactoryImpl(app, "region", credential, config).createTask(UploadRequest("report/a.jpg", file.path),
            object : UploadCallback<UploadRequest, UploadResult> {
                override fun onSuccess(request: UploadRequest, r: UploadResult) { result = r; done.countDown() }
                override fun onFailure(request: UploadRequest, c: ClientException?, s: ServiceException?) { done.countDown() }
            }).start()
        done.await(20, TimeUnit.SECONDS)
        assertEquals("report/a.jpg", result!!.objectKey)
        val stored = server.objects.entries.first { it.key.endsWith("report/a.jpg") }
        assertArrayEquals(file.readBytes(), stored.value)
        assertEquals(200, result!!.statusCode)
    }
}
