/*
 * Sizes paperLayout's height to the bitmap's aspect ratio at the first pre-draw, when the width is
 * known, then unregisters itself.
 */
package app.quiz.result.reveal

import android.graphics.Bitmap
import android.view.ViewGroup
import android.view.ViewTreeObserver

class BitmapHeightPreDrawListener(val quizResultReveal: QuizResultReveal,private  val bitmap:Bitmap):ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        quizResultReveal.paperLayout.viewTreeObserver.removeOnPreDrawListener(this)
        val bWidth = quizResultReveal.paperLayout.width
        // Height follows width at the bitmap's ratio: a 400x200 bitmap in a 1000 px wide layout
        // gives 200/400*1000 = 500.
        val bHeight = (bitmap.height.toFloat() / bitmap.width * bWidth).toInt()
        val params = quizResultReveal.paperLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.height = bHeight
        quizResultReveal.paperLayout.requestLayout()
        // Returning false skips this frame so the next one draws with the new height.
        return false
    }
}
