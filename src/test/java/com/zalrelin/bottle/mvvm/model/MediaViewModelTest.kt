/*
 * Drives MediaViewModel against a test media provider registered under authority media. It checks
 * that only pictures present on disk are listed and that they are grouped by folder. The provider
 * builds its rows from the cache folder, so the files written before loadMedia decide what the
 * model sees. Idling the main looper lets the posted LiveData values arrive before they are read.
 */
package com.zalrelin.bottle.mvvm.model

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaViewModelTest {

    /** Stands in for the media store (here and in BabyActivityTest): one row per file in the cache folder, plus one for a file gone from disk. */
    class Media : ContentProvider() {
        /**
         * Each requested column gets a value: DATA gets the full path, DISPLAY_NAME the name, and
         * any other column 1.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p).apply {
            // Sorting the listing fixes row order, so a.jpg comes before b.jpg and gone.jpg is
            // always last.
            val dir = context!!.cacheDir
            (dir.list()!!.sorted() + "gone.jpg").forEach { name ->
                addRow(p!!.map { if (it == MediaStore.MediaColumns.DATA) File(dir, name).path else if (it == MediaStore.MediaColumns.DISPLAY_NAME) name else 1 })
            }
        }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun listsPicturesOnDiskByFolder() {
        val app = RuntimeEnvironment.getApplication()
        // With the provider's extra gone.jpg this makes four rows, but only a.jpg and b.jpg are
        // expected back, so the gif and the missing file are both dropped.
        listOf("a.jpg", "b.jpg", "c.gif").forEach { File(app.cacheDir, it).writeText("x") }
        Robolectric.setupContentProvider(Media::class.java, "media")
        val model = MediaViewModel()
        model.loadMedia(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a.jpg", "b.jpg"), model.getMediaLiveData().value!!.map { it.path })
        val folders = model.getFolderLiveData().value!!
        // Folder 0 starts selected, and folder 1 is the cache folder, identified by its last path
        // segment alone.
        assertEquals(listOf(true, false), folders.map { it.isSelected })
        assertEquals(app.cacheDir.name, folders[1].folderPath)
        // Loading folder 1 refills the media list, whose first entry carries the full file path as
        // its uri.
        model.loadFolderMedia(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(File(app.cacheDir, "a.jpg").path, model.getMediaLiveData().value!![0].uri)
    }
}
