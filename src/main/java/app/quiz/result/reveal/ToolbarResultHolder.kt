/*
 * Adds the toolbar's icons, title and blur image to the base holder's views, all found by ID in
 * the same root view. Because the fields are declared non-null, construction throws if the layout
 * lacks any of them.
 */
package app.quiz.result.reveal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.test.seekme.R

class ToolbarResultHolder(rootView: View) : QuizResultBaseHolder(rootView) {
    val backIcon:View = rootView.findViewById(R.id.iv_back)
    val vipIcon:ImageView = rootView.findViewById(R.id.iv_vip)
    val titleText:TextView = rootView.findViewById(R.id.toolbar_title)
    val blurView:ImageView = rootView.findViewById(R.id.iv_blur_view)
}
