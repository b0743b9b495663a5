/*
 * Callback run with a palm view and its palm rectangle. It maps each key point of the stored palm
 * info from a 192-unit grid into screen pixels and picks four fixed label anchors inside the save
 * view's key animation view. It then hands both point sets, plus the key names, to that view for
 * drawing. Left and non-left palms use mirrored anchor orders.
 */
package app.palm.listener.save

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.widget.PalmKeyAnimView

class KeyPositionAction(val holder: PalmAnalysisSaveView, val info: PalmInfoBean?) : (View, Rect) -> Unit{
    override fun invoke(view: View, rect: Rect) {
        // Anchors are fractions of the animation view's own size, not of the rect.
        val width: Int = holder!!.mBinding.testView.width
        val height: Int = holder!!.mBinding.testView.height
        val mWidth = width.toFloat()
        val mHeight = height.toFloat()
        // key coordinates are given on a 192 x 192 grid
        val scaleX: Float = rect.width() / 192f
        val scaleY: Float = rect.height() / 192f
        // Example: rect.left 40 and rect.width 384 give scaleX 2, so key pX 48 lands at 96 + 40 +
        // 91dp in pixels.
        val offsetX: Int = rect.left + DisplayUtils.dpToPixels(91f)
        val offsetY: Int = rect.top
        // A null info yields no key points and is treated as a non-left palm.
        val keys: ArrayList<PalmInfoBean.PalmKeysInfo> = info?.key_names ?: ArrayList()
        val points = ArrayList<PointF>()
        val keyPoints = ArrayList<PointF>()
        // palmStyle 0 selects the left-hand anchor layout.
        val isLeft = info != null && info.palmStyle == 0
        val keyNames = ArrayList<String>()
        // For a 300 x 900 view, the first left anchor sits at x 100 + 20dp, y 100.
        if (isLeft) {
            keyPoints.add(
                PointF(
                    mWidth / 3f + DisplayUtils.dpToPixels(20f),
                    mHeight / 9f
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3f * 2.0f - DisplayUtils.dpToPixels(20f),
                    mHeight / 10f
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3f * 2f,
                    mHeight / 2f + DisplayUtils.dpToPixels(10f)
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3f + DisplayUtils.dpToPixels(25f),
                    mHeight / 2f + DisplayUtils.dpToPixels(20f)
                )
            )
        } else {
            keyPoints.add(
                PointF(
                    mWidth / 3f * 2.0f - DisplayUtils.dpToPixels(10f),
                    mHeight / 2f
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3f * 2.0f - DisplayUtils.dpToPixels(20f),
                    mHeight / 10f
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3.toFloat(),
                    mHeight / 9f
                )
            )
            keyPoints.add(
                PointF(
                    mWidth / 3f + DisplayUtils.dpToPixels(30f),
                    mHeight / 2f + DisplayUtils.dpToPixels(20f)
                )
            )
        }
        // points and keyNames grow together, so index i of each refers to the same key.
        for (i in keys.indices) {
            val keyInfo: PalmInfoBean.PalmKeysInfo = keys[i]
            points.add(
                PointF(
                    keyInfo.pX * scaleX + offsetX,
                    keyInfo.pY * scaleY + offsetY
                )
            )
            keyNames.add(keyInfo.key)
        }
        val keyAnimView: PalmKeyAnimView = holder!!.mBinding.testView
        keyAnimView.setPaintColor(Color.BLACK)
        keyAnimView.setBgColor(Color.WHITE)
        keyAnimView.setTextSize(10f)
        keyAnimView.setCirclePointRadius(2f)
        // The anchor count stays four regardless of how many keys were mapped.
        keyAnimView.setKeyData(points, keyPoints, isLeft, keyNames.toTypedArray())
        keyAnimView.setOnDrawState(1004)
    }

}
