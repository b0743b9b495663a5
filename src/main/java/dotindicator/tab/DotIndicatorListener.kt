/*
 * Indicator adapter that keeps an optional selection listener for other classes to read.
 */
package dotindicator.tab

import android.content.Context
import com.zalrelin.bottle.widget.DotIndicator

class DotIndicatorListener(private val context: Context) : DotIndicator.IndicatorAdapter() {

    interface SelectionListener {}

    var listener: SelectionListener? = null
}
