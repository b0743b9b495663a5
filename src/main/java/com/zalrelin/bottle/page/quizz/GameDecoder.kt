/*
 * Gates brain-game quizzes by lock state and stamps the first list show time. registerIfUnlocked
 * adds this observer only for brain categories, and its onCreate then runs on ON_CREATE.
 * handleLockedQuiz returns true only when it took the click by showing the unlock toast; other
 * quizzes fall through with false.
 */
package com.zalrelin.bottle.page.quizz

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analysis.util.BrainGameRepository
import quiz.message.MessageQuizStartClick
import app.util.ToastHelper
import com.test.seekme.R
import java.util.Date

class GameDecoder() : LifecycleObserver {

    init {
        {}
    }

    fun handleLockedQuiz(event: MessageQuizStartClick): Boolean {
        val quizId = event.data?.quiz_id ?: return false
        if (!BrainGameRepository.isBrainGameQuiz(quizId)) return false
        if (BrainGameRepository.isLevelLocked(quizId)) {
            ToastHelper.show(R.string.unlock_toast)
            return true
        }
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A value of 0L means the time was never set, so only the first ON_CREATE stores a
        // timestamp and later ones keep it.
        if (BrainGameRepository.getListShowTime() == 0L) {
            BrainGameRepository.setListShowTime(Date().time)
        }
    }

    fun registerIfUnlocked(lifecycle: Lifecycle, categoryId: String) {
        if (BrainGameRepository.isBrainCategory(categoryId)) {
            lifecycle.addObserver(this)
        }
    }
}
