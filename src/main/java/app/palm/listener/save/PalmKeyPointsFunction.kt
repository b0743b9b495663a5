/*
 * Runs as a callback once the palm rect is known. It maps each labelled key point from the stored
 * result into the overlay view on the result page. It also adds four anchor points whose positions
 * depend on which hand was scanned, and then sets the overlay's colours, data and draw state. The
 * anchors come from testView's width and height, so it must run after the page has been laid out.
 */
package app.palm.listener.save

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean

class PalmKeyPointsFunction(private val page: PalmResultPage, private val palmInfoBean: PalmInfoBean?) :
    Function2<View, Rect, Unit> {
    override fun invoke(view: View, rect: Rect) {
        val adW = page.mBinding.testView.width
        val adH = page.mBinding.testView.height
        // Key point coordinates are scaled from a 192 x 192 space into the palm rect
        val scaleX = rect.width() / 192f
        val scaleY = rect.height() / 192f
        val offsetY = rect.top
        // Points are also shifted 48dp right from the rect's left edge.
        val offsetX = rect.left + DisplayUtils.dpToPixels(48f)
        val keyList = palmInfoBean?.key_names ?: arrayListOf()
        val pointList = arrayListOf<PointF>()
        val basePointList = arrayListOf<PointF>()

        // Only palmStyle 0 counts as the right hand. A null bean falls back to the left-hand
        // layout with no key points.
        val isRight = palmInfoBean != null && palmInfoBean.palmStyle == 0

        if (isRight) {
            basePointList.add(PointF(adW * 1f / 3f + DisplayUtils.dpToPixels(15f), adH * 1f / 5f))
            basePointList.add(PointF(adW / 3f * 2f, adH * 1f / 6f))
            basePointList.add(PointF(adW / 3f * 2f - DisplayUtils.dpToPixels(15f), adH / 3f * 2f + DisplayUtils.dpToPixels(10f)))
            basePointList.add(PointF(adW * 1f / 3f + DisplayUtils.dpToPixels(35f), adH / 3f * 2f + DisplayUtils.dpToPixels(20f)))
        }else {
            // The left-hand order swaps the first and third right-hand anchors and keeps the other
            // two.
            basePointList.add(PointF(adW / 3f * 2f - DisplayUtils.dpToPixels(15f), adH / 3f * 2f + DisplayUtils.dpToPixels(10f)))
            basePointList.add(PointF(adW / 3f * 2f, adH * 1f / 6f))
            basePointList.add(PointF(adW * 1f / 3f + DisplayUtils.dpToPixels(15f), adH * 1f / 5f))
            basePointList.add(PointF(adW * 1f / 3f + DisplayUtils.dpToPixels(35f), adH / 3f * 2f + DisplayUtils.dpToPixels(20f)))
        }

        val nameList = arrayListOf<String>()

        keyList.forEach {
            // For example, with a 384 px wide rect, scaleX is 2, so pX 96 lands at 192 plus
            // offsetX.
            val pointF = PointF(it.pX * scaleX + offsetX, it.pY * scaleY + offsetY)
            pointList.add(pointF)
            nameList.add(it.key)
        }

        page.mBinding.testView.run {
            setPaintColor(0xffffffff.toInt())
            setBgColor(0xff000000.toInt())
            setKeyData(pointList, basePointList, isRight, nameList.toTypedArray())
            setOnDrawState(1004)
        }

    }
}
