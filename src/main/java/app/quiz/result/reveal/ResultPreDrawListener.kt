/*
 * Once dstView is laid out, moves and scales the controller's reveal image from its recorded
 * position onto dstView. It fades in the background, the result layout and the back view after the
 * same delay. holder.location must be set before this runs.
 */
package app.quiz.result.reveal

import android.view.View
import android.view.ViewTreeObserver
import app.anim.EaseInterpolator

class ResultPreDrawListener(
    private val holder: ResultAnimationController,
    private val dstView: View,
    private val startDelay: Int
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        dstView.viewTreeObserver.removeOnPreDrawListener(this)
        val locationV = IntArray(2)
        dstView.getLocationOnScreen(locationV)
        val targetY = locationV[1]
        // The location holds the drawn height in top and the screen Y in bottom.
        val curImageY = holder.location!!.bottom
        val curImageH = holder.location!!.top
        val orgImageH = dstView.height.toFloat()
        // Example: dstView 600 px tall, image drawn 300 px tall, scale 2.
        val scale = orgImageH / curImageH
        val Y = targetY - curImageY
        // Scaling about the default centre pivot moves the top edge up by half the height gain.
        // With a target Y of 800, a current Y of 200 and heights of 600 and 300, this gives 600 +
        // 150 = 750.
        val transY = Y + (orgImageH - curImageH) / 2
        holder.revealImage.animate()
            .translationY(transY.toFloat()).scaleX(scale)
            .scaleY(scale)
            .setDuration(500)
            .setInterpolator(EaseInterpolator())
            .setStartDelay(startDelay.toLong())
            .start()
        holder.backgroundView.animate().alpha(1f)
            .setStartDelay(startDelay.toLong())
            .setDuration(400)
            .start()
        holder.resultLayout.animate().alpha(1f)
            .setStartDelay(startDelay.toLong())
            .setDuration(400)
            .start()
        holder.backView.animate().alpha(1f)
            .setStartDelay(startDelay.toLong())
            .setDuration(400)
            .start()
        // Returns true, so the current frame still draws.
        return true
    }

}
