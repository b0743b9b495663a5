/*
 * Turns a palm bitmap and its keypoint array into lists of result codes, which are delivered to a
 * listener from a background coroutine. startAnalysis decrypts and runs a mask model and collects
 * the 192×192 cells whose probability in channels 1 to 5 exceeds 0.9. It then filters three of
 * those channels and builds an edge outline from five keypoints on the PalmMask. If any of
 * channels 1, 4 or 3 is too sparse, the listener gets empty lists; otherwise codes from the mask
 * channels and from PalmFeatures ratios are assembled in fixed orders. Only the latest analysis
 * reaches its listener, because every start first cancels the job kept in the shared companion
 * field.
 */
package palm.recognition

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import app.analysis.util.getApp
import app.face.DefaultOptions
import app.face.PalmFeatures
import app.face.PalmInterpreter
import app.face.PalmMask
import com.zalrelin.bottle.mvvm.bean.PalmPointsBean
import com.zalrelin.palmlib.PalmDesUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.math.abs

class PalmPointAnalyzer {

    /**
     * Called on a Dispatchers.Default worker thread, at most once per startAnalysis call, and not
     * at all if that analysis is cancelled before the ensureActive check.
     */
    interface PalmAnalysisListener {
        /**
         * startAnalysis fills leftResultCodeList with the merged six-entry mid list and passes
         * mask channels 1, 4, 3, 2 and 5, in that order, as channel1 to channel5; after a failed
         * point check all eight lists are empty.
         */
        fun onPalmResult(
            resultCodeList: List<String>,
            leftResultCodeList: List<String>,
            points: ArrayList<PalmPointsBean>,
            channel1: MutableList<PalmPointsBean>,
            channel2: MutableList<PalmPointsBean>,
            channel3: MutableList<PalmPointsBean>,
            channel4: MutableList<PalmPointsBean>,
            channel5: MutableList<PalmPointsBean>
        )
    }

    companion object {

        /**
         * Lives in the companion, so every caller shares it; it holds the most recent job so that
         * the next start or cancelAnalysis can stop it.
         */
        private var analysisJob: Job? = null

        /**
         * Does nothing when no analysis was started or the last one has already finished.
         */
        fun cancelAnalysis() {
            analysisJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }
        }

