/*
 * Carries a nullable quiz list entry as a mutable event payload.
 */
package app.quiz.events

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

data class MessageQuizClick(var data: QuizzesListBean.QuizzesListContent?)
