package com.zalrelin.bottle.mvvm.bean

/**
 * The quizzes bundled with the app (raw default_quiz_content), used while the server can't be
 * reached.
 */
class LocalQuizContentBean {
    var data: List<QuizContentBean>? = null

    class Cache {
        var cache: List<QuizContentBean> = emptyList()
            private set

        fun saveCache(data: List<QuizContentBean>?) {
            cache = data ?: emptyList()
        }
    }

    companion object {
        @JvmField
        val instance = Cache()
    }
}
