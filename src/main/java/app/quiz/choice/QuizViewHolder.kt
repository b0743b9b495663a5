package app.quiz.choice

import android.view.View
import com.test.seekme.R

/**
 * Looks up the quiz content, progress and previous-question views once from the given root.
 */
class QuizViewHolder(rootView: View) {

  var contentView: View = rootView.findViewById(R.id.quiz_content)
  var progressView: View = rootView.findViewById(R.id.tv_quiz_progress)
  var previousView: View = rootView.findViewById(R.id.tv_previous_quiz)
}
