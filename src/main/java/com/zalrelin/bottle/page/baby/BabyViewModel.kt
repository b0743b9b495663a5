/*
 * Keeps the state of a flow that picks a mother's and a father's photo, checks each one for a
 * single face, and builds a BabyWorkflowIntegration from both bitmaps and their face rects. The
 * current workflowStep decides which parent a picked path or a checked bitmap belongs to, so
 * setWorkflowStepAndNotify must run before setImagePath or checkAndUpdateBitmap. Face checks run
 * on Dispatchers.Default and report back through LiveData. A result URL is stored in MMKV together
 * with both photo paths, so getCachedResultUrl can return it again for the same pair.
 */
package com.zalrelin.bottle.page.baby

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.util.createLiveData
import app.analysis.util.ifNotNullElse
import app.analysis.util.logError
import app.face.FaceAnalyzer
import app.quiz.StatTracker
import com.zalrelin.bottle.mvvm.livedata.UnPeekLiveData
import com.zalrelin.bottle.mvvm.model.BabyWorkflowIntegration
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BabyViewModel : ViewModel() {

    val fragmentSwitchLiveData: MutableLiveData<Int> by createLiveData()
    val monBitmapLiveData: MutableLiveData<Bitmap> by createLiveData()
    val dadBitmapLiveData: MutableLiveData<Bitmap> by createLiveData()
    /**
     * The setter uses postValue because checkAndUpdateBitmap assigns it from a background
     * coroutine; assigning null clears the field but posts nothing, so observers keep the last
     * bitmap.
     */
    var momBitmap: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                monBitmapLiveData.postValue(value)
            }
        }
    var dadBitmap: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                dadBitmapLiveData.postValue(value)
            }
        }
    var momPath = ""
    var dadPath = ""

    val babyResultUrlLiveData: MutableLiveData<String?> by createLiveData()

    val faceCheckerLiveData by lazy { UnPeekLiveData<Boolean>() }

    /**
     * These are updated in place with set() when a face is found, rather than being replaced.
     */
    private var momRect = Rect()
    private var dadRect = Rect()

    fun setWorkflowStepAndNotify(step: Int) {
        workflowStep = step
        // Uses setValue, which runs synchronously, so this must be called on the main thread.
        fragmentSwitchLiveData.value = workflowStep
    }

    // Step 3 picks the father's photo, every other step the mother's
    fun setImagePath(path: String) {
        if (workflowStep == 3) { dadPath = path; }
        else { momPath = path; }
    }

    fun publishResultUrl(url: String) {
        // The URL is always posted, even when empty, but it is cached only when both paths and the
        // URL are non-empty, so an incomplete result never overwrites the stored one.
        babyResultUrlLiveData.postValue(url)
        if (momPath.isNotEmpty() && dadPath.isNotEmpty() && url.isNotEmpty()) {
            MMKV.defaultMMKV().encode("key_mom_path", momPath)
            MMKV.defaultMMKV().encode("key_dad_path", dadPath)
            MMKV.defaultMMKV().encode("key_baby_result_url", url)
        }
    }

    var workflowStep = 0
    var gender = "F"

    fun createWorkflowIntegration(): BabyWorkflowIntegration? {
        // Returns null until both parents' photos have passed the face check; the father's bitmap
        // is tested first.
        val dadBitmapLocal: Bitmap = dadBitmap ?: return null
        val momBitmapLocal: Bitmap = momBitmap ?: return null

        val creatorParams: BabyWorkflowIntegration.ImageParams = BabyWorkflowIntegration.newImageParams()
        creatorParams.apply {
            fatherImage = dadBitmapLocal
            fatherFaceRect = dadRect
            motherImage = momBitmapLocal
            motherFaceRect = momRect
            // The gender string, "F" unless changed, travels as the request tag and ends up as
            // requestId.
            requestTag = gender
        }

        val data = BabyWorkflowIntegration()
        data.fatherBitmap = creatorParams.fatherImage!!
        data.motherBitmap = creatorParams.motherImage!!
        data.fatherRect = creatorParams.fatherFaceRect
        data.motherRect = creatorParams.motherFaceRect
        data.requestId = creatorParams.requestTag!!
        return data
    }

    fun getCachedResultUrl(): String? {
        // A cache hit needs both current paths to match the stored ones exactly; any other case
        // returns null.
        return if (momPath == MMKV.defaultMMKV().decodeString("key_mom_path")
            && dadPath == MMKV.defaultMMKV().decodeString("key_dad_path")) {
            MMKV.defaultMMKV().decodeString("key_baby_result_url")
        } else null
    }

    // Step 1 is the mother's photo, any other step the father's
    fun checkAndUpdateBitmap(bmp: Bitmap) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // The second value of the pair is the detected face rect, and the failure branch
                // runs when it is null.
                FaceAnalyzer.detectSingleFace(bmp).second.ifNotNullElse(
                    failure = {
                        reportFaceEvent(false, workflowStep == 1)
                        faceCheckerLiveData.postValue(false)
                    },
                    success = { faceRect: Rect ->
                        val momStep: Boolean = workflowStep == 1
                        if (momStep) {
                            // The setter also posts the bitmap, and true is posted before the age
                            // is detected, so the UI does not wait for detectGenderAge.
                            momBitmap = bmp
                            momRect.set(faceRect)
                        } else {
                            dadBitmap = bmp
                            dadRect.set(faceRect)
                        }

                        faceCheckerLiveData.postValue(true)

                        val attributes =
                            FaceAnalyzer.detectGenderAge(bmp, faceRect)
                        reportFaceEvent(
                            true, momStep, attributes.second
                        )
                    }
                )
            } catch (e: Exception) {
                // This also catches failures from detectGenderAge, which happen after true was
                // already posted, so observers may then see true followed by false.
                faceCheckerLiveData.postValue(false)
                logError(this, "BabyViewModel", e.toString())
                reportFaceEvent(false, workflowStep == 1, -1)
            }
        }
    }

    /**
     * A success on the mother step with age 28 reports entry "1", tab "1" and object "28". A
     * failure reports entry "2" with an empty tab and object, whatever the age.
     */
    fun reportFaceEvent(isSucceed: Boolean, isMotherStep: Boolean, age: Int = -1) {
        val statTracker = StatTracker.createPrefixC()
        statTracker.withEvent("baby_face_get")
        statTracker.entryName = if (isSucceed) "1" else "2"
        statTracker.tabName = if (isSucceed) {
            if (isMotherStep) "1" else "2"
        } else ""
        statTracker.statObjectName = if (isSucceed) age.toString() else ""
        statTracker.report(false)
    }
}
