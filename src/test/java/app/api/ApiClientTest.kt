/*
 * Runs ApiClient calls against a local server serving raw resource files and checks the parsed
 * beans for quiz list paging, quiz content and palm prediction. Each call delivers its result into
 * a LiveData, which await polls while draining the main looper.
 */
package app.api

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.server.StandInServer
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        com.tencent.mmkv.MMKV.initialize(ctx)
        app.datapersist.ActivityHolder.currentActivity = null
        ServerHosts.baseUrl = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
    }

    /**
     * Runs up to 200 rounds of 25 ms, about 5 s. Each round runs the queued main-looper tasks, so
     * values set from them become visible, and returns the first non-null value. If no value
     * arrives, it throws.
     */
    private fun <T> await(data: MutableLiveData<T>): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun fetchesQuizListPagesAndContent() {
        val page1 = MutableLiveData<QuizzesListBean>()
        ApiClient.instance.getQuizzes(ctx, "37", 1, 2, page1, false)
        val first = await(page1)
        assertEquals(listOf("1001", "1002"), first.quizzes.map { it.quiz_id })
        // Page 1 of size 2 returns the query for page 2; the last page returns an empty query, as
        // checked below.
        assertEquals("category_id=37&page=2", first.next_page_query_param)
        val page2 = MutableLiveData<QuizzesListBean>()
        ApiClient.instance.getQuizzes(ctx, "37", 2, 2, page2, false)
        val second = await(page2)
        assertEquals(2, second.quizzes.size)
        assertEquals("", second.next_page_query_param)

        val content = MutableLiveData<QuizContentBean>()
        ApiClient.instance.getQuizContent(ctx, "1001", content)
        assertEquals("1001", await(content).quiz.quiz_id)
    }

    @Test
    fun palmPredictRoundTrip() {
        val data = MutableLiveData<PalmPredictBean>()
        ApiClient.instance.predictPalm(ctx, listOf("1010101", "2020202"), data)
        // The codes must come back in the order they were requested.
        val codes = await(data).data!!.map { it.code }
        assertEquals(listOf("1010101", "2020202"), codes)
    }
}
