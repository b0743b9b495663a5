/*
 * Bundles the launching activity with its source views for TransitionHelper.startWithOptions,
 * which fills attrs with their measurements. Instances come only from Factory.create.
 */
package app.transition

import android.app.Activity
import android.view.View
import com.zalrelin.bottle.helper.transition.ViewAttrs

class TransitionOptions private constructor(internal val activity: Activity, internal val views: Array<out View>) {

    internal var attrs: ArrayList<ViewAttrs>? = null

    companion object Factory {
        fun create(activity: Activity, vararg views: View): TransitionOptions {
            return TransitionOptions(activity, views)
        }
    }
}
