/*
 * Event carrying a quiz page item binding and its possibly null list entry.
 */
package quiz.message

import com.zalrelin.bottle.databinding.QuizzItemPageBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

data class MessageQuizStartClick(var binding: QuizzItemPageBinding, var data: QuizzesListBean.QuizzesListContent?)
