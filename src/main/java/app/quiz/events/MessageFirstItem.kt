/*
 * Carries a nullable quiz list entry as an event payload.
 */
package app.quiz.events

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

data class MessageFirstItem(var data: QuizzesListBean.QuizzesListContent?)
