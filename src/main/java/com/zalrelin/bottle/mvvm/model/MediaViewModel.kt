/*
 * Queries the MediaStore files table for images, or for images and videos, and turns the rows into
 * a flat list of entries plus a list of folders that group those entries by parent directory.
 * loadMedia filters each row and groups it by parent path. It then puts a synthetic folder holding
 * every kept entry at the front, and after it one holding only videos when any were found. Finally
 * it posts the first folder's entries and the whole folder list to two lazily created live data
 * holders. loadFolderMedia reads that posted folder list back and posts one chosen folder's
 * entries, so it only works after loadMedia's folder list has been set.
 */
package com.zalrelin.bottle.mvvm.model

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files
import android.provider.MediaStore.Images
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.album.bean.MediaFolder
import app.util.VideoFolders
import com.zalrelin.bottle.mvvm.livedata.CommonLiveData
import com.zalrelin.bottle.page.album.bean.MediaSelectorFile
import java.io.File

class MediaViewModel : ViewModel() {

    /**
     * Both holders are created on first access through their getters and then reused, so every
     * caller of a getter shares one instance for the life of this view model.
     */
    private var mediaLiveData: CommonLiveData<ArrayList<MediaSelectorFile>>? = null
    private var folderLiveData: CommonLiveData<ArrayList<MediaFolder>>? = null

    fun getFolderLiveData(): CommonLiveData<ArrayList<MediaFolder>> {
        if (folderLiveData == null) {
            folderLiveData = CommonLiveData()
        }
        return folderLiveData as CommonLiveData<ArrayList<MediaFolder>>
    }

    fun getMediaLiveData(): CommonLiveData<ArrayList<MediaSelectorFile>> {
        if (mediaLiveData == null) {
            mediaLiveData = CommonLiveData()
        }
        return mediaLiveData as CommonLiveData<ArrayList<MediaSelectorFile>>
    }

