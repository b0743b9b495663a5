/*
 * Debounces taps on a folder row against a shared last-click time, then posts a
 * FolderSelectorClick event carrying the holder's binding, its MediaFolder, that folder's
 * isSelected flag and the row position.
 */
package app.album.folder

import android.view.View
import app.album.FolderSelectorClick
import app.album.bean.MediaFolder
import app.analysis.util.AppUtils
import app.util.Timing

class FolderClickListener(private val folderHolder: FolderViewHolder, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // ignore a click that follows the last one within 500 ms
        val now = System.currentTimeMillis()
        val elapsed = now - Timing.lastClickTime
        // A zero or negative elapsed time does not count as a repeat, so that click goes through.
        if (0L < elapsed && elapsed < 500) return
        Timing.lastClickTime = now

        AppUtils.postEvent(
            FolderSelectorClick(
                folderHolder.binding,
                folderHolder.mData as MediaFolder,
                (folderHolder.mData as MediaFolder).isSelected,
                position
            )
        )
    }
}
