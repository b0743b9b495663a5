package com.zalrelin.bottle.mvvm.bean

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * The user's saved palm reading ("my palm"): the photo, its points and key labels, the radar
 * names and scores, the scored analysis items, and the prediction it came from.
 */
class PalmInfoBean {
    var img_path: String? = null
    var date: String? = null
    var mFingerPoints: FloatArray? = null
    var palmStyle: Int = 0
    var key_names: ArrayList<PalmKeysInfo>? = null
    var palm_names: ArrayList<String> = ArrayList()
    var palm_scores: ArrayList<Float> = ArrayList()
    var palm_analysis: ArrayList<PalmAnalyse> = ArrayList()
    var predit_info: PalmPredictBean? = null
    var palm_bean: PalmBean? = null
    var palm_title: String? = null

    class PalmKeysInfo {
        var pX: Float = 0f
        var pY: Float = 0f
        var key: String = ""
    }

    class PalmAnalyse {
        var name: String? = null
        var score: Float = 0f
    }

    /**
     * One radar score per radar code, from the code's last digit: 0 gives 3, 1 gives 4, 2 and
     * above give 5.
     */
    fun getScore(radarPalmCode: List<String>): ArrayList<Float> {
        val scores = ArrayList<Float>()
        for (code in radarPalmCode) {
            val level = code.lastOrNull()?.digitToIntOrNull() ?: 0
            scores.add((3 + level).coerceAtMost(5).toFloat())
        }
        return scores
    }

    fun saveBeanToLocal() {
        MMKV.defaultMMKV().encode(KEY_PALM_INFO, Gson().toJson(this))
    }

    companion object {
        private const val KEY_PALM_INFO = "key_palm_info_bean"

        fun obtainFromLocal(): PalmInfoBean? {
            val json = MMKV.defaultMMKV().decodeString(KEY_PALM_INFO) ?: return null
            return Gson().fromJson(json, PalmInfoBean::class.java)
        }
    }
}
