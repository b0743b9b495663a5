/*
 * Shows a four-column grid of device media, once storage permission is granted, and returns the
 * chosen file to the caller. MediaViewModel loads the media and folders and pushes them through
 * two LiveData streams that refresh the grid and reset the folder popup. Taps on grid items and
 * folder rows arrive as EventBus events, so the bus is registered in onCreate and unregistered in
 * onDestroy. Picking a folder asks the view model to reload that folder's media. Every item tap
 * and the confirm button end in returnResult, which sets the result and finishes.
 */
package com.zalrelin.bottle.page.album

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.album.EmptyBean
import app.album.FolderSelectorClick
import app.album.MediaSelectorClick
import app.album.adapter.AlbumTypeDelegate
import app.album.bean.MediaFolder
import app.album.folder.FolderPopup
import app.analysis.util.AppUtils
import app.quiz.StatTracker
import app.util.ToastHelper
import com.zalrelin.bottle.R.id
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityAlbumBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.model.MediaViewModel
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import com.zalrelin.bottle.page.album.viewbridge.GridSpacingItemDecoration
import com.zalrelin.bottle.widget.ThemeTextView
import com.test.seekme.R
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe

class AlbumActivity : BaseActivity(), View.OnClickListener {

    /**
     * viewModel and adapter are assigned only in initViews, which runs after permission is
     * granted, so nothing may read them before that.
     */
    lateinit var viewModel: MediaViewModel
    lateinit var binding: ActivityAlbumBinding
    lateinit var adapter: SimpleRecyclerAdapter

