/*
 * Builds the JSON body for a cartoon request. It carries device info, the uploaded image
 * reference, the template, gender, ethnicity and child flag copied from a CartoonParam, and a
 * recalculate flag. Gson serialises the properties under their written names.
 */
package com.zalrelin.bottle.mvvm.body

import android.content.Context
import com.google.gson.Gson
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.bean.CartoonParam
import com.zalrelin.bottle.mvvm.bean.DeviceBean

/**
 * Asks for a cartoon of the uploaded photo with the given template and face attributes.
 */
class CartoonBody {
    var device: DeviceBean.DeviceInfo? = null
    var image: S3ImageInfo? = null
    var template_id: Int? = null
    var gender: String? = null
    var ethnicity: Int = 0
    var child_flag: Int = 0
    var recalculate: Boolean = false

    companion object {
        fun genCartoonBodyJson(context: Context, s3ImageInfo: S3ImageInfo, cartoonParam: CartoonParam, recalculate: Boolean): String {
            val body = CartoonBody()
            body.device = DeviceBean.geneDeviceInfo(context)
            body.image = s3ImageInfo
            // Copied field by field instead of nesting the CartoonParam, so these values sit at
            // the top level of the JSON.
            body.template_id = cartoonParam.template_id
            body.gender = cartoonParam.gender
            body.ethnicity = cartoonParam.ethnicity
            body.child_flag = cartoonParam.child_flag
            body.recalculate = recalculate
            return Gson().toJson(body)
        }
    }
}
