/*
 * Points the base manager at the extra image view and its loading stub.
 */
package app.quiz.image

import android.view.View
import com.test.seekme.R

class ExtraImageViewManager(rootView: View) : AbsQuizImageViewManager(rootView) {
    override val quizImageId: Int = R.id.iv_extra_image

    override val loadingId: Int = R.id.vs_extra_image_load
}