    /**
     * Null until the first folder-button tap, and set back to null on each folder update.
     */
    private var folderPopup: FolderPopup? = null
    /**
     * The popup is built with the list held at that moment. Each later update of the folders
     * drops the popup, so the next tap builds it with the new list.
     */
    var folders: List<MediaFolder> = ArrayList()
    var mediaFiles: List<MediaSelectorFile> = ArrayList()
    /**
     * Only this declaration assigns it, so the ArrayList casts in the event handlers hold. The add
     * in onMediaSelectorClick is allowed only while the size is below 1, so it holds at most one
     * file.
     */
    var selectedFiles: List<MediaSelectorFile> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album)
        AppUtils.registerEventBus(this)
        // Denial closes the screen, so initViews and everything wired inside it exist only after a
        // grant.
        AndPermission.with(this).runtime()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { initViews() }
            .onDenied { finish() }
            .start()
    }

    private fun initViews() {
        viewModel = ViewModelProviders.of(this).get(MediaViewModel::class.java)
        // Loading starts before the observers below attach, which is fine: LiveData hands its
        // latest value to a new active observer, so an early result still reaches the grid.
        viewModel.loadMedia(this)
        // The span count 4 must match the 4 passed to GridSpacingItemDecoration, or the spacing is
        // computed for the wrong column count.
        binding.ryData.layoutManager = GridLayoutManager(this, 4)
        binding.ryData.addItemDecoration(
            GridSpacingItemDecoration(
                4, resources.getDimensionPixelOffset(R.dimen.mediaItemPadding), true
            )
        )
        adapter = SimpleRecyclerAdapter(AlbumTypeDelegate())
        with(adapter) {
            this.setItems(mediaFiles)
            binding.ryData.adapter = this
        }

        StatTracker.createPrefixF().apply {
            withEvent("select_show")
            report(false)
        }

        binding.title.findViewById<LinearLayout>(id.btn_folder).setOnClickListener(this)

        // Each emission replaces the whole list and redraws the full grid.
        viewModel.getMediaLiveData().observe(this, Observer {
            mediaFiles = it
            adapter.setItems(mediaFiles)
            adapter.notifyDataSetChanged()
        })

        viewModel.getFolderLiveData().observe(this, Observer {
            folders = it
            // If the popup is open when folders change, it is closed and the title is restored, so
            // the back button is not left hidden.
            if (folderPopup?.popupWindow?.isShowing == true) {
                folderPopup!!.dismiss()
                setFolderExpanded(false)
            }
            folderPopup = null
        })

        binding.title.findViewById<LinearLayout>(id.btn_back).setOnClickListener {
            StatTracker.createPrefixC().apply {
                withEvent("select_back")
                // The title back button reports tabName "2", while the key path in onKeyDown
                // reports "1".
                tabName = "2"
                report(false)
            }
            onBackPressed()
        }

        binding.title.findViewById<LinearLayout>(id.btn_confirm).setOnClickListener {
            returnResult()
        }
    }

    /**
     * An empty selection gives result 158 with no data. Otherwise it gives 157 with the files as
     * an array under "key_photo_data". Both paths finish the activity.
     */
    private fun returnResult() {
        if (selectedFiles.isEmpty()) {
            setResult(158)
        } else {
            val data = Intent().putExtra(
                "key_photo_data",
                selectedFiles.toTypedArray()
            )
            setResult(157, data)
        }
        finish()
    }

    /**
     * The first tap after each folder update creates the popup. Later taps toggle it. Back is
     * hidden while the list is open.
     */
    override fun onClick(view: View?) {
        when (view) {
            // Only the folder button is handled. Clicks from any other view fall through the when
            // and do nothing.
            binding.title.findViewById<LinearLayout>(id.btn_folder) -> {
                if (folderPopup == null) {
                    folderPopup = FolderPopup(this, folders)
                    folderPopup!!.show(view!!)
                    setFolderExpanded(true)
                } else {
                    // Once the popup exists, its popupWindow is assumed non-null.
                    if (folderPopup!!.popupWindow!!.isShowing) {
                        folderPopup!!.dismiss()
                        setFolderExpanded(false)
                    } else {
                        folderPopup!!.show(view!!)
                        setFolderExpanded(true)
                    }
                }
            }
        }
    }

    /**
     * Reports with tabName "1" for every key code, then leaves the actual handling to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        StatTracker.createPrefixC().apply {
            withEvent("select_back")
            tabName = "1"
            report(false)
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setFolderExpanded(expanded: Boolean) {
        if (expanded) {
            binding.title.findViewById<LinearLayout>(id.btn_back).visibility = View.INVISIBLE
            // A 180-degree rotation flips the folder arrow while the list is open.
            binding.title.findViewById<ImageView>(id.iv_folder).rotation = 180f
        } else {
            binding.title.findViewById<LinearLayout>(id.btn_back).visibility = View.VISIBLE
            binding.title.findViewById<ImageView>(id.iv_folder).rotation = 0f
        }
    }

    @Subscribe
    fun onMediaSelectorClick(event: MediaSelectorClick) {
        // A checked item is unchecked and removed. An unchecked item is added only if nothing is
        // selected yet; otherwise a toast shows the limit of 1. Example: empty selection, tap an
        // item, it is added and returnResult sends 157 with a one-element array.
        if (event.isChecked) {
            event.data.selected = false
            (selectedFiles as ArrayList<MediaSelectorFile>).remove(event.data)
        } else {
            if (selectedFiles.size < 1) {
                event.data.selected = true
                (selectedFiles as ArrayList<MediaSelectorFile>).add(event.data)
            } else {
                val str = getString(R.string.max_choose_media, 1.toString())
                ToastHelper.show(str)
            }
        }
        // Runs on every path, so any single tap closes the picker.
        returnResult()
    }

    @Subscribe
    fun onFolderSelectorClick(event: FolderSelectorClick) {
        // This handler needs the popup to exist, since the event comes from its rows.
        val folderPopup = folderPopup!!
        val position = event.position
        // Marks the tapped row as the only selected one. This is skipped when the position is out
        // of range or the row is already selected.
        if (folderPopup.visibleFolders.size > position && !folderPopup.visibleFolders[position].isSelected) {
            val size = folderPopup.visibleFolders.size
            for (i in 0 until size) {
                if (i == position) {
                    folderPopup.visibleFolders[position].isSelected = true
                } else if (folderPopup.visibleFolders[i].isSelected) {
                    folderPopup.visibleFolders[i].isSelected = false
                }
            }
            folderPopup.folderAdapter.notifyDataSetChanged()
        }
        binding.title.findViewById<ThemeTextView>(id.folder_name).text = event.data.folderPath
        folderPopup.popupWindow!!.dismiss()
        setFolderExpanded(false)
        // Loads by event.position even when the range check above skipped the marking.
        viewModel.loadFolderMedia(event.position)
    }

    @Subscribe
    fun onMediaRemoveClick(event: EmptyBean) {
        selectedFiles as ArrayList<MediaSelectorFile>
        throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, which happens even when permission is later
        // denied.
        AppUtils.unregisterEventBus(this)
    }

    companion object {
        @JvmStatic
        fun initViewsFrom(activity: AlbumActivity) = activity.initViews()

        /**
         * Both starters use request code 159, and the result comes back as 157 or 158 from
         * returnResult.
         */
        fun start2(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.context, AlbumActivity::class.java),
                159
            )
        }

        fun start3(activity: Activity) {
            val intent = Intent(activity, AlbumActivity::class.java)
            activity.startActivityForResult(intent, 159)
        }
    }


}
