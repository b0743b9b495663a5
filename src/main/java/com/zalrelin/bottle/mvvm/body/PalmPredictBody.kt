package com.zalrelin.bottle.mvvm.body

import android.content.Context
import com.google.gson.Gson
import com.zalrelin.bottle.mvvm.bean.DeviceBean

/**
 * The palm codes found on the photo, for which the prediction API returns the readings.
 */
class PalmPredictBody {
    var device: DeviceBean.DeviceInfo? = null
    var type_content: List<String>? = null

    companion object {
        fun genPalmPredictJson(context: Context, typeContent: List<String>): String {
            val body = PalmPredictBody()
            body.device = DeviceBean.geneDeviceInfo(context)
            body.type_content = typeContent
            return Gson().toJson(body)
        }
    }
}
