/*
 * Base for builders that create the view for one item type, with the shared SubModel available.
 */
package app.subscribe

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 订阅 ViewBuilder
 */
abstract class SubViewBuilder<T: SubPageItem>(val subModel: SubModel) {

    abstract fun createView(context: Context, parent: ViewGroup, item:T): View
}
