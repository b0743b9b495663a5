/*
 * Maps every item to view type 1 and supplies a MediaFileHolder for it, so the list has a single
 * kind of cell.
 */
package app.album.adapter

import app.ui.adapter.BaseItemHolder
import app.ui.adapter.TypeDelegate

class AlbumTypeDelegate : TypeDelegate {
    override fun getItemViewType(data: Any?): Int {
        return 1
    }

    /**
     * Builds a fresh holder on each call; any type other than 1 throws IllegalArgumentException.
     */
    override fun getDelegate(type: Int): BaseItemHolder<*> {
        return when (type) {
            1 -> {
                MediaFileHolder()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
