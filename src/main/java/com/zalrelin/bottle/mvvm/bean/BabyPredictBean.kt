/*
 * Carries a baby-prediction result: the report's image URLs, gender, request id, model type and
 * ethnicity, plus the status inherited from BaseBean, which toString reads through safe calls so a
 * missing status prints as null.
 */
package com.zalrelin.bottle.mvvm.bean

/**
 * baby predict
 */
class BabyPredictBean : BaseBean() {
    var baby_report = BabyReport()

    class BabyReport {
        var baby_image_url: String = ""
        var father_image_url: String = ""
        var mother_image_url: String = ""
        var gender: String = "F"
        var request_id: String = ""
        var model_type: String = ""
        var ethnicity: Int = 0
    }

    override fun toString(): String {
        return "Baby Url=${baby_report.baby_image_url}), code:${status_result?.status_code}, message:${status_result?.message}, model_type=${baby_report.model_type}"
    }

    companion object {
        const val MODEL_TYPE_FACE_PLUS = "FACE_PLUS_PLUS"
        const val MODEL_TYPE_FACE_V2 = "GRAPHICS_V2"
    }
}
