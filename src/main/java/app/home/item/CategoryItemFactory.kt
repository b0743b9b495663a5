/*
 * Supplies one view type, 1, for every item, and a new CategoryItemHolder for whatever type is
 * requested.
 */
package app.home.item

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class CategoryItemFactory : TypeDelegate {
    override fun getItemViewType(item: Any?): Int = viewType

    override fun getDelegate(type: Int): BaseItemHolder<*> {
        return CategoryItemHolder()
    }

    val viewType = 1
}
