/*
 * Invoking it makes the analysis activity check whether its result is ready.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmAnalysisActivity

class RefreshAnalysisAction(val activity: PalmAnalysisActivity) : () -> Unit{
    override fun invoke() {
        activity.checkResultReady()
    }
}
