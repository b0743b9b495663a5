/*
 * Receives the result-page layout once AsyncLayoutInflater finishes it and stores the view, plus
 * the result view built from it, on the QuizResultManager. It binds that result view straight away
 * only when the result data already arrived before inflation ended; otherwise nothing is bound
 * here.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.analysis.util.AppUtils
import app.quiz.result.reveal.QuizResultManager

class PreloadPageLayoutListener(val holder: QuizResultManager) :
        AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        holder.view = view
        AppUtils.logDebugWithFlag(this, "QuizPage", "预加载结果页布局完成...")
        holder.resultView = holder.createResultView(view)
        val solveModel = holder.resultContract
        if (solveModel != null) {
            holder.resultView!!.bind(holder.location,
                    holder.solveContract, solveModel)
            AppUtils.logDebugWithFlag(
                    holder,
                    "QuizPreload",
                    "预设置View属性, 此前已经拿到数据")
        }

    }
}
