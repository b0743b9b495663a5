/*
 * Checks OssUploader.uploadBatch against a StandInServer. Two JPEG files written from 30 by 20
 * bitmaps are uploaded with the father and mother key providers, and the callback's list keeps
 * that order. The first key carries the father prefix. The second file's bytes are stored
 * unchanged under a key ending in its returned key, and its width is reported as 30.
 */
package app.upload.oss

import android.app.Application
import android.graphics.Bitmap
import app.api.ServerHosts
import app.server.StandInServer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.zalrelin.bottle.engine.upload.S3ImageInfo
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
class OssUploaderTest {
    private val server = StandInServer("../src/main/res/raw")

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    @Test
    fun uploadsBothParentPhotosInOrder() {
        ServerHosts.baseUrl = server.start(0)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val files = listOf(File(dir, "dad.jpg"), File(dir, "mom.jpg"))
        files.forEach { f ->
            f.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The latch is released on success or failure; await gives up after 20 seconds, and a
        // missing result then fails on the non-null assertion.
        val done = CountDownLatch(1)
        var result: List<S3ImageInfo>? = null
        OssUploader.uploadBatch(files, listOf(ReportKeyProviders.getFatherProvider(), ReportKeyProviders.getMotherProvider()), object : UploadCallback {
            override fun onSuccess(result1: List<S3ImageInfo>) { result = result1; done.countDown() }
            override fun onFailure(clientExcepion: ClientException?, serviceException: ServiceException?) { done.countDown() }
        })
        done.await(20, TimeUnit.SECONDS)
        val images = result!!
        assertEquals(2, images.size)
        assertEquals(true, images[0].key!!.startsWith("report/baby/father/"))
        // The server's object key may carry a prefix before the returned key, so the match is made
        // on its ending.
        val stored = server.objects.entries.first { it.key.endsWith(images[1].key!!) }
        assertArrayEquals(files[1].readBytes(), stored.value)
        assertEquals(30, images[1].image_width)
    }
}
