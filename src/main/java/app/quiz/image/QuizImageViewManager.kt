/*
 * Points the base manager at the main quiz image view and its loading stub.
 */
package app.quiz.image

import android.view.View
import com.test.seekme.R

class QuizImageViewManager(rootView: View) : AbsQuizImageViewManager(rootView) {
    override val quizImageId: Int = R.id.iv_quiz_image

    override val loadingId: Int = R.id.vs_quiz_image_load
}
