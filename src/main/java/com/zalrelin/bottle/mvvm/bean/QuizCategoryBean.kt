package com.zalrelin.bottle.mvvm.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The quiz categories, as the category API returns them.
 */
class QuizCategoryBean {
    var data: List<CategoryInfo>? = null

    @Entity
    open class CategoryInfo {
        @PrimaryKey
        var category_id: String = ""
        var category_name: String? = null
        var image: String? = null
        var sequence: Int? = null

        /**
         * A bundled drawable for categories built in the app, such as the brain games.
         */
        @Ignore
        var imageRes: Int = 0
    }

    /**
     * The categories of this process, the last saved ones.
     */
    class Cache {
        private var bean: QuizCategoryBean? = null

        fun loadCache(): QuizCategoryBean = bean ?: QuizCategoryBean()

        fun saveCache(bean: QuizCategoryBean?) {
            this.bean = bean
        }
    }

    companion object {
        @JvmField
        val instance = Cache()
    }
}
