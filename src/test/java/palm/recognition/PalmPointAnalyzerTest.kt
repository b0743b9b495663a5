/*
 * Runs the palm point analyzer on a blank 192×192 bitmap with evenly spaced landmark points and
 * waits on a latch for its listener. It checks the six leading codes of the result list. It also
 * checks that the hand list draws its first entries from the result list and ends with the same
 * code.
 */
package palm.recognition

import android.app.Application
import android.graphics.Bitmap
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PalmPointAnalyzerTest {

    @Test
    fun turnsPalmLinesIntoCodes() {
        // The 46 floats are 23 (x, y) pairs: point k is at (20 + 7k, 40 + 5k), so point 0 is (20,
        // 40) and point 22 is (174, 150), inside the bitmap.
        val points = FloatArray(46) { i -> if (i % 2 == 0) 20f + 7 * (i / 2) else 40f + 5 * (i / 2) }
        var codes: List<String> = emptyList()
        var handCodes: List<String> = emptyList()
        val done = CountDownLatch(1)
        PalmPointAnalyzer.startAnalysis(Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888), points,
            object : PalmPointAnalyzer.PalmAnalysisListener {
                override fun onPalmResult(
                    resultCodeList: List<String>, leftResultCodeList: List<String>, points: ArrayList<PalmPointsBean>,
                    channel1: MutableList<PalmPointsBean>, channel2: MutableList<PalmPointsBean>, channel3: MutableList<PalmPointsBean>,
                    channel4: MutableList<PalmPointsBean>, channel5: MutableList<PalmPointsBean>
                ) {
                    codes = resultCodeList
                    handCodes = leftResultCodeList
                    done.countDown()
                }
            })
        // await returns false on a timeout, failing here instead of comparing lists the listener
        // never set.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        // Evenly spaced landmarks: both hand ratios equal (1010), every finger short (1102..1402), a
        // narrow palm (2003); the mask's line codes follow (020, 010, 000, ...), the fifth channel's last.
        assertEquals(listOf("1010", "1102", "1202", "1302", "1402", "2003"), codes.take(6))
        // Entries two and three are checked against the result list's positions 8 and 6 rather
        // than against fixed strings.
        assertEquals(listOf("1202", codes[8], codes[6], "1102"), handCodes.take(4))
        assertEquals(codes.last(), handCodes.last())
    }
}
