/*
 * Builds the JSON body that fetches one quiz by id. It holds device info from the context plus
 * quiz_id, serialised with Gson.
 */
package com.zalrelin.bottle.mvvm.body

import android.content.Context
import com.google.gson.Gson
import com.zalrelin.bottle.mvvm.bean.DeviceBean

class QuizContentBody {
    var device: DeviceBean.DeviceInfo? = null
    var quiz_id: String? = null

    companion object {
        fun genQuizContentJson(context: Context, quizId: String): String {
            val body = QuizContentBody()
            body.device = DeviceBean.geneDeviceInfo(context)
            body.quiz_id = quizId
            return Gson().toJson(body)
        }
    }
}
