/*
 * Keeps one item holder per rendered option on a quiz page, and switches an item's look between
 * selected and unselected.
 */
package app.quiz.choice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.quiz.navigation.QuizOption

class OptionViewHolder(val parent: View) {

  var options = mutableListOf<OptionItemHolder>()

  class OptionItemHolder(
      val data: QuizOption
  ) {

    // QuizPageView.showQuestion assigns these right after construction, and reading them any
    // earlier throws.
    lateinit var root: View
    lateinit var selectBg: View
    lateinit var tvOptionName: TextView
    lateinit var tvOptionDesc: TextView
    var ivOptionPicture: ImageView? = null

    // Selection marks the background and turns both texts opaque black; deselection restores grey.
    // toInt turns each Long literal into an ARGB colour int.
    fun setSelectedState(selected: Boolean) {
      selectBg.isSelected = selected
      if (selected) {
        val color = 0xFF000000
        tvOptionName.setTextColor(color.toInt())
        tvOptionDesc.setTextColor(color.toInt())
      } else {
        val color = 0xFF444444
        tvOptionName.setTextColor(color.toInt())
        tvOptionDesc.setTextColor(color.toInt())
      }
    }
  }
}
