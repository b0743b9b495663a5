/*
 * Sets the reveal's resultLiveData value to Int.MAX_VALUE whenever the view is clicked.
 */
package app.quiz.result.reveal

import android.view.View

class RetryClickListener(private val quizResultReveal:QuizResultReveal):View.OnClickListener {
    override fun onClick(v: View?) {
        quizResultReveal.resultLiveData.value = Int.MAX_VALUE
    }
}
