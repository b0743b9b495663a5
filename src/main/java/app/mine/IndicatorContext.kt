/*
 * Holds a Context and extends DotIndicator2's IndicatorAdapter without adding any behaviour.
 */
package app.mine

import android.content.Context
import com.zalrelin.bottle.widget.DotIndicator2

class IndicatorContext(val context: Context) : DotIndicator2.IndicatorAdapter()
