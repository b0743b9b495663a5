/*
 * Reports the cartoon image upload back to the workflow. Success sends message 5 with the first
 * uploaded image, and failure calls sendProcess(32).
 */
package com.zalrelin.bottle.mvvm.workflow

import android.os.Message
import app.analysis.util.AppUtils
import app.upload.oss.UploadCallback
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration

class CartoonUploadCallback(private val integration: CartoonWorkflowIntegration) : UploadCallback {

    override fun onSuccess(result: List<S3ImageInfo>) {
        AppUtils.logRecord(this, "CartoonWorkflow", "上传图片完成...")
        val message = Message.obtain()
        message.what = 5
        // first() throws NoSuchElementException on an empty list, so at least one uploaded image
        // is needed, and any further images are dropped.
        message.obj = result.first()
        integration.mainHandler.sendMessage(message)
    }

    override fun onFailure(clientExcepion: ClientException?, serviceException: ServiceException?) {
        AppUtils.logRecord(this, "CartoonWorkflow", "上传图片失败,流程终止")
        integration.sendProcess(32)
    }
}
