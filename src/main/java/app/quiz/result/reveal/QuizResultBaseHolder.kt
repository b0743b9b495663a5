/*
 * Finds the content frame, the reveal image and the animated background in a result layout, and
 * reports the reveal image's drawn size and screen position as a ViewLocation.
 */
package app.quiz.result.reveal

import android.view.View
import android.widget.FrameLayout
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.widget.QuizAnimateBackground
import com.zalrelin.bottle.widget.RevealView
import com.test.seekme.R

open class QuizResultBaseHolder(val rootView: View) {
    val content = rootView.findViewById<FrameLayout>(R.id.content)
    val dstImage: RevealView = rootView.findViewById(R.id.dst_image)
    val background = rootView.findViewById<QuizAnimateBackground>(R.id.animate_bg)
    var progress = 0f

    /**
     * The fields are repurposed: left holds the scaled width, top the scaled height and bottom the
     * screen Y, and right is not set here.
     */
    val location:ViewLocation
        get() {
            val location = ViewLocation()
            val mVLocationOnScreen = IntArray(2)
            dstImage.getLocationOnScreen(mVLocationOnScreen)
            location.left = (dstImage.width * dstImage.scaleX).toInt()
            location.top = (dstImage.height * dstImage.scaleY).toInt()
            location.bottom = mVLocationOnScreen[1]
            return location
        }
}
