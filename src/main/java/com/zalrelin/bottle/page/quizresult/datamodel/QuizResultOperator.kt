/*
 * Fetches a quiz result by submitting the saved answers to the server, and renders a result page
 * off screen into a PNG file. fetchResult reads the saved answers and last question id from
 * QuizState, then returns an ActiveLiveData whose load picks the lookup id with resolveQuizId and
 * wraps the server's answer with createResultModel. saveResultImage asks for storage permission,
 * calls captureResultToFile, tells the media scanner about the file and reports the outcome to the
 * listener. captureResultToFile fills a SavePageView from the model, measures and lays it out at
 * screen width, draws it into a bitmap and saves that bitmap.
 */
package com.zalrelin.bottle.page.quizresult.datamodel

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.api.ApiClient
import app.analysis.util.fileExists
import app.analysis.util.getApp
import app.analysis.util.saveBitmapDefaultFormat
import app.analysis.util.setGone
import app.analysis.util.setImagePath
import app.analysis.util.setMarginTop
import app.analysis.util.setVisible
import app.quiz.navigation.QuizState
import app.quizresult.callback.ResultCallbacks
import app.quizresult.view.SavePageView
import app.image.ImageLoader
import app.util.DisplayUtils

import com.zalrelin.bottle.mvvm.bean.QuizAnswerBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.livedata.ActiveLiveData
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.test.seekme.R

import com.yanzhenjie.permission.AndPermission

import java.io.File

class QuizResultOperator : ResultCallbacks {

    override fun fetchResult(
        quizInput: QuizInput,
        contract: QuizSolveContract
    ): LiveData<QuizResultDataModel> {
        val quizContentBean = contract as QuizContentBean
        // Missing saved answers default to an empty list and a missing last question id to an
        // empty string, so for JUMP and ACCORDING_OPTION quizzes an absent id makes load publish
        // null.
        val selectedOptions = QuizState.getSavedAnswers(quizInput) ?: arrayListOf()
        val currentQuestion = QuizState.getSavedLastQuestionId(quizInput) ?: ""

        return object : ActiveLiveData<QuizResultDataModel>() {
            override fun load() {
                val quizId = resolveQuizId(quizContentBean, currentQuestion)
                // When there is no usable id (an unknown type, or an empty id), null is published
                // and no request is made.
                if (quizId.isNullOrEmpty()) {
                    setValue(null)
                    return
                }
                // The API delivers its response into this MutableLiveData. A forever observer
                // needs no lifecycle owner, and it removes itself on the first change, so it
                // reacts only once.
                val result = MutableLiveData<QuizAnswerBean>()
                result.observeForever(object : Observer<QuizAnswerBean> {
                    override fun onChanged(bean: QuizAnswerBean?) {
                        result.removeObserver(this)
                        val answer = bean?.quzi_answer
                        // A response without quzi_answer also yields null, so observers get null
                        // both for a missing id and for an empty response.
                        setValue(if (answer != null) createResultModel(answer) else null)
                    }
                })
                // quizId must be numeric, because toLong throws for any other text.
                ApiClient.getInstance().submitQuizAnswer(
                    getApp(this),
                    quizId.toLong(),
                    quizContentBean.quiz?.type!!,
                    selectedOptions.toList(),
                    result
                )
            }
        }
    }

    // Score and combination quizzes are looked up by the quiz id, the others by the passed id
    fun resolveQuizId(quizContentBean: QuizContentBean, currentQuestion: String): String? {
        // For example, a JUMP quiz whose last question id is "57" resolves to "57", while an
        // unrecognised or null type resolves to null.
        return when (quizContentBean.quiz?.type) {
            "ACCORDING_SCORE" -> quizContentBean.quiz?.quiz_id
            "JUMP" -> currentQuestion
            "ACCORDING_OPTION" -> currentQuestion
            "COMBINATION" -> quizContentBean.quiz?.quiz_id
            else -> null
        }
    }

    /**
     * Only the answer is set and cartoonResult stays null, so captureResultToFile draws the quiz's
     * colour image for this model rather than a cartoon source.
     */
    fun createResultModel(quizAnswerId: QuizAnswerBean.QuizAnswer): QuizResultDataModel {
        val model = QuizResultDataModel()
        model.answer = quizAnswerId
        return model
    }

