/*
 * Declares no members of its own; it only holds an analysis activity.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.widget.PalmAnalysisView

class PalmViewListener(var activity: PalmAnalysisActivity) :
    PalmAnalysisView.ScaledListener {

}
