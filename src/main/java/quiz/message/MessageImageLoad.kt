/*
 * Event pairing a quiz list entry with whether its image load succeeded.
 */
package quiz.message

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

data class MessageImageLoad(
        var isSuccess: Boolean,
        var data: QuizzesListBean.QuizzesListContent
)
