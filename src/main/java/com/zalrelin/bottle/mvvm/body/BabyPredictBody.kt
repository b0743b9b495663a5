/*
 * Builds the JSON request body for a baby-face prediction: device info, the wanted gender, both
 * parents' ages, their uploaded image references and face rectangles, and a recalculate flag.
 * genBabyPredictBody fills a fresh instance and serialises it with Gson. The JSON keys are the
 * property names exactly as written, so renaming a property changes the request.
 */
package com.zalrelin.bottle.mvvm.body

import android.content.Context
import com.google.gson.Gson
import com.zalrelin.bottle.engine.upload.S3ImageInfo
import com.zalrelin.bottle.mvvm.bean.DeviceBean
import com.zalrelin.bottle.mvvm.bean.FaceRectangle

/**
 * Asks for a baby face from the parents' uploaded photos and their face boxes.
 */
class BabyPredictBody {
    var device: DeviceBean.DeviceInfo? = null
    var gender: String? = null
    var mother_age: Int = 0
    var father_age: Int = 0
    var mother_img: S3ImageInfo? = null
    var father_img: S3ImageInfo? = null
    var mother_face_rectangle: FaceRectangle? = null
    var father_face_rectangle: FaceRectangle? = null
    var recalculate: Boolean = false

    companion object {
        fun genBabyPredictBody(
            context: Context, gender: String, motherAge: Int, fatherAge: Int,
            motherImg: S3ImageInfo, fatherImg: S3ImageInfo,
            motherFaceRect: FaceRectangle, fatherFaceRect: FaceRectangle, recalculate: Boolean
        ): String {
            val body = BabyPredictBody()
            // Device info is produced by DeviceBean.geneDeviceInfo from the given context on every
            // call.
            body.device = DeviceBean.geneDeviceInfo(context)
            body.gender = gender
            body.mother_age = motherAge
            body.father_age = fatherAge
            body.mother_img = motherImg
            body.father_img = fatherImg
            body.mother_face_rectangle = motherFaceRect
            body.father_face_rectangle = fatherFaceRect
            body.recalculate = recalculate
            // Gson leaves out null properties by default. Here every property is set from non-null
            // parameters, so all of them appear in the JSON.
            return Gson().toJson(body)
        }
    }
}
