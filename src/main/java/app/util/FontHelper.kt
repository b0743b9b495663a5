/*
 * Sets a TextView's typeface from a font file in the app's assets, with one default path; each
 * call loads the font again.
 */
package app.util

import android.graphics.Typeface
import android.widget.TextView
import app.analysis.util.AppUtils

class FontHelper {
    companion object {
        fun setDefaultFont(view: TextView) {
            setFont(view, "fonts/Kefa.ttc")
        }

        fun setFont(view: TextView, typePath: String) {
            view.typeface = Typeface.createFromAsset(
                AppUtils.getApp().assets,
                typePath)
        }
    }
}
