/*
 * Exposes quiz lists, categories, quiz content, palm predictions and a completed-quiz count
 * through lazily created live data holders, and starts the loads that fill them. Most loads pass
 * the relevant holder to an ApiClient call. Brain game lists and contents are built by
 * BrainGameRepository and posted directly. Observers get a holder from its getter, and loads write
 * to that same instance kept by this view model.
 */
package com.zalrelin.bottle.mvvm.model

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.avatar.QuizRepository
import app.analysis.util.BrainGameRepository
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.livedata.CommonLiveData

class RequestViewModel: ViewModel() {

    /**
     * Two separate quiz-list holders keep a category load and later paged loads from feeding the
     * same observers.
     */
    private var categoryQuizzesLiveData: CommonLiveData<QuizzesListBean>? = null
    private var quizzesLiveData: CommonLiveData<QuizzesListBean>? = null
    private var categoryLiveData: CommonLiveData<QuizCategoryBean>? = null
    private var contentLiveData: CommonLiveData<QuizContentBean>? = null
    private var palmPredictLiveData: CommonLiveData<PalmPredictBean>? = null
    private var intArrayLiveData: CommonLiveData<Array<Int>>? = null

    /**
     * Each getter creates its holder on first call and returns that same instance afterwards.
     */
    fun getPalmPredictLiveData(): CommonLiveData<PalmPredictBean> {
        if (palmPredictLiveData == null) {
            palmPredictLiveData = CommonLiveData()
        }
        return palmPredictLiveData as CommonLiveData<PalmPredictBean>
    }

    fun getCategoryLiveData(): CommonLiveData<QuizCategoryBean> {
        if (categoryLiveData == null) {
            categoryLiveData = CommonLiveData()
        }
        return categoryLiveData as CommonLiveData<QuizCategoryBean>
    }

    fun getContentLiveData(): CommonLiveData<QuizContentBean> {
        if (contentLiveData == null) {
            contentLiveData = CommonLiveData()
        }
        return contentLiveData as CommonLiveData<QuizContentBean>
    }

    fun getCategoryQuizzesLiveData(): CommonLiveData<QuizzesListBean> {
        if (categoryQuizzesLiveData == null) {
            categoryQuizzesLiveData = CommonLiveData()
        }
        return categoryQuizzesLiveData as CommonLiveData<QuizzesListBean>
    }

    fun getQuizzesLiveData(): CommonLiveData<QuizzesListBean> {
        if (quizzesLiveData == null) {
            quizzesLiveData = CommonLiveData()
        }
        return quizzesLiveData as CommonLiveData<QuizzesListBean>
    }

    fun getIntArrayLiveData(): CommonLiveData<Array<Int>> {
        if (intArrayLiveData == null) {
            intArrayLiveData = CommonLiveData()
        }
        return intArrayLiveData as CommonLiveData<Array<Int>>
    }

    fun loadIntArray(
        data: CommonLiveData<Array<Int>> = getIntArrayLiveData()
    ) {
        data.postValue(QuizRepository.countCompletedQuizzes())
    }

    fun loadCategoryQuizzes(
        context: Context,
        categoryId: String,
        page: Int = 1,
        pageSize:Int = 10,
        isNeedDate: Boolean = false,
        data: CommonLiveData<QuizzesListBean> = getCategoryQuizzesLiveData()
    ) {
        // The "brain" category is built locally instead of being requested
        if (categoryId == "brain") {
            data.postValue(BrainGameRepository.createQuizzesList())
        } else {
            // Other categories pass page, pageSize, isNeedDate and the target holder to ApiClient.
            // The brain branch above ignores paging and posts the whole local list.
            ApiClient.getInstance().getQuizzes(context, categoryId, page, pageSize, data, isNeedDate)
        }
    }

    fun loadCategories(context: Context) {
        ApiClient.getInstance().getQuizCategories(context, getCategoryLiveData())
    }

    fun loadQuizContent(context: Context, quizId: String) {
        // Quiz ids recognised by BrainGameRepository get their content built locally, and all
        // others are requested through ApiClient. Both paths target the same content holder.
        if (BrainGameRepository.isBrainGameQuiz(quizId)) {
            getContentLiveData().postValue(BrainGameRepository.buildQuizContent(quizId))
        } else {
            ApiClient.getInstance().getQuizContent(context, quizId, getContentLiveData())
        }
    }

    fun loadPalmPredict(context: Context, typeContent: List<String>) {
        ApiClient.getInstance().predictPalm(context, typeContent, getPalmPredictLiveData())
    }

    fun loadCategoryQuizzesPage(context: Context, categoryId: String, page: Int, pageSize:Int) {
        // Paged loads always set isNeedDate to true and target the quizzes holder rather than the
        // category quizzes holder, so first-page and later-page results can be observed
        // separately.
        loadCategoryQuizzes(context, categoryId, page, pageSize, true, getQuizzesLiveData())
    }
}
