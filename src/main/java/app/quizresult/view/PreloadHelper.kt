/*
 * Holds a root view and possibly an early-fetched data model. rootView must be set before prepare
 * is called, or the !! throws.
 */
package app.quizresult.view

import android.view.View
import app.analysis.util.logDebugWithFlag
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel

class PreloadHelper {

    var rootView: View? = null
    var dataModel: QuizResultDataModel? = null
    var preloaded = false

    fun prepare() {
        QuizResultItemHolder(rootView!!)
        if (dataModel != null) {
            logDebugWithFlag(this, "QuizPreload", "预设置View属性, 此前已经拿到数据")
        }
    }
}
