/*
 * Stores the quiz answer on the workflow, using an empty QuizResultDataModel when none arrived so
 * resultModel is never left null here. It then advances with message 4 while the workflow is
 * running, or calls onImageDownloaded(null) otherwise.
 */
package com.zalrelin.bottle.mvvm.workflow

import androidx.lifecycle.Observer
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import com.zalrelin.bottle.page.quizresult.datamodel.QuizResultDataModel

class QuizAnswerObserver(private val integration: CartoonWorkflowIntegration) : Observer<QuizResultDataModel?> {

    override fun onChanged(model: QuizResultDataModel?) {
        if (model == null) {
            integration.resultModel = QuizResultDataModel()
            AppUtils.logRecord(integration, "CartoonWorkflow", "请求答案失败,忽略并进行下一步")
        } else {
            integration.resultModel = model
            AppUtils.logRecord(integration, "CartoonWorkflow",
                    StringBuilder()
                    .append("获取测试题答案成功:")
                    .append(model.answer)
                    .toString())
        }
        // running is read only after the model is stored, so both branches find resultModel set.
        if (integration.running) {
            integration.mainHandler.sendEmptyMessage(4)
        } else {
            integration.onImageDownloaded(null)
        }
    }
}
