/*
 * Declares how a quiz result is loaded as observable data and how its picture is saved, along with
 * the listener types that report the save outcome.
 */
package app.quizresult.callback

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel

/**
 * Loads a quiz result and saves its picture; the callbacks report whether saving worked.
 */
interface ResultCallbacks {

    fun fetchResult(quizInput: QuizInput, contract: QuizSolveContract): LiveData<QuizResultDataModel>

    fun saveResultImage(activity: AppCompatActivity, quizBean: QuizContentBean, model: QuizResultDataModel, listener: SaveCallback)

    interface Callback

    interface SaveCallback {
        fun onSaveFinished(success: Boolean)
    }

    interface Callback2 : SaveCallback {
        fun onResult(success: Boolean)

        /**
         * Forwards the save outcome to onResult, so an implementer of Callback2 only has to write
         * onResult.
         */
        override fun onSaveFinished(success: Boolean) = onResult(success)
    }
}
