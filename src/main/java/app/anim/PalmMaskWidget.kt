/*
 * Dims everything outside a palm-shaped outline and strokes that outline in white. updateRegion
 * must run before draw: it insets the region and scales the shared palm path to it, while draw
 * reads only that stored region and path. Each draw makes two save/restore passes, one clipped to
 * the outside of the palm for the dim fill and one unclipped for the stroke.
 */
package app.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.os.Build

import app.analysis.util.AppUtils
import app.util.DisplayUtils

class PalmMaskWidget(context: Context, listener: WidgetListener) : BaseAnimator(context, listener) {

    /**
     * The 2dp width matches the inset applied in updateRegion, so the half of the stroke that
     * falls outside the path's edge stays inside the given region.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(2f).toFloat()
    }

    /**
     * The color string carries a leading alpha byte, so the dim fill stays translucent over the
     * content beneath.
     */
    private val maskColor = Color.parseColor("#a6000000")

    private val region = RectF()
    /**
     * Parsed once; updateRegion scales this path in place, so its coordinates change with each
     * call rather than being rebuilt from the string.
     */
    private val palmPath =
        AppUtils.parsePathData("M243.618,456.293C246.134,455.196 247.241,453.675 247.522,451.194C247.752,449.169 247.713,448.801 246.639,441.113C244.913,428.759 245.209,419.431 249.204,407.093C258.486,378.43 266.457,328.632 271.802,269.167C272.566,260.665 273.702,251.571 275.241,241.292C276.326,234.04 277.507,226.82 279.271,216.479C279.612,214.483 280.852,207.245 280.759,207.787C281.351,204.33 281.788,201.758 282.206,199.267C283.271,192.919 284.102,187.732 284.815,182.919C285.264,179.881 287.486,165.158 288.104,160.984C288.689,157.034 289.206,153.467 289.686,150.064C293.139,125.548 294.629,109.252 293.769,100.459C292.648,89.002 278.341,83.95 270.845,91.361C268.31,93.866 266.038,99.1 263.573,107.829C261.595,114.83 252.407,155.547 249.159,168.209C248.199,171.951 247.233,175.915 246.144,180.545C245.156,184.749 241.63,200.15 241.037,202.704C238.844,212.148 236.916,220.096 234.773,228.381C234.188,230.643 232.29,231.069 230.874,229.442C229.774,228.178 229.078,225.905 229.116,223.437C229.135,222.202 229.513,216.843 230.332,206.017C230.566,202.926 232.362,179.418 232.93,171.898C233.042,170.413 233.151,168.965 233.257,167.549C235.043,143.723 236.158,127.553 236.572,118.664C238.949,67.622 238.621,49.254 235.765,44.042C229.87,33.282 219.237,30.579 208.624,38.834C205.032,41.627 202.882,55.089 200.679,86.79C200.468,89.831 195.795,166.872 193.519,198.03C193.389,199.807 191.851,201.155 190.071,201.339C188.111,201.541 186.528,200.279 186.377,198.024C186.06,193.288 185.97,140.109 186.375,121.024C187.055,89.013 187.353,61.501 187.353,46.633C187.353,28.182 185.37,14.3 181.036,7.458C175.871,-0.695 160.923,-1.591 154.764,7.485C147.245,18.565 142.576,97.535 144.696,197.936C144.802,202.961 137.727,203.124 137.155,198.069C136.914,195.947 134.758,165.555 132.701,134.966C132.35,129.74 132.028,124.194 131.726,118.227C131.376,111.336 131.065,104.177 130.722,95.401C130.592,92.093 130.061,77.994 129.922,74.497C129.186,55.946 128.582,47.068 127.67,43.832C125.28,35.358 121.206,30.515 116.098,28.965C111.886,27.687 107.082,28.78 103.263,31.549C99.098,34.569 96.486,41.254 94.92,52.452C93.628,61.696 93.104,71.932 92.497,94.606C91.794,120.847 91.572,127.682 90.826,141.701C90.492,147.963 90.445,154.319 90.494,171.537C90.525,182.248 90.522,187.465 90.459,193.753C90.274,212.269 89.55,226.07 87.951,236.633C85.94,249.91 82.617,257.329 77.24,258.122C74.885,258.469 72.939,256.199 70.908,251.643C69.512,248.51 68.075,244.297 66.279,238.27C65.34,235.121 61.966,223.271 61.399,221.327C58.414,211.103 56.034,204.05 53.473,198.368C44.299,178.015 17.678,159.036 5.958,164.96C1.242,167.343 0.03,172.1 1.723,179.877C3.013,185.802 3.932,188.178 11.353,206.011C13.545,211.278 15.051,215.066 16.413,218.839C17.754,222.55 18.839,225.957 19.687,229.186C21.21,234.984 22.462,241.198 23.617,248.387C24.445,253.544 24.754,255.783 26.297,267.389C29.02,287.885 30.887,297.287 34.729,306.056C41.197,320.822 80.014,378.202 84.007,384.122C90.788,394.173 95.462,401.965 98.678,408.88C100.589,412.989 101.507,417.557 101.644,422.754C101.755,426.952 101.427,430.756 100.575,437.233C99.562,444.936 99.369,446.914 99.551,449.693C99.778,453.166 100.855,455.248 103.102,456.305C113.586,461.234 232.288,461.234 243.618,456.293Z")

    /**
     * Insets every side by dpToPx(2f); if that returns 4, a 100x100 region becomes 92x92 before
     * the path is fitted to it.
     */
    fun updateRegion(regionRect: RectF) {
        val strokeMargin = DisplayUtils.dpToPx(2f)
        region.set(
            regionRect.left + strokeMargin,
            regionRect.top + strokeMargin,
            regionRect.right - strokeMargin,
            regionRect.bottom - strokeMargin
        )
        // Fitting scales from the path's current bounds, so repeated calls resize it to the new
        // region instead of compounding earlier scales.
        PathFitter.fitPathToRect(palmPath, region)
    }

    fun draw(canvas: Canvas?, regionRect: RectF) {
        // Translating by the region's origin places the fitted path, since PathFitter only scales
        // and applies no offset.
        canvas?.save()
        canvas?.translate(region.left, region.top)
        // clipOutPath exists from API 26; older versions get the outside area by XOR-ing the path
        // with the current clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas?.clipOutPath(palmPath)
        } else {
            @Suppress("DEPRECATION")
            canvas?.clipPath(palmPath, Region.Op.XOR)
        }
        canvas?.drawColor(maskColor)
        // Restoring here drops the clip, so the stroke pass below is not cut away along with the
        // palm interior.
        canvas?.restore()

        canvas?.save()
        canvas?.translate(region.left, region.top)
        canvas?.drawPath(palmPath, strokePaint)
        canvas?.restore()


    }

    fun onRegionResize(regionRect: RectF) {
    }

    fun release() {
    }
}
