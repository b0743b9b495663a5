package app.face

import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import kotlin.math.sqrt

/**
 * The palm landmarks (x, y pairs) and the lengths and ratios the analyzer derives from them.
 */
class PalmFeatures(palmPoints: FloatArray) {
    val pointBeans = ArrayList<PalmPointsBean>()
    val pointsX = ArrayList<Float>()
    val pointsY = ArrayList<Float>()
    var leftRatio = 0f
    var rightRatio = 0f
    var rangeRatio = 0f
    var lengthBase = 0f
    var heightSum = 0f
    var widthRatio = 0f
    var innerRatio = 0f

    init {
        for (i in 0 until palmPoints.size / 2) {
            pointsX.add(palmPoints[2 * i])
            pointsY.add(palmPoints[2 * i + 1])
            pointBeans.add(PalmPointsBean(palmPoints[2 * i], palmPoints[2 * i + 1]))
        }
    }

    /** The values from index [from] to [to], both included (cut at the end of the list). */
    fun subValues(from: Int, to: Int, values: List<Float>): ArrayList<Float> =
        ArrayList(values.subList(minOf(from, values.size), minOf(to + 1, values.size)))

    /** Length of the polyline through the given points. */
    fun ratio(xs: List<Float>, ys: List<Float>): Float {
        var sum = 0f
        for (i in 1 until minOf(xs.size, ys.size)) {
            val dx = xs[i] - xs[i - 1]
            val dy = ys[i] - ys[i - 1]
            sum += sqrt(dx * dx + dy * dy)
        }
        return sum
    }

    /** prefix + "1" when the finger through points [from]..[to] is at least [threshold] long, else "2". */
    fun rangeLabel(from: Int, to: Int, prefix: String, threshold: Float): String =
        prefix + if (ratio(subValues(from, to, pointsX), subValues(from, to, pointsY)) >= threshold) "1" else "2"

    /** Palm-shape digit from innerRatio: "1" above 0.71, else "6". */
    fun code(): String = if (innerRatio > 0.71f) "1" else "6"
}
