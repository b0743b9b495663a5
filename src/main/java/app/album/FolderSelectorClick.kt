/*
 * Bundles a folder cell's binding, its MediaFolder, the checked flag and the position into one
 * value.
 */
package app.album

import app.album.bean.MediaFolder
import com.zalrelin.bottle.databinding.ItemMediaFolderBinding

data class FolderSelectorClick(
    val binding: ItemMediaFolderBinding,
    val data: MediaFolder,
    val isChecked: Boolean,
    val position: Int
)
