/*
 * Bridge view model for non-category entrances: restoreRevealState and startReveal do nothing, and
 * revealWithResult returns LiveData already holding 1, so an observer acts as soon as it
 * subscribes.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.quiz.result.reveal.QuizResultBaseHolder
import com.zalrelin.bottle.page.doquiz.QuizBridgeViewModel

class QuizDirectViewModel(application: Application):
    QuizBridgeViewModel(application) {
    override fun restoreRevealState(viewHolder: QuizResultBaseHolder) {

    }
    override fun startReveal(viewHolder: QuizResultBaseHolder) {

    }
  
    override fun revealWithResult(viewHolder: QuizResultBaseHolder): LiveData<Int> {
        val data = MutableLiveData<Int>()
        data.value = 1
        return data
    }
}
