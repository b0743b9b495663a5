package app.palm.listener

import app.analysis.util.logDebug
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.widget.MovingPathView

class PathAnimationListener(val activity: PalmAnalysisActivity) :
    MovingPathView.MovingPathAnalysisListener {
    /**
     * Marks the tag finished in the fragment's progress first, then checks whether the result
     * is ready.
     */
    fun onPathTagEnd(finishTagIndex: Int) {
        logDebug("currentTagIndex", "finish===${finishTagIndex}")
        activity!!.mAnalysisFragment.updateProgress(finishTagIndex)
        activity!!.checkResultReady()
    }

    /**
     * Start only logs the index.
     */
    fun onPathTagStart(startTagIndex: Int) {
        logDebug("currentTagIndex", "start===${startTagIndex}")
    }
}
