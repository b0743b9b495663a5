/*
 * Gives the adapter a single row type: every item maps to view type 1, which builds a
 * FolderViewHolder, and any other type throws IllegalArgumentException.
 */
package app.album.folder

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class FolderDelegateFactory : TypeDelegate {
    override fun getItemViewType(item: Any?): Int {
        return 1
    }

    override fun getDelegate(viewType: Int): BaseItemHolder<*> {
        return when (viewType) {
            1 -> FolderViewHolder()
            else -> throw java.lang.IllegalArgumentException()
        }
    }
}
