/*
 * Routes the result of the first baby prediction request. A report that already has an image, or
 * any model type other than GRAPHICS_V2, goes straight to handlePredictResult. A GRAPHICS_V2 job
 * with no image yet posts message 112 with its request id three seconds later so the job can be
 * polled. Errors pass null to handlePredictResult.
 */
package com.zalrelin.bottle.mvvm.workflow

import android.os.Message
import app.analysis.util.AppUtils
import app.quiz.callback.ResultCallback
import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.mvvm.model.BabyWorkflowIntegration

class BabyPredictCallback(private val integration: BabyWorkflowIntegration) : ResultCallback<BabyPredictBean> {

    override fun onSuccess(data: BabyPredictBean?) {
        // isNullOrEmpty is also true when data, the report or the url is null, so a null response
        // falls through to the model check, where its null type reaches else.
        if (!data?.baby_report?.baby_image_url.isNullOrEmpty()) {
            integration.handlePredictResult(data)
            return
        }
        val modelType = data?.baby_report?.model_type
        val requestId = data?.baby_report?.request_id
        when (modelType) {
            "FACE_PLUS_PLUS" -> {
                integration.handlePredictResult(data)
            }
            "GRAPHICS_V2" -> {
                AppUtils.logRecord(this, "BabyWorkflow", "接口类型为V2, 准备进行轮询")
                val message = Message.obtain()
                message.what = 112
                message.obj = requestId
                // The message is posted on the integration's main handler, and a null requestId is
                // sent as it is.
                integration.mainHandler.sendMessageDelayed(message, 3000L)
            }
            else -> {
                integration.handlePredictResult(data)
            }
        }
    }

    override fun onError(errorMsg: Result.ErrorMsg) {
        integration.handlePredictResult(null)
    }

    override fun onStart() {}
}
