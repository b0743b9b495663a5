/*
 * Holds one media folder: its path, id, cover image string, selected flag and the files in it,
 * starting with an empty list.
 */
package app.album.bean

import com.zalrelin.bottle.page.album.bean.MediaSelectorFile

class MediaFolder {
    var folderPath: String? = null
    var folderId: String? = null
    var files: MutableList<MediaSelectorFile> = ArrayList()
    var isSelected = false
    var cover: String? = null
    /**
     * Two folders are equal only when they share the same non-null folderId; when this folderId is
     * null, every comparison returns false, itself included.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && folderId != null) {
            if (other is MediaFolder) {
                folderId == other.folderId
            } else super.equals(other)
        } else false
    }
}
