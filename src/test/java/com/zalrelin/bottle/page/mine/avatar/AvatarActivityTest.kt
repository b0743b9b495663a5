/*
 * Runs the avatar path in a 360 by 720 dp window. Clicking the profile image in MyProfileActivity
 * asks AvatarActivity for a result, and the camera fragment's gallery button there asks for a
 * photo in turn. The test answers that request with a JPEG it writes to the cache and waits for
 * the clip fragment to resume before confirming it. AvatarActivity's result code 10004 and saved
 * file path are then passed back to the profile, which must show a new BitmapDrawable.
 */
package com.zalrelin.bottle.page.mine.avatar

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import com.tencent.mmkv.MMKV
import com.zalrelin.bottle.page.mine.MyProfileActivity
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h720dp")
class AvatarActivityTest {

    /**
     * Tries up to 200 times, each time running the main looper, returning the first non-null value
     * and otherwise sleeping 25 ms, which allows about 5 s of wall time. If no value appears it
     * throws an AssertionError.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pickedPhotoIsClippedAndShownOnTheProfile() {
        // The test runs on a plain Application, so MMKV is initialized here before the profile
        // activity is built.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        // Kept so that the final drawable can be told apart from the initial one by identity.
        val placeholder = profile.binding.ivProfile.drawable
        profile.binding.ivProfile.performClick()
        val request = shadowOf(profile).nextStartedActivityForResult.intent
        val avatar = Robolectric.buildActivity(AvatarActivity::class.java, request).setup().get()
        val camera = avatar.supportFragmentManager.fragments.first { it is CommonCameraFragment } as CommonCameraFragment
        camera.binding.ivGallery.performClick()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // A 300 by 400 bitmap, compressed as JPEG at quality 90, is written to the file that the
        // picker result points at.
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picked = MediaSelectorFile().apply { uri = photo.path }
        // The result answers the gallery request with result code 157 and key_photo_data holding
        // an array of one MediaSelectorFile.
        shadowOf(avatar).receiveResult(shadowOf(avatar).nextStartedActivityForResult.intent, 157,
            Intent().putExtra("key_photo_data", arrayOf(picked)))
        val clip = waitFor { avatar.supportFragmentManager.fragments.firstOrNull { it is CommonClipFragment && it.isResumed } as CommonClipFragment? }
        clip.binding.btnOk.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { avatar.isFinishing.takeIf { it } }
        assertEquals(10004, shadowOf(avatar).resultCode)
        assertTrue(File(shadowOf(avatar).resultIntent.getStringExtra("avatar_path")!!).length() > 0)
        // The avatar's result intent is passed to the profile under the original request intent.
        shadowOf(profile).receiveResult(request, 10004, shadowOf(avatar).resultIntent)
        waitFor { (profile.binding.ivProfile.drawable as? BitmapDrawable)?.takeIf { it !== placeholder } }
    }
}
