/*
 * Receives the result-page layout once it has been inflated, stores it as the PreloadHelper's
 * rootView, logs, and only then calls prepare so the view is already set.
 */
package com.zalrelin.bottle.page.quizresult.finalpage

import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.analysis.util.printLog
import app.quizresult.view.PreloadHelper

class PreloadPageLayoutListener(private val holder: PreloadHelper) : AsyncLayoutInflater.OnInflateFinishedListener {

    override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
        holder.rootView = view
        printLog("QuizPage", "预加载结果页布局完成...")
        holder.prepare()
    }
}
