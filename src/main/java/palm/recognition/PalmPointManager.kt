/*
 * Runs the keypoint model on a palm bitmap and converts its output into bitmap-scale coordinates
 * stored as alternating x, y values, the layout that getPointX and getPointY read.
 * analyzePalmPoints routes the raw model output through the shared pointsResult field.
 * mapToBitmapScale then splits that output into the first 23 x values and the following y values,
 * pairs them, and scales them by the ratio of bitmap size to the model's prepared input size.
 * getBoundingRect uses selected keypoints from that array to build a clamped, padded crop
 * rectangle.
 */
package palm.recognition

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import app.analysis.util.getApp
import app.analysis.util.logInfo
import app.face.ModelOptions
import app.face.PalmInterpreter
import com.zalrelin.palmlib.PalmDesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class PalmPointManager {

    companion object {
        // 手掌点数据
        private var pointsResult: Any? = null
        // 获取和设置手掌点数据的方法
        fun getPointsResult(): Any? {
            return pointsResult
        }

        fun setPointsResult(result: Any?) {
            pointsResult = result
        }

        // 根据点索引获取点的x坐标
        fun getPointX(i: Int, points: FloatArray): Float {
            // Point i occupies slots 2i and 2i+1, so point 21 sits at indices 42 and 43.
            return points[2 * i]
        }

        // 根据点索引获取点的y坐标
        fun getPointY(i: Int, points: FloatArray): Float {
            return points[2 * i + 1]
        }

        suspend fun analyzePalmPoints(bitmap: Bitmap): FloatArray {
            // Model work runs on Dispatchers.Default whatever the caller's dispatcher, and the
            // keypoint model is decrypted from assets on every call.
            return withContext(Dispatchers.Default) {
                val modelOptions = ModelOptions()
                logInfo(this, "thread", "points " + Thread.currentThread().name)
                val modelByteBuffer = PalmDesUtil.decryptModel(
                    "palmPoint_encrypt",
                    "MODEL_DECRYPT_KEY",
                    getApp().assets
                )
                val interpreter = PalmInterpreter(modelByteBuffer, modelOptions)
                setPointsResult(interpreter.run(bitmap))

                interpreter.close()

                // The cast assumes the keypoint model's output is a FloatArray; any other type
                // throws ClassCastException.
                val points = getPointsResult() as FloatArray

                mapToBitmapScale(points, bitmap, modelOptions)
            }
        }

        private fun mapToBitmapScale(points: FloatArray, bitmap: Bitmap, modelOptions: ModelOptions): FloatArray {
            val xValues = ArrayList<Float>()
            val yValues = ArrayList<Float>()
            for ((index, point) in points.withIndex()) {
                // Indices 0 to 22 are x values and every later index is a y value, so a 46-value
                // output gives 23 points, with point i at (points[i], points[23 + i]); fewer than
                // 23 y values makes the pairing loop throw.
                if (index > 22) {
                    yValues.add(point)
                } else {
                    xValues.add(point)
                }
            }

            val xyValues = ArrayList<Float>()
            for (i in xValues.indices) {
                xyValues.add(xValues[i])
                xyValues.add(yValues[i])
            }

            val matrix = Matrix()
            // The scale factors map model input space to bitmap pixels; for example, a bitmap
            // twice as wide as prepareWidth() doubles each x.
            val scaleX = bitmap.width.toFloat() / modelOptions.prepareWidth()
            val scaleY = bitmap.height.toFloat() / modelOptions.prepareHeight()
            matrix.setScale(scaleX, scaleY)

            val values = xyValues.toFloatArray()
            val result = FloatArray(values.size)
            // mapPoints treats the array as x, y pairs, so the result keeps the interleaved
            // layout.
            matrix.mapPoints(result, values)

            return result
        }

        /**
         * 根据手掌关键点计算手掌区域的矩形边界，限制在给定宽高内，并在不超出边界时向四周各扩展 60。
         * @param width 可用区域的宽度。
         * @param height 可用区域的高度。
         * @param points 关键点坐标数组（x、y 交替）。
         * @return 手掌区域的矩形。
         */
        fun getBoundingRect(
            width: Int,
            height: Int,
            points: FloatArray
        ): RectF {
            val boundingRect = RectF()

            // Whether keypoint 22 lies left of keypoint 21 decides which group forms the left
            // edge: points 0 to 2 on one side, points 16, 19 and 21 on the other.
            if (getPointX(22, points) < getPointX(21, points)) {
                boundingRect.left = minOf(
                    getPointX(2, points),
                    minOf(getPointX(1, points), getPointX(0, points))
                )
                boundingRect.right = maxOf(
                    getPointX(16, points),
                    maxOf(getPointX(21, points), getPointX(19, points))
                )
            } else {
                boundingRect.right = maxOf(
                    getPointX(2, points),
                    maxOf(getPointX(1, points), getPointX(0, points))
                )
                boundingRect.left = minOf(
                    getPointX(16, points),
                    minOf(getPointX(21, points), getPointX(19, points))
                )
            }
            boundingRect.top = minOf(
                getPointY(7, points),
                minOf(getPointY(8, points), getPointY(15, points))
            )
            boundingRect.bottom = maxOf(getPointY(21, points), getPointY(22, points))

            // Clamping happens before padding, so any padding is measured from the clamped edge.
            if (boundingRect.left < 0)
                boundingRect.left = 0f

            if (boundingRect.top < 0)
                boundingRect.top = 0f

            if (boundingRect.right > width)
                boundingRect.right = width.toFloat()

            if (boundingRect.bottom > height)
                boundingRect.bottom = height.toFloat()

            // Each side grows by the full 60 or not at all: a left edge at 40 stays at 40 because
            // 40 - 60 is not above 0, and a right edge at width - 30 also stays put.
            if (boundingRect.left - 60f > 0)
                boundingRect.left = boundingRect.left - 60f

            if (boundingRect.right + 60f <= width)
                boundingRect.right = boundingRect.right + 60f

            if (boundingRect.top - 60f > 0)
                boundingRect.top = boundingRect.top - 60f

            if (boundingRect.bottom + 60f <= height)
                boundingRect.bottom = boundingRect.bottom + 60f

            return boundingRect
        }

    }

}
