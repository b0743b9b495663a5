/*
 * Renders each new question emitted to the fragment: it stores the question, draws it in the page
 * view, sets the progress text and shows the previous button everywhere except on the first
 * question. On the first emission after isFirstLoad is set, it also reports one content-show event
 * and clears the flag, so later questions report nothing.
 */
package app.quiz.choice

import android.view.View
import androidx.lifecycle.Observer
import app.quiz.StatTracker
import app.quiz.navigation.QuizQuestion
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance

class QuestionObserver(private val choiceFragment: QuizFragment) : Observer<Any> {

  override fun onChanged(it: Any?) {
    // A null emission does nothing, and any value that is not a QuizQuestion makes this cast
    // throw.
    val newQuestion: QuizQuestion? = it as QuizQuestion?
    if (newQuestion != null) {
      choiceFragment.quizDataHolder = newQuestion
      val index: Int = choiceFragment.quizPageViewModel.indexOf2(newQuestion)
      val count: Int = choiceFragment.quizPageViewModel.getQuestionCount()
      choiceFragment.quizPageViewHolder.showQuestion(newQuestion)
      // The position shown is one-based, so an index of 2 in a ten-question quiz displays 3/10.
      choiceFragment.quizPageViewHolder.updateProgress(index + 1, count)
      val pageViewHolder: QuizPageView = choiceFragment.quizPageViewHolder
      val first: Boolean = choiceFragment.quizPageViewModel.isFirstQuestion(newQuestion)

      if (!first) {
        pageViewHolder.previousButton.visibility = View.VISIBLE
      } else {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between questions.
        pageViewHolder.previousButton.visibility = View.INVISIBLE
      }

      if (choiceFragment.isFirstLoad) {
        choiceFragment.isFirstLoad = false
        StatTracker.createPrefixC().apply {
          withEvent("test_content_show")
          entryName = choiceFragment.quizDataHolder?.quiz?.quizContent?.quiz?.category_id
          tabName = choiceFragment.quizPageViewModel.quizDataModel?.quizId
          // The when is exhaustive over the enum, so adding an entrance forces a new code here.
          locationName =
              when (choiceFragment.quizPageEntrance) {
                QuizPageEntrance.FROM_CATEGORY -> "1"
                QuizPageEntrance.FROM_RANDOM -> "2"
                QuizPageEntrance.FROM_HOME_HOT -> "3"
                QuizPageEntrance.FROM_RESULT -> "4"
                QuizPageEntrance.FROM_GALLERY -> "5"
                QuizPageEntrance.FROM_CARTOON -> "6"
              }
          report(false)
        }
      }

    }
  }
}
