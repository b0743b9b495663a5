/*
 * Holds the quiz-result screen state: a progress index, a selected quiz, and quiz content that is
 * fetched again each time the selection changes. Setting selectedQuiz drives quizContent through
 * switchMap, and ApiClient fills the LiveData that switchMap hands it. The class also records
 * finished quizzes in MMKV and prepares a cartoon workflow instance for observers.
 */
package com.zalrelin.bottle.page.quizresult.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiClient
import app.analysis.util.AppUtils
import event.QuizFinishEvent
import com.zalrelin.bottle.mvvm.bean.ProcessBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import com.tencent.mmkv.MMKV

class QuizResultViewModel(app: Application) : AndroidViewModel(app) {

    val progressIndex = MutableLiveData<Int>()
    val selectedQuiz = MutableLiveData<QuizzesListBean.QuizzesListContent?>()

    /**
     * Each change of selectedQuiz builds a fresh MutableLiveData, so a slow earlier request fills
     * a LiveData that switchMap no longer follows. A null quiz or a null quiz_id yields null
     * content at once, with no request.
     */
    val quizContent =  Transformations.switchMap(selectedQuiz) {
        val data = MutableLiveData<QuizContentBean>()
        val id = it?.quiz_id
        if (id == null) {
            data.value = null
            return@switchMap data
        } else {
            ApiClient.getInstance().getQuizContent(getApplication(), id, data)
            return@switchMap data
        }
    }

    fun saveQuizRecord(id: String) {
        val createProgram = "key_quiz_record_id$id"
        val kv = MMKV.defaultMMKV()
        // QuizFinishEvent is posted only when kv.decodeString gives null for this key. The id is then
        // encoded under the same key, so later calls with that id return here.
        if (kv.decodeString(createProgram) != null) {
            return
        } else {
            AppUtils.postEvent(QuizFinishEvent(id))
            MMKV.defaultMMKV().encode("key_quiz_record_id$id", id)
        }
    }

    /**
     * Fills the slot from createIntegrationSlot with the result, quizMode false and running true
     * before returning the instance, so observers see it already configured.
     */
    fun startCartoonWorkflow(cartoonResult: CartoonResult): LiveData<ProcessBean> {
        val integrationManager = CartoonWorkflowIntegration.createIntegrationSlot()
        integrationManager.instance.cartoonResult = cartoonResult
        integrationManager.instance.quizMode = false
        integrationManager.instance.running = true
        return integrationManager.instance
    }
}
