/*
 * Fits the description TextView's maxLines to its laid-out height, running once per registration
 * just before drawing.
 */
package quizz.page

import android.annotation.SuppressLint
import android.view.ViewTreeObserver

class DescriptionLineLimiter(val holder: QuizzPageViewHolder) : ViewTreeObserver.OnPreDrawListener {

    @SuppressLint("SetTextI18n")
    override fun onPreDraw(): Boolean {
        holder.binding.tvDescription.viewTreeObserver.removeOnPreDrawListener(this)
        // 获取TextView的高度
        val windowHeight = holder.binding.tvDescription.height
        // 一行文字的高度
        val lineHeight = (holder.binding.tvDescription.paint.descent() - holder.binding.tvDescription.paint.ascent())
        if (lineHeight > 0) {
            // The count is truncated, so 200 px of height with 45 px lines gives 4.44 and
            // therefore 4 lines. A zero or negative line height leaves maxLines unchanged.
            holder.binding.tvDescription.maxLines = (windowHeight / lineHeight).toInt()
            holder.binding.tvDescription.requestLayout()
        }

        return true
    }

}
