package com.zalrelin.bottle.mvvm.workflow

import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.mvvm.bean.CartoonReportBean
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import app.quiz.callback.ResultCallback

class CartoonReportCallback(private val integration: CartoonWorkflowIntegration) : ResultCallback<CartoonReportBean?> {

    override fun onSuccess(data: CartoonReportBean?) {
        CartoonWorkflowIntegration.dispatchCartoonReport(integration, data)
    }

    override fun onError(errorMsg: Result.ErrorMsg) {
        CartoonWorkflowIntegration.dispatchCartoonReport(integration, null)
    }

    override fun onStart() {}
}
