/*
 * Holds folder labels. The default label is read from app resources when the object first loads.
 */
package app.util

import app.analysis.util.getApp
import com.test.seekme.R

object VideoFolders {
    val defaultFolder = getApp().getResources().getString(R.string.default_folder)
    val allVideosLabel = "全部视频"
}
