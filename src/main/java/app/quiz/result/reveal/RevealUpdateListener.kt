/*
 * Passes each frame's animated value to the holder's destination image as its tint progress, so
 * the animator must produce Float values.
 */
package app.quiz.result.reveal

import android.animation.ValueAnimator

class RevealUpdateListener(private  val holder:QuizResultBaseHolder):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedValue as Float
        holder.dstImage.updateTintProgress(progress)
    }
}
