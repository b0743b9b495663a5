package palm.recognition

import android.app.Application
import android.graphics.Bitmap
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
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
        val points = FloatArray(46) { i -> if (i % 2 == 0) 20f + 7 * (i / 2) else 40f + 5 * (i / 2) }
        var codes: List<String> = emptyList()
        val done = CountDownLatch(1)
        PalmPointAnalyzer.startAnalysis(Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888), points,
            object : PalmPointAnalyzer.PalmAnalysisListener {
                override fun onPalmResult(
                    resultCodeList: List<String>, leftResultCodeList: List<String>, points: ArrayList<PalmPointsBean>,
                    channel1: MutableList<PalmPointsBean>, channel2: MutableList<PalmPointsBean>, channel3: MutableList<PalmPointsBean>,
                    channel4: MutableList<PalmPointsBean>, channel5: MutableList<PalmPointsBean>
                ) {
                    codes = resultCodeList
                    done.countDown()
                }
            })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertTrue(codes.any { it.startsWith("000") } && codes.any { it.startsWith("200") })
        assertTrue(codes.all { it.length == 4 })
    }
}
