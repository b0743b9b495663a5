/*
 * Supplies the palm-analysis mask drawable and computes layout for the base result view.
 * computeClipPath rewrites all three of its arguments in place. The mask is fitted to the view
 * height and centered horizontally. The palm rect is then scaled so its shorter side equals a
 * circle 12dp narrower than the mask and centered in that circle. A circle clip path is built
 * around the new palm center.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue

import app.analysis.util.AppUtils

import com.test.seekme.R

import kotlin.math.min

/**
 * 掌纹分析结果图
 */
open class PalmAnalysisImageView : BasePalmResultView {

    override fun getMaskResId(): Int {
        return R.drawable.ic_palm_analysis
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun computeClipPath(
        maskRect: Rect,
        palmRect: Rect,
        clipCirclePath: Path
    ) {
        // 按高度等比缩放遮罩
        val maskW = height * maskRect.width() / maskRect.height()

        // 居中
        val maskDx = (width - maskW) / 2

        maskRect.set(maskDx, 0, maskDx + maskW, height)

        val xxmaskdp = 12f
        val yymaskdp = 6f

        // 圆圈直径＝遮罩宽度－xxmaskdp
        val maskCircleW = maskW - AppUtils.getApp(xxmaskdp).resources.run {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                xxmaskdp,
                displayMetrics
            )
        }

        // 原图缩放到圆圈内并居中
        val originW = min(palmRect.width(), palmRect.height())
        // Scaling by the shorter side makes the palm cover the circle. At density 2, a 1000×1500
        // palm gives a diameter of 576 and a scaled size of 576×864.
        val paletteRadio = maskCircleW / originW
        val newPaletteW = paletteRadio * palmRect.width()
        val newPaletteH = paletteRadio * palmRect.height()

        val circleLeft = AppUtils.getApp(yymaskdp).resources.run {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                yymaskdp,
                displayMetrics
            )
        } + maskDx
        // Continuing the example, circleLeft is 112, offX is 112 and offY is (576−864)/2+12 =
        // −132, so the taller palm overflows above and below the circle.
        val offX = (maskCircleW - newPaletteW) / 2 + circleLeft
        val offY = (maskCircleW - newPaletteH) / 2 + AppUtils.getApp(yymaskdp).resources.run {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                yymaskdp,
                displayMetrics
            )
        }
        palmRect.set(
            offX.toInt(),
            offY.toInt(),
            (offX + newPaletteW).toInt(),
            (offY + newPaletteH).toInt()
        )

        // The path is reset so repeated calls replace the circle rather than add another. In the
        // example the circle is centered at (400,300).
        clipCirclePath.reset()
        clipCirclePath.addCircle(
            (palmRect.left + palmRect.width() / 2f),
            (palmRect.top + palmRect.height() / 2f),
            maskCircleW / 2f,
            Path.Direction.CCW
        )
    }

}