        fun startAnalysis(bitmap: Bitmap, palmPoints: FloatArray, listener: PalmAnalysisListener) {
            // A new analysis replaces the one still running, which then stops before its listener.
            cancelAnalysis()
            // Each call builds a fresh scope on Dispatchers.Default that is not tied to any
            // lifecycle, so the job runs until it finishes or is cancelled through analysisJob.
            analysisJob = CoroutineScope(Dispatchers.Default).launch {
                // The mask model is decrypted from assets on every analysis; nothing is cached
                // between calls.
                val modelByteBuffer = PalmDesUtil.decryptModel(
                    "palm_recog_encrypt",
                    "MODEL_DECRYPT_KEY",
                    getApp().assets
                )
                val interpreter = PalmInterpreter(modelByteBuffer, DefaultOptions())
                val maskOutput = interpreter.run(bitmap)
                // Closed as soon as the output is obtained, since only the output array is used
                // below.
                interpreter.close()
                // Unchecked cast: the output must be a nested float array indexed as
                // [row][col][channel], with at least 192 rows and columns and six channels for the
                // scan below.
                val palmMask = PalmMask(maskOutput as Array<Array<FloatArray>>)

                val palmFeatures =
                    PalmFeatures(palmPoints)
                val palmEdgePoints = ArrayList<PalmPointsBean>()
                // Outline points in drawing order are keypoint 3, a point derived from keypoints
                // 19 and 20, then keypoints 21, 22 and 0, so pointBeans must hold at least 23
                // entries.
                palmEdgePoints.add(palmFeatures.pointBeans[3])
                palmEdgePoints.add(mirrorPoint(19, 20, palmFeatures.pointBeans))
                palmEdgePoints.add(palmFeatures.pointBeans[21])
                palmEdgePoints.add(palmFeatures.pointBeans[22])
                palmEdgePoints.add(palmFeatures.pointBeans[0])

                // mirrorPoint applies the same test internally, so the derived outline point and
                // the offset direction agree on orientation.
                val isReversed = isPalmFlipped(palmFeatures.pointBeans)

                palmMask.points = palmEdgePoints
                val edgePath = Path()
                val rectF = RectF()
                if (isReversed) {
                    // Flipping the sign mirrors only the horizontal shifts below, because the
                    // vertical shifts use abs(offset). With offset 10 the first corner moves to (x
                    // + 10, y - 10), or to (x - 10, y - 10) when reversed.
                    palmMask.offset = -palmMask.offset
                }
                palmMask.region = Region()
                // The first four corners are pushed by the offset both sideways and vertically,
                // the fifth only sideways, and close() joins the fifth back to the first.
                edgePath.moveTo(
                    palmMask.points[0].pointX + palmMask.offset,
                    palmMask.points[0].pointY - abs(palmMask.offset)
                )
                edgePath.lineTo(
                    palmMask.points[1].pointX - palmMask.offset,
                    palmMask.points[1].pointY - abs(palmMask.offset)
                )
                edgePath.lineTo(
                    palmMask.points[2].pointX - palmMask.offset,
                    palmMask.points[2].pointY + abs(palmMask.offset)
                )
                edgePath.lineTo(
                    palmMask.points[3].pointX + palmMask.offset,
                    palmMask.points[3].pointY + abs(palmMask.offset)
                )
                edgePath.lineTo(
                    palmMask.points[4].pointX + palmMask.offset,
                    palmMask.points[4].pointY
                )
                edgePath.close()
                // The path's own bounds become the clip, so the region covers the filled outline;
                // toInt truncates the fractional edges toward zero.
                edgePath.computeBounds(rectF, true)
                palmMask.region.setPath(
                    edgePath, Region(
                        rectF.left.toInt(),
                        rectF.top.toInt(),
                        rectF.right.toInt(),
                        rectF.bottom.toInt()
                    )
                )
                // Scans a fixed 192 by 192 grid and stores each hit as (col, row) in grid units,
                // not bitmap pixels; channel 0 is never read, and a cell can land in several lists
                // when more than one of its channels exceeds 0.9.
                for (row in 0 until 192) {
                    for (col in 0 until 192) {
                        if (palmMask.probabilityMap[row][col][1] > 0.9f) {
                            palmMask.channel1.add(
                                PalmPointsBean(
                                    col.toFloat(),
                                    row.toFloat()
                                )
                            )
                        }
                        if (palmMask.probabilityMap[row][col][2] > 0.9f) {
                            palmMask.channel2.add(
                                PalmPointsBean(
                                    col.toFloat(),
                                    row.toFloat()
                                )
                            )
                        }
                        if (palmMask.probabilityMap[row][col][3] > 0.9f) {
                            palmMask.channel3.add(
                                PalmPointsBean(
                                    col.toFloat(),
                                    row.toFloat()
                                )
                            )
                        }
                        if (palmMask.probabilityMap[row][col][4] > 0.9f) {
                            palmMask.channel4.add(
                                PalmPointsBean(
                                    col.toFloat(),
                                    row.toFloat()
                                )
                            )
                        }
                        if (palmMask.probabilityMap[row][col][5] > 0.9f) {
                            palmMask.channel5.add(
                                PalmPointsBean(
                                    col.toFloat(),
                                    row.toFloat()
                                )
                            )
                        }
                    }
                }
                // Only channels 1, 4 and 3 are filtered, and filtering comes before the size
                // check, so these filtered counts must reach minPointCount; channels 2 and 5 are
                // passed on as collected.
                palmMask.removeOutliers(palmMask.channel1)
                palmMask.removeOutliers(palmMask.channel4)
                palmMask.removeOutliers(palmMask.channel3)

                // 通道 1、4、3 中任一通道的点数不足时，无法分析
                var errorCount = 0

                // The isEmpty test rejects an empty list even when minPointCount is zero or
                // negative.
                if (palmMask.channel1.isEmpty() || palmMask.channel1.size < palmMask.minPointCount) {
                    errorCount++
                }

                if (palmMask.channel4.isEmpty() || palmMask.channel4.size < palmMask.minPointCount) {
                    errorCount++
                }

                if (palmMask.channel3.isEmpty() || palmMask.channel3.size < palmMask.minPointCount) {
                    errorCount++
                }
                // The work above never suspends, so a cancelled analysis stops here, before its listener.
                ensureActive()
                // One sparse channel is enough to produce the empty result.
                if (errorCount > 0) {
                    // Eight fresh empty lists, one for each listener parameter.
                    listener.onPalmResult(
                        ArrayList(), ArrayList(),
                        ArrayList(),mutableListOf(),mutableListOf(),
                        mutableListOf(),mutableListOf(),mutableListOf()
                    )
                } else {
                    val resultCodeList = ArrayList<String>()
                    // Four or five codes: those for channels 4, 3 and 1, the extra code only when
                    // channel 2 has any points, then the default code.
                    resultCodeList.add(palmMask.formatChannel(palmMask.channel4, 218.24, "020"))
                    resultCodeList.add(palmMask.formatChannel(palmMask.channel3, 230.76, "010"))
                    resultCodeList.add(palmMask.formatChannel(palmMask.channel1, 268.09, "000"))
                    if (palmMask.channel2.isNotEmpty()) {
                        resultCodeList.add(palmMask.extraCode())
                    }
                    resultCodeList.add(palmMask.defaultCode())
                    palmFeatures.leftRatio = palmFeatures.ratio(
                        palmFeatures.subValues(0, 2, palmFeatures.pointsX),
                        palmFeatures.subValues(0, 2, palmFeatures.pointsY)
                    )

                    palmFeatures.rightRatio = palmFeatures.ratio(
                        palmFeatures.subValues(1, 3, palmFeatures.pointsX),
                        palmFeatures.subValues(1, 3, palmFeatures.pointsY)
                    )

                    // A tie between the two ratios yields "1010".
                    val handCode =
                        if (palmFeatures.leftRatio >= palmFeatures.rightRatio) "1010" else "1011"

                    // Six entries: the hand code, four rangeLabel codes for keypoint ranges 4 to 7
                    // through 16 to 19, then leftMaid.
                    val leftResultCodeList = ArrayList<String>()
                    leftResultCodeList.add(handCode)
                    leftResultCodeList.add(palmFeatures.rangeLabel(4, 7, "110", 48.6f))
                    leftResultCodeList.add(palmFeatures.rangeLabel(8, 11, "120", 52.3f))
                    leftResultCodeList.add(palmFeatures.rangeLabel(12, 15, "130", 50.7f))
                    leftResultCodeList.add(palmFeatures.rangeLabel(16, 19, "140", 42.8f))
                    palmFeatures.rangeRatio = palmFeatures.ratio(
                        palmFeatures.subValues(21, 23, palmFeatures.pointsX),
                        palmFeatures.subValues(21, 23, palmFeatures.pointsY)
                    )
                    val widthDiff =
                        abs(palmFeatures.pointsX[22] - palmFeatures.pointsX[21])
                    val heightHalf =
                        abs(palmFeatures.pointsY[22] - palmFeatures.pointsY[21]) / 2f
                    palmFeatures.lengthBase = palmFeatures.ratio(
                        arrayListOf<Float>(),
                        arrayListOf<Float>()
                    )
                    palmFeatures.heightSum = palmFeatures.ratio(
                        palmFeatures.subValues(8, 11, palmFeatures.pointsX),
                        palmFeatures.subValues(8, 11, palmFeatures.pointsY)
                    )
                    palmFeatures.widthRatio =
                        palmFeatures.rangeRatio / (palmFeatures.lengthBase + palmFeatures.heightSum)
                    palmFeatures.innerRatio =
                        palmFeatures.rangeRatio / palmFeatures.lengthBase
                    // Branches are tested in order and the first match wins: a widthRatio of 0.6
                    // gives "2002", while 0.5 skips the equality branches and gives "2003".
                    val leftMaid = when {
                        palmFeatures.widthRatio > 0.5568f -> {
                            "2002"
                        }
                        palmFeatures.widthRatio == 0.464f && palmFeatures.innerRatio == 0.71f -> {
                            "200" + palmFeatures.code()
                        }
                        palmFeatures.widthRatio == 0.464f && palmFeatures.widthRatio < 0.8875f -> {
                            "2004"
                        }
                        palmFeatures.widthRatio == 0.464f && palmFeatures.widthRatio > 0.8875f -> {
                            "2005"
                        }
                        palmFeatures.widthRatio < 0.58f -> {
                            "2003"
                        }
                        else -> {
                            "200" + palmFeatures.code()
                        }
                    }
                    leftResultCodeList.add(leftMaid)
                    // concatLists puts its second argument first, so the ten or eleven codes start
                    // with the six leftResultCodeList entries, followed by resultCodeList.
                    val finalResultCodeList = concatLists(resultCodeList, leftResultCodeList)

                    // Always four entries, with "0310" used in place of the extra code when
                    // channel 2 is empty; mergeHandLists relies on this because it reads indices 0
                    // to 3.
                    val midResultCodeList = ArrayList<String>()
                    midResultCodeList.add(palmMask.formatChannel(palmMask.channel1, 268.09, "000"))
                    midResultCodeList.add(palmMask.formatChannel(palmMask.channel4, 218.24, "020"))
                    if (palmMask.channel2.isNotEmpty()) {
                        midResultCodeList.add(palmMask.extraCode())
                    } else {
                        midResultCodeList.add("0310")
                    }

                    midResultCodeList.add(palmMask.defaultCode())
                    // The same two labels as in the left list, but in reverse order: range 8 to 11
                    // first, then 4 to 7.
                    val rightResultCodeList = ArrayList<String>()
                    rightResultCodeList.add(palmFeatures.rangeLabel(8, 11, "120", 52.3f))
                    rightResultCodeList.add(palmFeatures.rangeLabel(4, 7, "110", 48.6f))
                    val midFinalResultCodeList =
                        mergeHandLists(midResultCodeList, rightResultCodeList)
                    // Still on the background thread, so a listener that updates views has to
                    // switch to the main thread itself.
                    listener.onPalmResult(
                        finalResultCodeList,
                        midFinalResultCodeList,
                        palmFeatures.pointBeans,
                        palmMask.channel1,
                        palmMask.channel4,
                        palmMask.channel3,
                        palmMask.channel2,
                        palmMask.channel5
                    )
                }

            }
        }

