/*
 * Fades the fragment's quiz content and progress views to full opacity over 200 milliseconds.
 */
package app.quiz.choice

import com.zalrelin.bottle.page.doquiz.choice.QuizFragment

class ChoiceAnimRunnable(private val fragment: QuizFragment) : Runnable {
  override fun run() {
    fragment.choiceViewHolder.contentView.animate().alpha(1f).setDuration(200).start()
    fragment.choiceViewHolder.progressView.animate().alpha(1f).setDuration(200).start()
  }
}
