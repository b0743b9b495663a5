/*
 * Checks BlurBitmapTarget in both orders of arrival: either the view is handed over before the
 * source bitmap, or the blurred bitmap is ready before the view is shown. In each case the view
 * ends fully opaque, and the first test also checks that the shown bitmap is scaled down. Blurring
 * completes asynchronously, so the tests sleep and poll for up to ten seconds, idling the main
 * looper where the view is waited on.
 */
package app.image.blur

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlurBitmapTargetTest {

    @Test
    fun showsScaledBlurWhetherViewOrBitmapComesFirst() {
        val view = ImageView(RuntimeEnvironment.getApplication()).apply { alpha = 0f }
        val target = BlurBitmapTarget("quiz")
        target.showImage(view, 0, true)
        target.onResourceReady(Bitmap.createBitmap(1024, 600, Bitmap.Config.ARGB_8888), null)
        val end = System.currentTimeMillis() + 10000
        while (view.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = (view.drawable as BitmapDrawable).bitmap
        // The 1024 by 600 source is shown at 128 by 75, one eighth of each side.
        assertEquals(128, shown.width)
        assertEquals(75, shown.height)
        assertEquals(1f, view.alpha)
    }

    @Test
    fun aHiddenViewShownAfterTheBlurFadesIn() {
        val view = ImageView(RuntimeEnvironment.getApplication()).apply { alpha = 0f }
        val target = BlurBitmapTarget("quiz")
        target.onResourceReady(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888), null)
        val end = System.currentTimeMillis() + 10000
        while (target.blurredBitmap == null && System.currentTimeMillis() < end) Thread.sleep(20)
        target.showImage(view, 0, false)
        // Advancing the looper clock by 100 ms is enough for the fade-in to reach full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1f, view.alpha)
    }
}
