/*
 * Lays out palm key markers on the fragment's palmKeyAnimView, given the frame rect of the palm
 * image. Each key in the fragment's palmInfo becomes a symbol point, scaled from pX and pY into
 * the rect, together with its label text. Four fixed label positions are taken from fractions of
 * the view's size, and the palm style picks which set is used. The view is then styled, handed the
 * data and given a draw state. Its size is read at call time, so before layout every fraction
 * comes out as 0.
 */
package app.mine

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.page.mine.MyPalmFragment
import app.util.DisplayUtils

class PalmKeyPlotter(private val fragment: MyPalmFragment) : (View, Rect) -> Unit {

    override fun invoke(view: View, rect: Rect) {
        val containerWidth = fragment.binding.palmKeyAnimView.width
        val containerHeight = fragment.binding.palmKeyAnimView.height
        // Key coordinates are scaled from a 192-unit space onto the image frame
        val scaleX = rect.width() / 192f
        val scaleY = rect.height() / 192f
        // The origin is 91 dp to the right of the rect's left edge. With a 384-pixel-wide rect,
        // scaleX is 2, so a key at pX 96 sits 192 px to the right of baseX.
        val baseX = rect.left + DisplayUtils.dpToPixels(91f)
        val baseY = rect.top

        // With no palmInfo or no key list there are no symbols or labels, but the four label
        // points are still filled in.
        val keyInfo: ArrayList<PalmInfoBean.PalmKeysInfo> =
            fragment.palmInfo?.key_names ?: arrayListOf()

        val symbolPoints = ArrayList<PointF>()
        val labelPoints = ArrayList<PointF>()
        // palmStyle 0 selects the main layout. Any other value, or a null palmInfo, selects the
        // alternate one.
        val isMainStyle = fragment.palmInfo?.palmStyle == 0

        if (isMainStyle) {
            // On a 900 by 900 view, this first point sits at x 300 plus 20 dp and y 100.
            labelPoints.add(PointF(containerWidth / 3f + DisplayUtils.dpToPixels(20f), containerHeight / 9f))
            labelPoints.add(PointF(containerWidth / 3f * 2f - DisplayUtils.dpToPixels(20f), containerHeight / 10f))
            labelPoints.add(PointF(containerWidth / 3f * 2f, containerHeight / 2f + DisplayUtils.dpToPixels(10f)))
            labelPoints.add(PointF(containerWidth / 3f + DisplayUtils.dpToPixels(25f), containerHeight / 2f + DisplayUtils.dpToPixels(20f)))
        } else {
            labelPoints.add(PointF(containerWidth / 3f * 2f - DisplayUtils.dpToPixels(10f), containerHeight / 2f))
            labelPoints.add(PointF(containerWidth / 3f * 2f - DisplayUtils.dpToPixels(20f), containerHeight / 10f))
            labelPoints.add(PointF(containerWidth / 3f, containerHeight / 9f))
            labelPoints.add(PointF(containerWidth / 3f + DisplayUtils.dpToPixels(30f), containerHeight / 2f + DisplayUtils.dpToPixels(20f)))
        }

        val labels = ArrayList<String>()
        // symbolPoints and labels grow together, so index i in each describes the same key. The
        // label point count stays at four whatever the key count.
        for (item in keyInfo) {
            symbolPoints.add(PointF(item.pX * scaleX + baseX, item.pY * scaleY + baseY))
            labels.add(item.key)
        }
        val plotView = fragment.binding.palmKeyAnimView
        plotView.setPaintColor(Color.BLACK)
        plotView.setBgColor(Color.WHITE)
        plotView.setTextSize(10f)
        plotView.setCirclePointRadius(2f)
        plotView.setKeyData(symbolPoints, labelPoints, isMainStyle, labels.toTypedArray())
        plotView.onDrawState = 1004
    }

}
