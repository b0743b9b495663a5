package com.zalrelin.bottle.mvvm.bean

/**
 * The quiz pages bundled with the app (raw default_quiz_list), used while the server can't be
 * reached.
 */
class LocalQuizListBean {
    var data: List<QuizzesListBean>? = null

    class Cache {
        var cache: List<QuizzesListBean> = emptyList()
            private set

        fun saveCache(data: List<QuizzesListBean>?) {
            cache = data ?: emptyList()
        }
    }

    companion object {
        @JvmField
        val instance = Cache()
    }
}
