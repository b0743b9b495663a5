/*
 * Carries one media cell's binding, file, selected flag and position; MediaFileClickListener
 * builds one per tap and posts it through AppUtils.postEvent.
 */
package app.album

import com.zalrelin.bottle.databinding.ItemMediaFileViewBinding
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile

data class MediaSelectorClick(
    val binding: ItemMediaFileViewBinding,
    val data: MediaSelectorFile,
    val isChecked: Boolean,
    val position: Int
)
