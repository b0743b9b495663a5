/*
 * Checks that a quiz repository imports bundled category, quiz-list and quiz-content data into the
 * database and reads back the same data once in-memory caches are cleared. It also checks that
 * extracting the default category leaves the other categories intact. The first test needs MMKV
 * initialized and the tables cleared before any import runs.
 */
package app.avatar

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizRepositoryTest {

    @Test
    fun importsBundledDataIntoRoomAndReadsItBack() {
        // MMKV is set up before any repository call, and the tables are emptied so leftover rows
        // cannot satisfy the assertions.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SeekMeDatabase.instance.clearAllTables()
        QuizRepository.importCategoriesFromRaw()
        QuizRepository.importQuizListFromRaw()
        QuizRepository.importQuizContentFromRaw()

        QuizRepository.publishCategories(QuizRepository.loadCachedCategories(), MutableLiveData())
        // Clearing the category cache after publishing means the ids asserted below come from what
        // was written, not what was just held.
        QuizCategoryBean.instance.saveCache(null)
        val categories = QuizRepository.getCategories().data!!.map { it.category_id }
        assertTrue(categories.containsAll(listOf("37", "38")))

        val page = QuizRepository.findQuizzesByCategory("37")
        QuizRepository.publishQuizzesList("37", 1, page, MutableLiveData())
        // Page 1 at offset 0 must return the same quiz ids, in the same order, as the page that
        // was published.
        QuizzesListBean.instance.cacheData.clear()
        val read = QuizRepository.loadQuizzesList("37", 1, 0)
        assertEquals(page.quizzes!!.map { it.quiz_id }, read.quizzes!!.map { it.quiz_id })

        val content = QuizRepository.loadQuizContent("1001")
            ?: com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean.instance.cache.first { it.quiz?.quiz_id == "1001" }
        QuizRepository.publishQuizContent(content, MutableLiveData())
        val stored = SeekMeDatabase.instance.quizDao.findByQuizId("1001")!!
        // Both nested levels, questions and their options, must survive storage for quiz 1001.
        assertTrue(stored.quiz!!.questions!!.isNotEmpty())
        assertTrue(stored.quiz!!.questions!![0].options!!.isNotEmpty())
    }

    @Test
    fun aCategoryListWithoutTheDefaultKeepsEveryCategoryAndAnEmptyOneStaysEmpty() {
        val others = QuizCategoryBean().apply {
            data = listOf("38", "39").map { id -> QuizCategoryBean.CategoryInfo().apply { category_id = id } }
        }
        // With no default category present, ids 38 and 39 come back unchanged. An empty bean
        // yields an empty list rather than null, otherwise data!! would throw.
        assertEquals(listOf("38", "39"), QuizRepository.extractDefaultCategory(others).data!!.map { it.category_id })
        assertTrue(QuizRepository.extractDefaultCategory(QuizCategoryBean()).data!!.isEmpty())
    }
}
