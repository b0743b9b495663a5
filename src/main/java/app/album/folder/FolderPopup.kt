/*
 * Builds a full-screen PopupWindow that lists media folders in a vertical RecyclerView, with rows
 * built by FolderDelegateFactory. The constructor does all the setup: it applies the dim
 * background, inflates the layout and gives the adapter the folder list. show places the window at
 * the top-left of the anchor's window, pushed down by 65 dp, and dismiss closes it.
 */
package app.album.folder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.bean.MediaFolder
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.test.seekme.R

class FolderPopup(private val context: Context, folders: List<MediaFolder>?) {

    /**
     * A null list becomes an empty one, so the adapter always gets a non-null list.
     */
    private val folders: List<MediaFolder> = folders ?: ArrayList()

    lateinit var folderAdapter: SimpleRecyclerAdapter
    private val anchorContext: Context = context
    val popupWindow: PopupWindow =
        PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    val visibleFolders: List<MediaFolder> = this.folders

    init {
        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    anchorContext,
                    R.color.color80000000
                )
            )
        )
        // With clipping turned off, the window may extend past the screen bounds.
        popupWindow.isClippingEnabled = false

        val contentView =
            LayoutInflater.from(anchorContext).inflate(R.layout.popup_media_view, null, false)

        val folderList = contentView.findViewById<RecyclerView>(R.id.rv_folder)

        contentView.findViewById<View>(R.id.ll_root)

        folderList.layoutManager = LinearLayoutManager(anchorContext)

        folderAdapter =
            SimpleRecyclerAdapter(
                FolderDelegateFactory()
            )
        folderAdapter!!.setItems(visibleFolders)

        folderList.itemAnimator = DefaultItemAnimator()
        folderList.adapter = folderAdapter

        popupWindow.contentView = contentView
    }


    private val popupOffsetDp = 65f
    fun show(view: View) {

        // The 65 dp offset is turned into pixels, rounding half up: at density 3.0, 65 × 3 + 0.5 =
        // 195.5, which truncates to 195.
        popupWindow.showAtLocation(
            view,
            Gravity.LEFT or Gravity.TOP,
            0,
            (popupOffsetDp * view.context.resources.displayMetrics.density + 0.5f).toInt()
        )
    }


    fun dismiss() {
        popupWindow.dismiss()
    }
}
