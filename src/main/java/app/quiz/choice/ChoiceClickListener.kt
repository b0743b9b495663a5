/*
 * Sends every click on the attached view to the fragment's onBackPressed.
 */
package app.quiz.choice

import android.view.View
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment

class ChoiceClickListener(private val fragment: QuizFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.onBackPressed()
  }
}