    override fun saveResultImage(
        activity: AppCompatActivity,
        quizBean: QuizContentBean,
        model: QuizResultDataModel,
        listener: ResultCallbacks.SaveCallback
    ) {
        val savedPathData = MutableLiveData<String>()
        AndPermission.with(activity).runtime().permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).onGranted {
            // Runs only after WRITE_EXTERNAL_STORAGE is granted, and inCache is false, so the file
            // goes to the external storage root. The scan broadcast lets gallery apps see the
            // file. If permission is denied, nothing is captured and the listener gets false.
            val savedPath = captureResultToFile(activity, quizBean, model, false)
            val contentUri = Uri.fromFile(File(savedPath))
            getApp(this)
                .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri))
            savedPathData.value = savedPath
            listener.onSaveFinished(true)
        }.onDenied { listener.onSaveFinished(false) }.start()
    }

    fun captureResultToFile(
        activity: AppCompatActivity,
        quizContentBean: QuizContentBean,
        resultContract: QuizResultDataModel,
        inCache: Boolean
    ): String {
        // The view is never attached to a window. It is filled, measured, laid out and drawn by
        // hand below, so every binding must be set before the measure call.
        val capturedView = SavePageView(activity)
        val viewBinding = capturedView.mBinding

        viewBinding.tvQuizTitle.text = quizContentBean.quiz?.title

        val resultAnswer = resultContract.answer
        val answerText = resultAnswer?.title
        // An empty or missing answer title hides the answer text. An empty description keeps the
        // detail view but drops its top margin, so no gap is left.
        if (answerText == null || answerText.isEmpty()) {
            viewBinding.tvQuizAnswer.setGone()
        } else {
            viewBinding.tvQuizAnswer.text = answerText
        }
        val descriptionText = resultAnswer?.description
        if (descriptionText == null || descriptionText.isEmpty()) {
            viewBinding.tvQuizDetail.setMarginTop(0F)
        } else {
            viewBinding.tvQuizDetail.text = descriptionText
        }

        viewBinding.paperLayout.setPageProgress(1F)
        viewBinding.ivTransition.setForegroundDrawable(R.drawable.bg_quiz_result_image_foreground)
        val cartoon = resultContract.cartoonResult
        // The cartoon source image is used only when a cartoon result exists and its file is on
        // disk. Otherwise the quiz's colour image is drawn if ImageLoader already holds it in
        // cache, and nothing is set if it does not.
        if (cartoon != null && fileExists(CartoonWorkflowIntegration.getSourcePath())) {
            viewBinding.ivTransition.setImagePath(CartoonWorkflowIntegration.getSourcePath())
        } else {
            ImageLoader.getCachedBitmap(quizContentBean.colorImageUrl)?.let { capturedBitmap ->
                viewBinding.ivTransition.setImageBitmap(capturedBitmap)
            }
        }
        val imageResource = resultAnswer?.picture
        if (imageResource != null && imageResource.isNotEmpty()) {
            // Only a drawable already in the cache is shown; nothing is loaded here, so an
            // uncached picture leaves the image view as it was inflated.
            val drawable = ImageLoader.drawableCache[imageResource] as Drawable?
            if (drawable != null) {
                viewBinding.ivQuizImage.setVisible()
                viewBinding.ivQuizImage.setImageDrawable(drawable)
            }
        }
        cartoon?.imageUrl?.let {
            viewBinding.ivExtraImage.setVisible()
            viewBinding.ivExtraImage.setImagePath(it)
        }

        // Scales the transition image so that a 202dp width fills the screen. For example, if
        // 202dp is 606px on a screen 1080px wide, the scale is about 1.78.
        val imageScale = DisplayUtils.getScreenWidth().toFloat() / DisplayUtils.dpToPx(202F)
        viewBinding.ivTransition.translationY = -DisplayUtils.dp2px(22F)
        viewBinding.ivTransition.scaleX = imageScale
        viewBinding.ivTransition.scaleY = imageScale

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            DisplayUtils.getScreenWidth(), View.MeasureSpec.EXACTLY
        )
        // Width is fixed to the screen while height is UNSPECIFIED, so the page takes its full
        // content height instead of being cut to the screen height.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        viewBinding.flParent.measure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = viewBinding.flParent.measuredWidth
        val measuredHeight = viewBinding.flParent.measuredHeight
        // layout must follow measure so that children have positions before draw; the bitmap below
        // is sized to exactly the measured width and height.
        viewBinding.flParent.layout(0, 0, measuredWidth, measuredHeight)

        val capturedBitmap = Bitmap.createBitmap(
            measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(capturedBitmap)
        viewBinding.flParent.draw(canvas)

        // inCache picks the app's external cache directory over the external storage root. The
        // uptimeMillis prefix gives names such as 123456_quiz_result.png.
        val path =
            (if (inCache) activity.externalCacheDir else Environment.getExternalStorageDirectory()).toString() +
                    "/" + SystemClock.uptimeMillis().toString() + "_quiz_result.png"
        saveBitmapDefaultFormat(capturedBitmap, path)
        return path
    }
}
