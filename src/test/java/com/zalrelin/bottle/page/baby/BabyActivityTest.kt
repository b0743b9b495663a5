/*
 * Runs the baby page end to end against StandInServer, which serves files from the app's raw
 * resources. Two parent photos are picked through the album and clipped, a girl is requested, and
 * the result URL must come from the server. Native graphics lets real bitmaps be encoded, and the
 * fixed screen size keeps layouts measurable. askForGirl adds mom before dad and waits for
 * dadBitmap, so the gender tap comes only after both photos are in.
 */
package com.zalrelin.bottle.page.baby

import app.testing.find
import app.testing.waitFor
import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.api.ServerHosts
import app.server.StandInServer
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.mvvm.model.MediaViewModelTest
import com.zalrelin.bottle.page.album.AlbumActivity
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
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
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h720dp")
class BabyActivityTest {
    /**
     * The raw folder path is relative to the test's working directory.
     */
    private val server = StandInServer("../src/main/res/raw")
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        // Clearing the shared host leaves nothing pointing at the stopped server.
        ServerHosts.baseUrl = null
    }

    /** Picks from the album a photo in which the stand-in face model finds one face (a plain 0xe7 blue), and clips it. */
    private fun addParent(baby: BabyActivity, avatar: Int, name: String) {
        // Each waitFor block returns null until its fragment exists, so every step waits for the
        // page it acts on.
        waitFor { baby.supportFragmentManager.find<BabyPrepareFragment>() }.view!!.findViewById<View>(avatar).performClick()
        val capture = waitFor { baby.supportFragmentManager.find<BabyCaptureImageFragment>() }
        val camera = waitFor { capture.childFragmentManager.find<CommonCameraFragment>() }
        // The camera page ignores a tap within 500 ms of the app's last one.
        Thread.sleep(500)
        camera.binding.ivGallery.performClick()
        val photo = File(app.cacheDir, "$name.png")
        // This 300x400 single-color PNG is written to the cache folder, where
        // MediaViewModelTest.Media lists it, so the album shows it as a cell.
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff0000e7.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery tap started the album for a result, and this intent both builds
        // AlbumActivity and routes the result back.
        val request = shadowOf(baby).nextStartedActivityForResult.intent
        val album = Robolectric.buildActivity(AlbumActivity::class.java, request).setup().get()
        // The cell is located by the photo's position in album.mediaFiles, matched on a uri equal
        // to the file path.
        val cell = waitFor { album.binding.ryData.findViewHolderForAdapterPosition(album.mediaFiles.indexOfFirst { it.uri == photo.path }) }.itemView
        // The rl_video marker stays hidden for this PNG.
        assertEquals(View.GONE, cell.findViewById<View>(R.id.rl_video).visibility)
        // A tap on a cell picks it and ends the album.
        Thread.sleep(500)
        cell.findViewById<View>(R.id.iv_data).performClick()
        // Robolectric does not pass the album's result back by itself, so its result code and
        // intent are handed to the baby page here.
        shadowOf(baby).receiveResult(request, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        // Confirming the clip step completes this parent's photo.
        waitFor { capture.childFragmentManager.find<CommonClipFragment>() }.binding.btnOk.performClick()
    }

    /** Opens the baby page, adds both parents' photos and asks for a girl; gives the page once its analysis shows. */
    private fun askForGirl(): ActivityController<BabyActivity> {
        // MMKV is initialized here because the plain Application from @Config skips the app's own
        // startup.
        MMKV.initialize(app)
        // The base URL from start(0) becomes the host the app calls.
        ServerHosts.baseUrl = server.start(0)
        // The album reads its pictures through this test provider.
        Robolectric.setupContentProvider(MediaViewModelTest.Media::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = Robolectric.buildActivity(BabyActivity::class.java).setup()
        val baby = page.get()
        addParent(baby, R.id.iv_mon, "mom")
        addParent(baby, R.id.iv_dad, "dad")
        // Waiting for dadBitmap keeps the gender tap from running before the second photo reaches
        // the view model.
        val prepare = waitFor { baby.supportFragmentManager.find<BabyPrepareFragment>()?.takeIf { baby.babyViewModel.dadBitmap != null } }
        prepare.view!!.findViewById<View>(R.id.tv_girl).performClick()
        waitFor { baby.supportFragmentManager.find<BabyAnalysisFragment>() }
        return page
    }

    @Test
    fun twoParentPhotosGiveABabyFromTheServer() {
        val baby = askForGirl().get()
        val analysis = waitFor { baby.supportFragmentManager.find<BabyAnalysisFragment>() }
        waitFor { analysis.childFragmentManager.find<BabyResultFragment>() }
        val url = baby.babyViewModel.babyResultUrlLiveData.value!!
        // The URL is the failure message, and it must start with the server's base URL and contain
        // mother.
        assertTrue(url, url.startsWith(ServerHosts.baseUrl!!) && url.contains("mother"))
        // The same URL must also be stored in MMKV under key_baby_result_url.
        assertEquals(url, MMKV.defaultMMKV().decodeString("key_baby_result_url"))
    }

    @Test
    fun babyThatComesWhileTheAppIsAwayShowsWhenItIsBack() {
        // The page goes to the background while the result is still being polled.
        val page = askForGirl().pause().stop()
        // The stand-in server's report is done at the second poll for the result.
        waitFor { server.requests.count { it.endsWith("/baby/report/result") }.takeIf { it >= 2 } }
        // One second of main-looper time lets posted work run before the page returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The same controller brings the page back so the test can check that the result shows
        // after resume.
        val analysis = page.start().resume().get().supportFragmentManager.find<BabyAnalysisFragment>()!!
        waitFor { analysis.childFragmentManager.find<BabyResultFragment>() }
    }
}
