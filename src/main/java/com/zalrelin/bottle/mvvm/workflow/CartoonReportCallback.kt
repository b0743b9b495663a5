package com.zalrelin.bottle.mvvm.workflow

import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.mvvm.bean.CartoonReportBean
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration
import app.quiz.callback.ResultCallback

class CartoonReportCallback(private val integration: CartoonWorkflowIntegration) : ResultCallback<CartoonReportBean?> {

    override fun onSuccess(data: CartoonReportBean?) {
        integration.onCartoonReport(data)
    }

    override fun onError(errorMsg: Result.ErrorMsg) {
        integration.onCartoonReport(null)
    }

    override fun onStart() {}
}
