/*
 * Action run by the permission library. For variant 0 it renders the fragment's current page as a
 * collage, sets it as wallpaper, saves it and shows a success toast. Variant 1 only shows a
 * failure toast, and other variants throw.
 */
package unnamed

import com.yanzhenjie.permission.Action
import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import app.util.ToastHelper
import com.zalrelin.bottle.page.mine.mytest.TestListFragment
import com.test.seekme.R
import java.io.IOException

class WallpaperSetter<T>(
    private val variant: Int,
    private val target: Any
) : Action<T> {

    override fun onAction(data: T) {
        when (variant) {
            0 -> {
                val fragment = target as TestListFragment
                val pages = fragment.quizzesList
                // A null quizzesList passes null to createCollage rather than indexing.
                val bitmap = fragment.createCollage(pages?.get(fragment.currentPage))
                val activity = fragment.activity as Activity
                // A null collage throws NullPointerException here, before any wallpaper or save
                // work.
                bitmap!!
                try {
                    val wallpaperManager = WallpaperManager.getInstance(activity)
                    val metrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                    val widthPixels = metrics.widthPixels
                    val heightPixels = metrics.heightPixels
                    // The wallpaper is screen-sized and copies the collage's config and density.
                    // For example, on a 1080x1920 screen the collage is scaled to 1080x1080 and
                    // drawn 420 px from the top.
                    val wallpaper = Bitmap.createBitmap(widthPixels, heightPixels, bitmap.config)
                    wallpaper.density = bitmap.density
                    // Square image centred vertically on a full-screen canvas
                    Canvas(wallpaper).drawBitmap(
                        Bitmap.createScaledBitmap(bitmap, widthPixels, widthPixels, true),
                        0.0F,
                        (heightPixels - widthPixels) / 2.0F,
                        null
                    )
                    wallpaperManager.setBitmap(wallpaper)
                } catch (e: IOException) {
                    // An IOException from setting the wallpaper is only logged, so saving and the
                    // success toast still run.
                    e.printStackTrace()
                }
                fragment.saveBitmap(bitmap)
                ToastHelper.show(fragment.getString(R.string.saved))
            }
            1 -> ToastHelper.show((target as TestListFragment).getString(R.string.fail_to_save))
            else -> throw NullPointerException()
        }
    }
}
