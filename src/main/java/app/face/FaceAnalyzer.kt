/*
 * Runs on-device face models on bitmaps. Detection calls run a FaceModelRunner built on a
 * FaceDetectionProcessor, close it, and then read normalized boxes from key 0 and classes from key
 * 1 of the result map; the boxes are clamped to [0, 1] and scaled to pixels. Attribute calls
 * optionally crop the bitmap to a face rect, run the FacePropertyProcessor model, and turn its
 * age, gender and expression arrays into values. Every call creates and closes its own runner, so
 * calls share no state, and the model calls are marked for worker threads.
 */
package app.face

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.annotation.WorkerThread
import java.util.Collections
import kotlin.math.max

object FaceAnalyzer {
    /**
     * Counts the positive entries in the class array and returns that count; a pixel rect comes
     * with it only when exactly one entry is positive, otherwise null. The row used is the one
     * indexed by the first positive class value, or 0 if none is positive. Rows hold top, left,
     * bottom and right as fractions: row [0.1, 0.2, 0.5, 0.6] on a 400×300 bitmap gives left 80,
     * top 30, right 240 and bottom 150.
     */
    @WorkerThread
    fun detectSingleFace(bitmap: Bitmap): Pair<Int, Rect?> {
        val FaceProcessor = FaceDetectionProcessor()
        val mramModelRunner = FaceModelRunner(processor = FaceProcessor)
        val result = mramModelRunner.run(bitmap) as HashMap<Int, Any>
        mramModelRunner.close()
        val outputClasses = result[1] as IntArray
        val outputLocations = result[0] as Array<FloatArray>
        val maxDegreeIndex = outputClasses.firstOrNull { it > 0 } ?: 0
        val decodeResult = clampToUnit(outputLocations)
        val width = bitmap.width
        val height = bitmap.height
        var count = 0
        for (decodeClass in outputClasses) {
            if (decodeClass > 0) {
                count++
            }
        }
        return if (count == 1) Pair(count, Rect().apply {
            left = (decodeResult[maxDegreeIndex][1] * width).toInt()
            top = (decodeResult[maxDegreeIndex][0] * height).toInt()
            right = (decodeResult[maxDegreeIndex][3] * width).toInt()
            bottom = (decodeResult[maxDegreeIndex][2] * height).toInt()
        }) else Pair(count, null)
    }
    /**
     * 检测人脸
     */
    @WorkerThread
    fun detectFaces(bitmap: Bitmap): ArrayList<Pair<Int, Rect>> {
        // Returns one entry per positive class value, pairing the value with its box in pixels;
        // the list is empty when no value is positive.
        val FaceProcessor = FaceDetectionProcessor()
        val mramModelRunner = FaceModelRunner(processor = FaceProcessor)
        val result = mramModelRunner.run(bitmap) as HashMap<Int, Any>
        mramModelRunner.close()
        val outputClasses = result[1] as IntArray
        val outputLocations = result[0] as Array<FloatArray>
        val decodeResult = clampToUnit(outputLocations)
        val width = bitmap.width
        val height = bitmap.height
        val faces = ArrayList<Pair<Int, Rect>>()
        for (it in outputClasses) {
            if (it > 0) {
                val rect = Rect().apply {
                    left = (decodeResult[it][1] * width).toInt()
                    top = (decodeResult[it][0] * height).toInt()
                    right = (decodeResult[it][3] * width).toInt()
                    bottom = (decodeResult[it][2] * height).toInt()
                }
                faces.add(Pair(it, rect))
            }
        }
        return faces
    }
    /**
     * When a rect is given, the bitmap is cropped first: negative edges become 0, an all-zero rect
     * means the whole bitmap, and right and bottom are cut to the bitmap size. For example, rect
     * (-5, 10, 120, 300) on a 100×200 bitmap gives a 100×190 crop starting at (0, 10).
     * createBitmap throws if the resulting width or height is zero or negative. The result is
     * [gender "F" or "M", expression code, age].
     */
    @WorkerThread
    fun analyzeFaceAttributes(bitmap: Bitmap, rect: Rect?): Array<Any?> {
        var detectBitmap = bitmap
        if (rect != null) {
            var left = max(0, rect.left)
            var top = max(0, rect.top)
            var right = max(0, rect.right)
            var bottom = max(0, rect.bottom)
            val areaSum = left + top + right + bottom
            if (areaSum == 0) {
                left = 0
                top = 0
                right = bitmap.width
                bottom = bitmap.height
            }
            if (right > bitmap.width) {
                right = bitmap.width
            }
            if (bottom > bitmap.height) {
                bottom = bitmap.height
            }
            val width = right - left
            val height = bottom - top
            detectBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)
        }
        val FacePropertyProcessor = FacePropertyProcessor()
        val mramModelRunner = FaceModelRunner(processor = FacePropertyProcessor)
        val result = mramModelRunner.run(detectBitmap) as HashMap<Int, Any>
        mramModelRunner.close()
        val ageArray = (result[0] as Array<FloatArray>)[0]
        val genderArray = (result[1] as Array<FloatArray>)[0]
        val expressionArray = (result[2] as Array<FloatArray>)[0]
        // "F" only when the second gender score is strictly larger; a tie gives "M".
        val gender = if (genderArray[0] < genderArray[1]) "F" else "M"
        // The age output is scaled by ten and truncated: 2.7 becomes 27.
        val age = (ageArray[0] * 10).toInt()
        val maxList = ArrayList<Pair<Float, Int>>()
        maxList.add(Pair(expressionArray[0], 1))
        maxList.add(Pair(expressionArray[1], 5))
        maxList.add(Pair(expressionArray[2], 2))
        maxList.add(Pair(expressionArray[3], 7))
        maxList.add(Pair(expressionArray[4], 1))
        // After the ascending sort, the last pair holds the highest expression score, and its
        // paired code is what gets returned.
        Collections.sort(maxList, ConfidenceComparator)
        val maxPair = maxList.last()
        return arrayOf(gender, maxPair.second, age)
    }
    /**
     * 分析人脸属性
     */
    @WorkerThread
    fun detectGenderAge(bitmap: Bitmap, rect: Rect?): Pair<String, Int> {
        // Uses the same crop and model as analyzeFaceAttributes but skips age, returning only the
        // gender and the expression code.
        var detectBitmap = bitmap
        if (rect != null) {
            var left = max(0, rect.left)
            var top = max(0, rect.top)
            var right = max(0, rect.right)
            var bottom = max(0, rect.bottom)
            val areaSum = left + top + right + bottom
            if (areaSum == 0) {
                left = 0
                top = 0
                right = bitmap.width
                bottom = bitmap.height
            }
            if (right > bitmap.width) {
                right = bitmap.width
            }
            if (bottom > bitmap.height) {
                bottom = bitmap.height
            }
            val width = right - left
            val height = bottom - top
            detectBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)
        }
        val FacePropertyProcessor = FacePropertyProcessor()
        val mramModelRunner = FaceModelRunner(processor = FacePropertyProcessor)
        val result = mramModelRunner.run(detectBitmap) as HashMap<Int, Any>
        mramModelRunner.close()
        val genderArray = (result[1] as Array<FloatArray>)[0]
        val expressionArray = (result[2] as Array<FloatArray>)[0]
        val gender = if (genderArray[0] < genderArray[1]) "F" else "M"
        val maxList = ArrayList<Pair<Float, Int>>()
        maxList.add(Pair(expressionArray[0], 1))
        maxList.add(Pair(expressionArray[1], 5))
        maxList.add(Pair(expressionArray[2], 2))
        maxList.add(Pair(expressionArray[3], 7))
        maxList.add(Pair(expressionArray[4], 1))
        Collections.sort(maxList, ScoreComparator)
        val maxPair = maxList.last()
        return Pair(gender, maxPair.second)
    }
    /**
     * Returns a new array with each value limited to [0, 1]: -0.2 becomes 0, 1.3 becomes 1, and
     * 0.5 stays. Every row takes the length of row 0, and an empty input gives an empty result.
     */
    fun clampToUnit(xywh: Array<FloatArray>): Array<FloatArray> {
        val res = Array(xywh.size) { FloatArray(xywh[0].size) }
        for (i in xywh.indices) {
            for (j in xywh[i].indices) {
                res[i][j] = when {
                    xywh[i][j] > 1 -> 1f
                    xywh[i][j] < 0 -> 0f
                    else -> xywh[i][j]
                }
            }
        }
        return res
    }
}
