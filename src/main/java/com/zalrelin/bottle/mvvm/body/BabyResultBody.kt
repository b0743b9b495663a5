/*
 * Builds the JSON body that asks for a baby-face result by request id. It holds device info plus
 * request_id, serialised by Gson with the property names as keys.
 */
package com.zalrelin.bottle.mvvm.body

import android.content.Context
import com.google.gson.Gson
import com.zalrelin.bottle.mvvm.bean.DeviceBean

/**
 * Asks whether the baby face of a request is ready.
 */
class BabyResultBody {
    var device: DeviceBean.DeviceInfo? = null
    var request_id: String? = null

    companion object {
        fun genBabyResultBody(context: Context, requestId: String): String {
            val body = BabyResultBody()
            body.device = DeviceBean.geneDeviceInfo(context)
            body.request_id = requestId
            return Gson().toJson(body)
        }
    }
}
