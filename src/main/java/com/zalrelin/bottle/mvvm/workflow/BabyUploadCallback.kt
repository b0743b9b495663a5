/*
 * Connects the parent photo upload back to the workflow. On success the uploaded image list goes
 * to the main handler as message 96, and on failure the workflow gets sendProcess(1). Both paths
 * log first.
 */
package com.zalrelin.bottle.mvvm.workflow

import android.os.Message
import app.analysis.util.AppUtils
import app.upload.oss.UploadCallback
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.model.BabyWorkflowIntegration

class BabyUploadCallback(private val integration: BabyWorkflowIntegration) : UploadCallback {

    override fun onSuccess(result: List<S3ImageInfo>) {
        AppUtils.logDebugWithFlag(this, "BabyWorkflow", "上传父母照片成功:$result")
        // Message.obtain with a target handler lets sendToTarget post the message straight to that
        // handler.
        Message.obtain(integration.mainHandler, 96, result).sendToTarget()
    }

    override fun onFailure(clientExcepion: ClientException?, serviceException: ServiceException?) {
        AppUtils.logDebugWithFlag(this, "BabyWorkflow", "上传父母照片失败:$clientExcepion, $serviceException")
        integration.sendProcess(1)
    }
}
