package com.zalrelin.bottle.mvvm.bean

/**
 * One card of the palm analysis: a scored item and its part of the reading.
 */
class PalmContentBean(val title: String, val starCount: Float, val content: String) {
    companion object {
        /**
         * Pairs each scored item with the part of the content at the same place, the parts being
         * split by "###".
         */
        fun genPalmContentBean(list: List<ExtBean>, content: String): List<PalmContentBean> {
            val parts = content.split("###")
            return list.mapIndexed { i, ext ->
                PalmContentBean(ext.name, ext.score.toFloatOrNull() ?: 0f, parts.getOrElse(i) { "" })
            }
        }
    }
}
