package app.face

import android.graphics.Region
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The palm-line mask (192 x 192 cells, one probability per line channel) and the line pixels
 * taken from it, which the analyzer turns into palm-print codes.
 */
class PalmMask(val probabilityMap: Array<Array<FloatArray>>) {
    var points = ArrayList<PalmPointsBean>()
    var offset = 8f
    var region = Region()
    val minPointCount = 20
    val channel1 = ArrayList<PalmPointsBean>()
    val channel2 = ArrayList<PalmPointsBean>()
    val channel3 = ArrayList<PalmPointsBean>()
    val channel4 = ArrayList<PalmPointsBean>()
    val channel5 = ArrayList<PalmPointsBean>()

    /** Drops the points more than two standard deviations away from the channel's centre. */
    fun removeOutliers(channel: MutableList<PalmPointsBean>) {
        if (channel.size < 3) return
        val cx = channel.map { it.pointX }.average()
        val cy = channel.map { it.pointY }.average()
        val dist = channel.map { distance(it.pointX - cx, it.pointY - cy) }
        val mean = dist.average()
        val sd = sqrt(dist.map { (it - mean) * (it - mean) }.average())
        val kept = channel.filterIndexed { i, _ -> dist[i] <= mean + 2 * sd }
        channel.clear()
        channel.addAll(kept)
    }

    /** prefix + "1" when the line's direction (degrees, 0..360) is at or below the reference angle, else "2". */
    fun formatChannel(channel: List<PalmPointsBean>, refAngle: Double, prefix: String): String {
        val first = channel.minByOrNull { it.pointX } ?: return prefix + "0"
        val last = channel.maxByOrNull { it.pointX } ?: return prefix + "0"
        val angle = (Math.toDegrees(atan2((last.pointY - first.pointY).toDouble(), (last.pointX - first.pointX).toDouble())) + 360) % 360
        return prefix + if (angle <= refAngle) "1" else "2"
    }

    /** Code of the extra line (channel 2): "0311" for a long line, "0312" for a short one. */
    fun extraCode(): String = "031" + if (channel2.size >= minPointCount) "1" else "2"

    /** Code of the fifth channel: "0421" when it has enough pixels, else "0422". */
    fun defaultCode(): String = "042" + if (channel5.size >= minPointCount) "1" else "2"

    private fun distance(dx: Double, dy: Double) = sqrt(dx * dx + dy * dy)
}
