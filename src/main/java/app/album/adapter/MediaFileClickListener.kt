/*
 * Turns a tap on a media cell into a MediaSelectorClick event, holding the holder's binding, the
 * file in its mData, that file's selected flag and the bound position. Taps that come within 500
 * ms of the last recorded click are dropped.
 */
package app.album.adapter

import android.view.View
import app.album.MediaSelectorClick
import app.analysis.util.AppUtils
import app.util.Timing
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile

class MediaFileClickListener(private val owner: MediaFileHolder, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // 500 毫秒内的重复点击直接忽略
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - Timing.lastClickTime
        // Timing.lastClickTime is shared with MediaFileHolder.onClick; e.g. a tap 300 ms after the
        // last one returns here, while an interval of 0 or less passes.
        if (0L < interval && interval < 500) {
            return
        }
        Timing.lastClickTime = currentTimeMillis
        val binding = owner.mBinding
        // A null mData or one of another type throws here, since the cast is to a non-null type.
        val file = owner.mData as MediaSelectorFile
        // Sends the selected state as it was before this tap; nothing here changes it.
        val isSelected = file.selected
        AppUtils.postEvent(MediaSelectorClick(binding, file, isSelected, position))
    }
}