    /**
     * The query runs on the calling thread. Nothing is posted when the query has no rows, or when
     * every row is filtered out below.
     */
    @SuppressLint("Recycle")
    fun loadMedia(
        context: Context,
        showEdit: Boolean = false,
        selectVideo: Boolean = false,
        data: CommonLiveData<ArrayList<MediaSelectorFile>> = getMediaLiveData(),
        folder: CommonLiveData<ArrayList<MediaFolder>> = getFolderLiveData()
    ) {
        // With selectVideo false only image rows match, through imageSelection and a projection
        // with no duration column. With true, both images and videos match. Either way the newest
        // modified rows come first.
        val cursor = context.contentResolver.query(
            externalFilesUri,
            if (selectVideo) videoProjection else imageProjection,
            if (selectVideo) mediaSelection else imageSelection,
            if (selectVideo) mediaSelectionArgs else imageSelectionArgs,
            sortOrder
        )
        // A missing or empty cursor ends the load with a short toast and leaves both live data
        // holders untouched.
        if (cursor == null || cursor.isClosed || cursor.count <= 0) {
            cursor?.close()
            Toast.makeText(context, "没有文件", Toast.LENGTH_SHORT).show()
            return
        }
        val allFiles = ArrayList<MediaSelectorFile>()
        val folders = ArrayList<MediaFolder>()
        val videoFiles: ArrayList<MediaSelectorFile> = ArrayList()
        cursor.run {
            try {
            while (moveToNext()) {
                val mediaSelectorFile = MediaSelectorFile()
                mediaSelectorFile.path =
                    getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                mediaSelectorFile.uri =
                    getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                // Rows whose name or path is empty, blank after trimming, or whose name ends in
                // ".gif" are skipped before any other column is read.
                if (TextUtils.isEmpty(mediaSelectorFile.path) || TextUtils.isEmpty(mediaSelectorFile.uri)) continue
                if (TextUtils.getTrimmedLength(mediaSelectorFile.path) == 0 ||
                    TextUtils.getTrimmedLength(mediaSelectorFile.uri) == 0
                )
                    continue
                if (mediaSelectorFile.path!!.endsWith(".gif")) {
                    continue
                }
                mediaSelectorFile.width = getInt(getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                mediaSelectorFile.height = getInt(getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
                mediaSelectorFile.rotation = getInt(getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
                val filePath = mediaSelectorFile.uri
                // Rows whose path does not point to an existing regular file on disk are dropped.
                val fileExist = filePath != null && File(filePath).let { it.exists() && it.isFile }
                if (!fileExist) continue
                val folderFile = File(mediaSelectorFile.uri!!)
                if (!folderFile.exists() || !folderFile.isFile) {
                    throw NullPointerException("file must exists or isFile")
                }
                mediaSelectorFile.mimeType = folderFile.parentFile.name
                val parentPathFile = File(mediaSelectorFile.uri!!)
                if (!parentPathFile.exists() || !parentPathFile.isFile) {
                    throw NullPointerException("file must exists or isFile")
                }
                // fileName now holds the parent directory's absolute path and mimeType holds its
                // name. Below they become the folderId and folderPath of the entry's folder.
                mediaSelectorFile.fileName = parentPathFile.parentFile.absolutePath
                // picked is true only for video rows, and only those read the duration column into
                // fileSize. Image-only queries never return video rows, so imageProjection's
                // missing duration column is never looked up.
                mediaSelectorFile.picked = getInt(getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)) ==
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                if (mediaSelectorFile.picked) {
                    mediaSelectorFile.fileSize =
                        getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                    // Videos shorter than one second or of an hour and longer are left out entirely
                    if (mediaSelectorFile.fileSize >= 3600000 || mediaSelectorFile.fileSize < 1000)
                        continue
                    // Videos are added to videoFiles here and still fall through into their folder
                    // and allFiles below, so each kept video ends up in both lists.
                    videoFiles.add(mediaSelectorFile)
                }
                mediaSelectorFile.apply {
                    val mediaFolder = MediaFolder().apply { folderId = fileName }
                    // The lookup uses contains and indexOf on a freshly built MediaFolder, so
                    // grouping depends on how MediaFolder compares instances. The first entry
                    // found for a directory creates that folder and becomes its cover, which is
                    // that directory's newest entry because of the descending sort.
                    if (folders.size > 0 && folders.contains(mediaFolder)) {
                        val indexOf = folders.indexOf(mediaFolder)
                        if (indexOf >= 0) {
                            (folders[indexOf].files as ArrayList<MediaSelectorFile>).add(mediaSelectorFile)
                        }
                    } else {
                        mediaFolder.apply {
                            folderPath = mimeType
                            (files as ArrayList<MediaSelectorFile>).add(mediaSelectorFile)
                            cover = mediaSelectorFile.uri
                            folders.add(this)
                        }
                    }
                    allFiles.add(mediaSelectorFile)
                }
            }
            } finally {
                // Closing in finally releases the cursor even when a column lookup or a file check
                // above throws.
                close()
            }
        }
        if (allFiles.size > 0) {
            if (showEdit) {
                // With showEdit a placeholder flagged edited goes to index 0, so the newest real
                // file moves to index 1, which is why the cover below skips the placeholder.
                allFiles.add(
                    0,
                    MediaSelectorFile().apply { edited = true }
                )
            }
            // The all-media folder goes to position 0 and is marked selected. For example, with
            // directories A and B found in that order the list becomes [all, A, B].
            val mediaFolder = MediaFolder().apply {
                folderId = VideoFolders.defaultFolder
                folderPath = VideoFolders.defaultFolder
                cover = (if (showEdit) allFiles[1] else allFiles[0]).uri
                (files as ArrayList<MediaSelectorFile>).addAll(allFiles)
                isSelected = true
                folders.add(0, this)
            }
            if (videoFiles.size > 0) {
                // Folder with all videos, placed right after the folder with all media
                val videoFolder = MediaFolder().apply {
                    VideoFolders.allVideosLabel
                    folderId = "全部视频"
                    VideoFolders.allVideosLabel
                    folderPath = "全部视频"
                    cover = videoFiles[0].uri
                    (files as ArrayList<MediaSelectorFile>).addAll(videoFiles)
                    // The all-media folder sits at index 0, so the video folder lands at index 1,
                    // giving [all, videos, A, B] in the example above.
                    val index = folders.indexOf(mediaFolder)
                    folders.add(index + 1, this)
                }
            }
            // The posted media list is a new list holding folder 0's entries, that is, every kept
            // entry plus any edit placeholder.
            val allMediaList: ArrayList<MediaSelectorFile> = ArrayList()
            if (folders.size > 0) {
                folders[0].files?.let { allMediaList.addAll(it) }
            }
            data.postValue(allMediaList)
            folder.postValue(folders)
        }
    }

    fun loadFolderMedia(
        pos: Int, data: CommonLiveData<ArrayList<MediaSelectorFile>> = getMediaLiveData(),
        folder: CommonLiveData<ArrayList<MediaFolder>> = getFolderLiveData()
    ) {
        // pos indexes the folder list last set on folder, and an unset value makes the !! throw. A
        // pos at or beyond the list size posts nothing. The posted list is a new list, so changing
        // it leaves the folder's own entries as they are.
        if (folder.value!!.size > pos) {
            val allMediaList = ArrayList<MediaSelectorFile>()
            allMediaList.addAll(folder.value!![pos].files!!)
            data.postValue(allMediaList)
        }
    }

    companion object {
        private val externalFilesUri: Uri = Files.getContentUri("external")

        @SuppressLint("InlinedApi")
        private val imageProjection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME
        )

        @SuppressLint("InlinedApi")
        private val videoProjection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DURATION
        )

        /**
         * Both selections also require SIZE > 0, which excludes zero-byte rows. Each ? is filled
         * in order from the matching args array below.
         */
        private const val imageSelection = (
                Files.FileColumns.MEDIA_TYPE + "=?"
                        + " AND " + MediaStore.MediaColumns.SIZE + ">0")


        private const val mediaSelection = (
                "(" + Files.FileColumns.MEDIA_TYPE + "=? OR "
                        + Files.FileColumns.MEDIA_TYPE + "=?)"
                        + " AND " + MediaStore.MediaColumns.SIZE + ">0")

        private val imageSelectionArgs = arrayOf(
            Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        )

        private val mediaSelectionArgs = arrayOf(
            Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
        /**
         * Newest modified first. This decides every folder cover and the order of every list built
         * in loadMedia.
         */
        private const val sortOrder =
            Images.Media.DATE_MODIFIED + " desc"
    }
}
