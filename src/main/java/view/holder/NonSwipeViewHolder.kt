/*
 * A QuizResultReveal holder whose isPremiumAllowed always returns false.
 */
package view.holder

import android.view.View
import app.quiz.result.reveal.QuizResultReveal

class NonSwipeViewHolder(view: View) : QuizResultReveal(view) {
    override fun isPremiumAllowed(): Boolean = false
}
