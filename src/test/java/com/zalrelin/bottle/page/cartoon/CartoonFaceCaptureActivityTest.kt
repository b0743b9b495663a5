/*
 * Tests the cartoon-face flow against StandInServer. A photo arrives as an album result, and the
 * face model's count decides whether the page refuses it, asks which face to use, or goes on to
 * QuizDirectResultActivity. One test enters from Home's category list; the other starts quiz 1005
 * through CartoonLauncher from a bare activity. start sets ANDROID_ID and points ServerHosts at
 * the server before each test, and stop undoes both and clears the start guard.
 */
package com.zalrelin.bottle.page.cartoon

import app.testing.find
import app.testing.views
import app.testing.waitFor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.ServerHosts
import app.avatar.QuizRepository
import app.quiz.cartoon.CartoonLauncher
import app.quiz.input.QuizInputFactory
import app.server.StandInServer
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.test.seekme.R
import com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizresult.QuizDirectResultActivity
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel
import com.zalrelin.bottle.page.quizz.QuizListActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class CartoonFaceCaptureActivityTest {
    private val server = StandInServer("../src/main/res/raw")
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ServerHosts.baseUrl = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    /** Picks from the album a plain photo of [color], with a band of [band] along its bottom when given. */
    private fun pickPhoto(cartoon: CartoonFaceCaptureActivity, color: Int, band: Int? = null) {
        val capture = waitFor { cartoon.supportFragmentManager.find<FaceCaptureImageFragment>() }
        val camera = waitFor { capture.childFragmentManager.find<CommonCameraFragment>() }
        // The camera page ignores a tap within 500 ms of the app's last one.
        Thread.sleep(500)
        camera.binding.ivGallery.performClick()
        // The photo is 360x480, and the optional band covers y 440 to 480, the bottom 40 pixels,
        // across the full width.
        val bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        band?.let { Canvas(bitmap).drawRect(0f, 440f, 360f, 480f, Paint().apply { this.color = it }) }
        // Each pick overwrites the same face.png.
        val photo = File(app.cacheDir, "face.png")
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Instead of opening the album, the started request gets a reply with code 157 and a
        // key_photo_data array holding one MediaSelectorFile whose uri is the file path.
        shadowOf(cartoon).receiveResult(shadowOf(cartoon).nextStartedActivityForResult.intent, 157,
            Intent().putExtra("key_photo_data", arrayOf(MediaSelectorFile().apply { uri = photo.path })))
    }

    /**
     * Each nextStartedActivity call takes one intent off the queue, so intents for other
     * activities are dropped until the result page's intent turns up.
     */
    private fun resultPage(cartoon: CartoonFaceCaptureActivity): Intent = waitFor {
        shadowOf(cartoon).nextStartedActivity?.takeIf { it.component?.className == QuizDirectResultActivity::class.java.name }
    }

    @Test
    fun homeCartoonYouTurnsAOneFacePhotoIntoTheServersCartoon() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home's category item 1 is "Cartoon you" (category 38), whose bundled quizzes are cartoon quizzes.
        waitFor { views(main.window.decorView, R.id.zoom_layout).getOrNull(1) }.performClick()
        val list = Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val start = waitFor { views(list.window.decorView, R.id.start_button).firstOrNull() }
        // The list ignores a tap within 500 ms of the Home tap.
        Thread.sleep(500)
        start.performClick()
        // The start tap's intent builds the cartoon capture page.
        val cartoon = Robolectric.buildActivity(CartoonFaceCaptureActivity::class.java, waitFor { shadowOf(list).nextStartedActivity }).setup().get()
        // A plain photo in which the stand-in face model finds one face.
        pickPhoto(cartoon, 0xff2266cc.toInt())
        val page = Robolectric.buildActivity(QuizDirectResultActivity::class.java, resultPage(cartoon)).setup().get()
        // The cartoon shown is the picture the stand-in server returned for the uploaded photo.
        val cartoonFile = File((page.resultContract as QuizResultDataModel).cartoonResult!!.imageUrl!!)
        // The server must hold exactly one stored object, and the cartoon file's bytes must equal
        // it.
        assertArrayEquals(server.objects.values.single(), cartoonFile.readBytes())
        val image = page.findViewById<ImageView>(R.id.iv_extra_image)
        // The wait ends only when the extra image is on screen with a drawable.
        waitFor { image.drawable?.takeIf { image.isShown } }
    }

    @Test
    fun aPhotoWithNoFaceIsRefusedAndOneWithSeveralGoesOnWithTheChosenFace() {
        // Importing the bundled content puts quiz 1005 into LocalQuizContentBean's cache.
        QuizRepository.importQuizContentFromRaw()
        val content = LocalQuizContentBean.instance.cache.first { it.quiz?.quiz_id == "1005" }
        // A bare activity is enough as the launch host because only its started intent is used.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CartoonLauncher.tryStartCartoon(host, QuizInputFactory.createFromBean(QuizPageEntrance.FROM_CATEGORY, content), content)
        val cartoon = Robolectric.buildActivity(CartoonFaceCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The stand-in face model finds no face in this photo.
        pickPhoto(cartoon, 0xff00aa77.toInt())
        val capture = cartoon.supportFragmentManager.find<FaceCaptureImageFragment>()!!
        // The refusal is a PalmAlertDialog in the capture fragment's child manager, and waiting
        // for its view ensures it is built before its text is read.
        val dialog = waitFor { capture.childFragmentManager.findFragmentByTag("PalmAlertDialog")?.view }
        assertEquals(app.getString(R.string.baby_face_analyz_failed), dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        // The dialog is confirmed before the second pick.
        dialog.findViewById<View>(R.id.btn_positive).performClick()

        // It finds several faces in this one, and one face in the part clipped around the chosen face.
        pickPhoto(cartoon, 0xff2266cc.toInt(), band = 0xff1199ee.toInt())
        val faces = waitFor { cartoon.supportFragmentManager.find<MultipleFacesFragment>() }
        // The view model's state must be 4 while the face choice is shown.
        assertEquals(4, cartoon.cartoonViewModel.state)
        // The mask finds the face under a tap from the regions it drew.
        val decor = cartoon.window.decorView
        // Drawing the whole window into a throwaway bitmap runs the mask's draw pass, so its face
        // regions exist before the tap.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        val mask = faces.requireView().findViewById<View>(R.id.mask_view)
        val face = cartoon.cartoonViewModel.faceRects[0]
        // Face rects are in shown-bitmap pixels and scale maps them onto the mask: a 360-pixel
        // bitmap on a 720-pixel mask gives 2, so a center at x 180 is tapped at 360.
        val scale = mask.width / cartoon.cartoonViewModel.getBitmap4Show()!!.width.toFloat()
        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at the face center picks the face, and no UP event is sent.
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, face.exactCenterX() * scale, face.exactCenterY() * scale, 0))
        // The chosen face comes back through FaceCaptureImageFragment to be clipped.
        val clipHost = waitFor { cartoon.supportFragmentManager.find<FaceCaptureImageFragment>() }
        waitFor { clipHost.childFragmentManager.find<CommonClipFragment>() }.binding.btnOk.performClick()
        // The test passes once the result page is started.
        resultPage(cartoon)
    }
}