        /**
         * Returns a new list with every item of list2 followed by every item of list1; neither
         * input is modified.
         */
        private fun concatLists(list1: List<String>, list2: List<String>): List<String> {
            val result = mutableListOf<String>()
            for (item in list2) {
                result.add(item)
            }

            for (item in list1) {
                result.add(item)
            }

            return result
        }

        /**
         * Interleaves six entries as list2[0], list1[0], list1[1], list2[1], list1[2], list1[3];
         * list1 needs at least four entries and list2 at least two, or indexing throws.
         */
        private fun mergeHandLists(list1: List<String>, list2: List<String>): List<String> {
            val mergedList = mutableListOf<String>()
            mergedList.add(list2[0])
            mergedList.add(list1[0])
            mergedList.add(list1[1])
            mergedList.add(list2[1])
            mergedList.add(list1[2])
            mergedList.add(list1[3])
            return mergedList
        }

        /**
         * 以起始点为基准，按起始点与结束点在 x、y 方向上的距离偏移，得到一个新点。
         * @param startIndex 起始点的索引
         * @param endIndex 结束点的索引
         * @param points 手掌关键点列表
         * @return 新点：y 值为起始点 y 值加上 y 方向距离；手掌翻转时 x 值为起始点 x 值加上 x 方向距离，否则减去。
         */
        private fun mirrorPoint(
            startIndex: Int,
            endIndex: Int,
            points: ArrayList<PalmPointsBean>
        ): PalmPointsBean {
            // With start (100, 200) and end (90, 230), dx is 10 and dy is 30, giving (90, 230)
            // normally or (110, 230) when flipped; since both distances are absolute, the new y is
            // never smaller than the start's.
            val x1 = points[startIndex].pointX
            val y1 = points[startIndex].pointY
            val x2 = points[endIndex].pointX
            val y2 = points[endIndex].pointY
            val dx = abs(x2 - x1)
            val dy = abs(y2 - y1)
            // 手掌翻转时 x 方向加上偏移，否则减去偏移
            val newX = if (isPalmFlipped(points)) x1 + dx else x1 - dx
            return PalmPointsBean(newX, y1 + dy)
        }

        // 19 号点的 x 值大于 1 号点的 x 值时视为翻转
        private fun isPalmFlipped(points: ArrayList<PalmPointsBean>): Boolean {
            return points[19].pointX > points[1].pointX
        }

    }

}
