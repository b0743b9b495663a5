package com.zalrelin.bottle.page.cartoon

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.ServerHosts
import app.avatar.QuizRepository
import app.quiz.cartoon.CartoonLauncher
import app.server.StandInServer
import com.tencent.mmkv.MMKV
import com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import app.quiz.input.QuizInputFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h720dp")
class CartoonFaceCaptureActivityTest {
    private val server = StandInServer("../src/main/res/raw")
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private inline fun <reified T : Fragment> FragmentManager.find(): T? =
        fragments.firstOrNull { it is T && it.isResumed } as T?

    @Test
    fun aPhotoWithSeveralFacesAsksWhichFace() {
        MMKV.initialize(app)
        ServerHosts.baseUrl = server.start(0)
        QuizRepository.importQuizContentFromRaw()
        val content = LocalQuizContentBean.instance.cache.first { it.quiz?.quiz_id == "1001" }
        content.quiz!!.questions!![0].description = """[{"artclass":"1","id":"7","option":1}]"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CartoonLauncher.tryStartCartoon(host, QuizInputFactory.createFromBean(QuizPageEntrance.FROM_CATEGORY, content), content)
        val cartoon = Robolectric.buildActivity(CartoonFaceCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val capture = waitFor { cartoon.supportFragmentManager.find<FaceCaptureImageFragment>() }
        waitFor { capture.childFragmentManager.find<CommonCameraFragment>() }.binding.ivGallery.performClick()
        // A plain photo in which the stand-in face model finds several faces.
        val photo = File(app.cacheDir, "face.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff00a2e7.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(cartoon).receiveResult(shadowOf(cartoon).nextStartedActivityForResult.intent, 157,
            Intent().putExtra("key_photo_data", arrayOf(MediaSelectorFile().apply { uri = photo.path })))
        waitFor { cartoon.supportFragmentManager.find<MultipleFacesFragment>() }
        assertEquals(4, cartoon.cartoonViewModel.state)
        assertTrue(cartoon.cartoonViewModel.faceRects.size > 1)
    }
}
