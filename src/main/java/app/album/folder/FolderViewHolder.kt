/*
 * Binds one MediaFolder row, showing a rounded cover image, a file count string and the folder
 * path, and hands taps on the row to FolderClickListener. createView inflates the row through data
 * binding. It must run before onBind, because binding is lateinit. onClick on the check image only
 * advances the shared last-click time.
 */
package app.album.folder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.album.bean.MediaFolder
import app.analysis.util.AppUtils
import app.image.ImageLoader
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.ItemMediaFolderBinding
import com.test.seekme.R

class FolderViewHolder : BaseItemHolder<Any>(), View.OnClickListener {

    lateinit var binding: ItemMediaFolderBinding
    override fun onBind(data: Any?, position: Int) {
        data as MediaFolder?
        data?.cover?.let {
            ImageLoader.loadRoundedImage(it, binding.ivLeft, 6f)
        }
        // When data or its files list is null, the count argument becomes the text "null".
        binding.tvCount.text =
            AppUtils.getApplication(this).getString(R.string.how_match_open, "${data?.files?.size}")
        binding.tvTitle.text = data?.folderPath
        // A new listener is made on each bind, so the position it holds matches the row currently
        // bound.
        binding.itemLayout.setOnClickListener(FolderClickListener(this, position))
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.checkImage -> {
                // only refreshes the shared last click time
                val now = System.currentTimeMillis()
                val elapsed = now - Timing.lastClickTime
                if (!(0L < elapsed && elapsed < 500)) {
                    Timing.lastClickTime = now
                }
            }
        }
    }

    override fun createView(parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_media_folder,
            parent,
            false
        )
        mParent = binding.root
        return mParent
    }
}
