/*
 * Draws one media file as a square grid cell. createView inflates the item layout and keeps its
 * binding and root; onBind then sizes the cell, loads the file's image and check mark, and
 * attaches a MediaFileClickListener for the position. createView must run before onBind or
 * onClick, since both read the lateinit binding. Image taps go through that listener, which posts
 * an event; onClick here only moves the shared Timing.lastClickTime for check mark taps.
 */
package app.album.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.image.ImageLoader
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.ItemMediaFileViewBinding
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.test.seekme.R

class MediaFileHolder : BaseItemHolder<Any?>(), View.OnClickListener {
    /**
     * Set in createView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ItemMediaFileViewBinding

    /**
     * Image and check mark are set only when the file has a uri and cleared otherwise; the click listener is set
     * regardless.
     */
    override fun onBind(data: Any?, position: Int) {
        val binding = mBinding
        // A null file takes the else branch below and blanks the cell; a value of another type
        // throws ClassCastException.
        val file = data as MediaSelectorFile?
        HELPER.applyLayout(binding.rlRoot)
        // Assigning the params back makes the view lay out again with the new size.
        binding.ivData.layoutParams = binding.ivData.layoutParams.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val uri = file?.uri
        if (uri != null) {
            ImageLoader.loadImage(uri, binding.ivData)
            // Resource id 0 leaves the check mark empty, so an unselected file shows no mark from
            // an earlier bind.
            binding.checkImage.setImageResource(
                if (file.selected) {
                    R.drawable.selected
                } else {
                    0
                }
            )
        } else {
            // Clearing both views keeps a cell without a uri from showing another file's picture
            // or mark.
            binding.ivData.setImageDrawable(null)
            binding.checkImage.setImageResource(0)
        }

        // A new listener is made on each bind to carry this call's position; when tapped it reads
        // the holder's mData, not the file passed here.
        binding.ivData.setOnClickListener(MediaFileClickListener(this, position))
    }

    override fun onClick(v: View) {
        if (v == mBinding.checkImage) {
            // 500 毫秒内的重复点击不更新点击时间
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - Timing.lastClickTime
            // Like MediaFileClickListener, a tap within 500 ms keeps the stored time: 200 ms later
            // it stays, 800 ms later it moves forward.
            if (!(0L < interval && interval < 500)) {
                Timing.lastClickTime = currentTimeMillis
            }
        }
    }

    override fun createView(group: ViewGroup?): View {
        // The root is inflated without attaching to group; it also becomes mParent, which
        // createView returns.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(group?.context),
            R.layout.item_media_file_view,
            group,
            false
        )
        mParent = mBinding.root
        return mParent
    }

    companion object HELPER {
        /**
         * Makes the cell a square a quarter of the screen width, so four span the width; e.g.
         * widthPixels 1080 gives 270 by 270.
         */
        fun applyLayout(group: ViewGroup) {
            val lp = group.layoutParams
            lp.width = group.context.resources.displayMetrics.widthPixels / 4
            lp.height = group.context.resources.displayMetrics.widthPixels / 4
            group.layoutParams = lp
            // 1.5 dp in pixels, rounded by adding 0.5 before truncating; e.g. density 3.0 gives
            // 4.5 + 0.5 = 5 px on each side.
            val leftRightPadding = (group.context.resources.displayMetrics.density * 1.5f + 0.5f).toInt()
            val topBottomPadding = (group.context.resources.displayMetrics.density * 1.5f + 0.5f).toInt()
            group.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding)
        }
    }
}
