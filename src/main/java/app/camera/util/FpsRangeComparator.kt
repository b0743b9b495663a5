/*
 * Orders FPS ranges by minimum, then by maximum when the minimums tie, so 15–30 comes before
 * 24–24, which comes before 24–30.
 */
package app.camera.util

import app.camera.parameter.FpsRange

object FpsRangeComparator : Comparator<FpsRange> {
    override fun compare(fpsRange1: FpsRange, fpsRange2: FpsRange): Int {
        val compareMin = fpsRange1.min compareTo fpsRange2.min
        return if (compareMin == 0) fpsRange1.max compareTo fpsRange2.max
        else compareMin
    }
}
