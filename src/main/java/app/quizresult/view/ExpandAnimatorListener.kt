/*
 * When the expand animation ends, shows the accuracy view again. It also shows the picture
 * container if a picture URL exists and the cartoon container if a cartoon result exists.
 */
package app.quizresult.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.analysis.util.setVisible

class ExpandAnimatorListener(
    private val owner: QuizResultItemHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        owner.mTvAccuracy.setVisibility(View.VISIBLE)
        if (!owner.pictureUrl.isNullOrEmpty()) {
            owner.imageViewManager.picture.container.setVisible()
        }
        if (owner.cartoonResult != null) {
            owner.imageViewManager.cartoon.container.setVisible()
        }
    }
}
