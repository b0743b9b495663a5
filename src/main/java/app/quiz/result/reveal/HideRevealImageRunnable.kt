/*
 * When run, hides the controller's reveal image but keeps its space in the layout.
 */
package app.quiz.result.reveal

import android.view.View

class HideRevealImageRunnable(private val holder: ResultAnimationController):Runnable {

    override fun run() {
        holder.revealImage.visibility = View.INVISIBLE
    }
}
