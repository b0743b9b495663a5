/*
 * Handles each poll result for one request id. A report with an image finishes the flow. Otherwise
 * a SUCCESS status posts message 112 again after three seconds, until retryCount reaches 20. Any
 * other status, an error or the retry limit ends the flow through handlePredictResult.
 */
package com.zalrelin.bottle.mvvm.workflow

import android.os.Message
import app.quiz.callback.ResultCallback
import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.mvvm.bean.BabyPredictBean
import com.zalrelin.bottle.mvvm.model.BabyWorkflowIntegration

class BabyRetryCallback(private val integration: BabyWorkflowIntegration, private val requestId: String) : ResultCallback<BabyPredictBean> {

    override fun onSuccess(data: BabyPredictBean?) {
        if (!data?.baby_report?.baby_image_url.isNullOrEmpty()) {
            integration.handlePredictResult(data)
            return
        }
        // The callback only reads retryCount. The limit is checked before the status, so at 20 or
        // more a job still without an image ends with null rather than its partial data.
        if(integration.retryCount >= 20) {
            integration.handlePredictResult(null)
            return
        }
        // At this point the image is known to be missing, so SUCCESS means poll again; a null data
        // or status goes to else and is passed on as it is.
        when (data?.status_result?.status_code) {
            "SUCCESS" -> {
                val message = Message.obtain()
                message.what = 112
                message.obj = requestId
                integration.mainHandler.sendMessageDelayed(message, 3000)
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
