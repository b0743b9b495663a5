/*
 * When run, opens the cartoon face flow for one option through QuizFragment's static
 * openCartoonFaceFor.
 */
package app.quiz.choice

import app.quiz.navigation.QuizOption
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment

class OptionSelectRunnable(
    private val fragment: QuizFragment,
    private val option: QuizOption,
    delay: Long
) : Runnable {
  override fun run() {
    QuizFragment.openCartoonFaceFor(fragment, option)
  }
}
