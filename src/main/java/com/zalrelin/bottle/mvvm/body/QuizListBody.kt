/*
 * Builds the JSON request body for a quiz list query: the companion fills a new instance with
 * device info read from the given context, the accepted types and the category id, then hands it
 * to AppUtils.toJson2.
 */
package com.zalrelin.bottle.mvvm.body

import android.content.Context
import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.bean.DeviceBean

class QuizListBody {
    var device: DeviceBean.DeviceInfo? = null
    var accept_types: List<String>? = null
    var category_id: String? = null

    companion object {
        /**
         * Each call builds a fresh body, so no state carries over between requests.
         */
        fun geneQuizListJson(context: Context, acceptTypes: List<String>, categoryId: String): String {
            val body = QuizListBody()
            body.device = DeviceBean.geneDeviceInfo(context)
            body.accept_types = acceptTypes
            body.category_id = categoryId
            body.accept_types
            return AppUtils.toJson2(body)
        }
    }
}
