/*
 * Holds the state of a cartoon-photo screen. It takes an original bitmap and an optional processed
 * one, rotates the one to show, and runs face detection on a background coroutine. The outcome is
 * posted as an integer code on faceCheckerLiveData: 2 for one face, 4 for several, and 5 for none,
 * busy or failure. The screen then either keeps the single face or calls selectFace with an index
 * into faceRects, and updateState pushes the state and the matching bitmap and rectangles to
 * LiveData. startWorkflow reads displayBitmap and selectedRect as they stand, so it belongs after
 * detection and selection.
 */
package com.zalrelin.bottle.page.cartoon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quiz.StatTracker
import app.analysis.util.createLiveData
import app.analysis.util.ifNotNullElse
import app.face.FaceAnalyzer
import com.zalrelin.bottle.mvvm.bean.ProcessBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.livedata.UnPeekLiveData
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartoonViewModel : ViewModel() {

    /**
     * Filled in detection order so that the index passed to selectFace matches the face's
     * position; it is cleared on every prepareBitmaps.
     */
    val faceRects = ArrayList<Rect>()
    /**
     * Set either by a single-face detection or by selectFace, and later handed to the workflow.
     */
    var selectedRect: Rect? = null

    private var origBitmap: Bitmap? = null
    private var processedBitmap: Bitmap? = null

    private var displayBitmap: Bitmap? = null
    fun getBitmap4Show():Bitmap? = displayBitmap

    var state: Int = 0
    /**
     * While true, a multi-face detection posts 5 instead of collecting rectangles.
     */
    var busy: Boolean = false
    /**
     * Picks the processed bitmap over the original for the state-1 clip; only a single detected
     * face sets it to true.
     */
    var useProcessed: Boolean = false

    /**
     * Read inside prepareBitmaps, so it must be set before that call to take effect.
     */
    private var rotation: Int = 0
    fun setRotation4Process(rot: Int) {
        rotation = rot
    }

    private var quizId: String = ""
    fun getQuizId(): String = quizId
    var quizTitle = ""
        private set
    private var quizContent: QuizContentBean? = null
    var cartoonModel: CartoonModel? = null
        private set


    /**
     * Sets fragmentSwitchLiveData with a direct value assignment, so this must run on the main
     * thread; the other two LiveData use postValue.
     */
    fun updateState(newState: Int, selected: Boolean = false) {
        state = newState
        fragmentSwitchLiveData.value = newState
        when(newState) {
            0 -> {
                busy = false
            }
            1 -> {
                busy = false
                if (selected) {
                    faceClipInfoLiveData.postValue(FaceClipInfo().also {
                        it.bitmap = if (useProcessed) processedBitmap else origBitmap
                    })
                }
            }
            4 -> {
                faceInfoLiveData.postValue(FaceInfo().also {
                    // The list itself is passed, not a copy, so a later faceRects.clear() also
                    // empties what observers hold.
                    it.rects = faceRects
                    it.bitmap = processedBitmap ?: origBitmap
                })
            }
        }
    }


    fun prepareBitmaps(origBitmap: Bitmap, processedBitmap: Bitmap?, entrance: String) {
        faceRects.clear()
        this.origBitmap = origBitmap
        this.processedBitmap = processedBitmap
        // The processed bitmap wins when present, and all detection runs on this bitmap.
        displayBitmap = processedBitmap ?: origBitmap

        displayBitmap?.let {
            val paint1 = Paint().also { it.color = Color.WHITE }
            val width = it.width; val height = it.height

            val newBitmap = Bitmap.createBitmap(width, height, it.config)
            Canvas(newBitmap).let { canvas1 ->
                canvas1.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint1)
                canvas1.drawBitmap(it, 0f, 0f, paint1)
            }
            val matrix = Matrix()
            val rot = rotation.toFloat() / 1.0f
            if (rot != 0f) {
                // This rotates by rot minus 360 degrees, which is the same turn as rot: with 90 it
                // calls postRotate(-270), a quarter turn clockwise.
                matrix.postRotate(- (360 - rot))
                displayBitmap = Bitmap.createBitmap(it,
                    0, 0, it.width, it.height, matrix, true)
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Detection runs on Dispatchers.Default, which is why every result is sent with
                // postValue.
                val faceObjs = displayBitmap?.let { FaceAnalyzer.detectFaces(it) } ?: ArrayList()
                if(faceObjs.size > 1) {
                    if (busy) faceCheckerLiveData.postValue(5) else {
                        for (i in 0 until faceObjs.size) {
                            // A missing rectangle becomes an empty Rect so that positions in
                            // faceRects still line up with faceObjs.
                            faceRects.add(faceObjs[i].second ?: Rect())
                        }
                        useProcessed = false
                        faceCheckerLiveData.postValue(4)
                    }
                }else {
                    // With an empty result, faceObjs[0] throws, and the catch block below reports
                    // it like a failed detection. The first lambda handles a null rectangle, and
                    // the second one receives the found Rect.
                    faceObjs[0].second.ifNotNullElse({
                        useProcessed = false
                        faceCheckerLiveData.postValue(5)
                        val tracker = StatTracker.createPrefixC()
                        tracker.withEvent("picture_face_get")
                        tracker.entryName = "2"
                        tracker.tabName = entrance
                        tracker.locationName = quizId
                        tracker.report(false)
                    }, {rect: Rect ->
                        displayBitmap?.let {
                            FaceAnalyzer.analyzeFaceAttributes(it, rect).let {
                                // Builds the string as label_number_code from attribute entries 1,
                                // 2 and 0. A cast that does not match throws and ends in the catch
                                // below.
                                val fStr = "${getFaceTypeLabel(it[1] as Int)}_${it[2] as Int}_${toCodeString(it[0] as String)}"
                                val tracker = StatTracker.createPrefixC()
                                tracker.withEvent("picture_face_get")
                                tracker.entryName = "1"
                                tracker.tabName = entrance
                                tracker.statObjectName = fStr
                                tracker.locationName = quizId
                                tracker.report(false)
                            }
                        }
                        useProcessed = true
                        setChecked(false)
                        selectedRect = rect
                        // The order matters: useProcessed and selectedRect are set before code 2
                        // is posted, so observers see them ready.
                        faceCheckerLiveData.postValue(2)
                    })
                }
            } catch (ex: Exception) {
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("picture_face_get")
                tracker.entryName = "2"
                tracker.tabName = entrance
                tracker.locationName = quizId
                tracker.report(false)
                useProcessed = false
                faceCheckerLiveData.postValue(5)
            }
        }

    }

    fun getFaceTypeLabel(label: Int): String {
        return when (label) {
            1 -> ""
            2 -> ""
            5 -> ""
            6 -> ""
            7 -> ""
            else -> ""
        }
    }

    fun toCodeString(code: String): String {
        return when (code) {
            "" -> "0"
            "" -> "1"
            else -> "0"
        }
    }

    /**
     * Recorded by selectFace along with touchRadius; only selectFace writes them.
     */
    var touchPoint: PointF? = null
        private set
    var touchRadius: Float = 0f
        private set

    class FaceClipInfo {
        var bitmap: Bitmap? = null
    }

    class FaceInfo {
        var bitmap: Bitmap? = null
        var rects: ArrayList<Rect> = ArrayList()
    }

    val fragmentSwitchLiveData by createLiveData<Int>()
    val faceInfoLiveData by lazy { UnPeekLiveData<FaceInfo>() }
    val faceCheckerLiveData by lazy { UnPeekLiveData<Int>() }

    val faceClipInfoLiveData by lazy { UnPeekLiveData<FaceClipInfo>() }

    fun setChecked(b: Boolean) {

    }

    /**
     * sel indexes faceRects directly and throws if it is out of range. busy is set after
     * updateState, because state 1 clears it.
     */
    fun selectFace(point: PointF, radius: Float, sel: Int) {
        touchPoint = point
        touchRadius = radius
        selectedRect = faceRects[sel]
        updateState(1, true)
        busy = true
    }

    fun loadInput(input: QuizInput) {
        quizContent = QuizSolveContract.getContract(input.extras) as? QuizContentBean
        cartoonModel = input.extras.getParcelable("key_option_cartoon_model")
        // Gives an empty id when the contract content or its quiz is missing.
        quizId = ""+ (quizContent
                ?.quiz?.quiz_id ?: "")
        quizTitle = quizContent?.quizTitle ?: ""
    }

    /**
     * The returned integration is itself the LiveData<ProcessBean>. It gets the rotated
     * displayBitmap, not the original, and quizMode is always true while running follows isQuiz.
     */
    fun startWorkflow(quizInput: QuizInput, isQuiz: Boolean): LiveData<ProcessBean> {
        val integration = CartoonWorkflowIntegration.createIntegrationHolder().instance
        integration.quizInput = quizInput
        integration.userBitmap = displayBitmap
        integration.faceRect = selectedRect
        integration.running = isQuiz
        integration.quizMode = true
        integration.cartoonResult = CartoonResult()
        return integration
    }
}
