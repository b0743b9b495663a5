/*
 * Lazily inflates one result layout chosen by quiz type, wraps it in a QuizResultReveal holder,
 * and binds the solve contract, a result and a target location to it. Callers use getResultView,
 * which inflates through inflateView on first use. setResult may come before or after that, but
 * binding happens only when the holder already exists. The synchronized methods guard the single
 * cached view and holder.
 */
package app.quiz.result.reveal

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analysis.util.logDebug
import app.quizresult.view.QuizResultItemHolder
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.test.seekme.R
import view.holder.NonSwipeViewHolder

class QuizResultManager(
    val quizInput: QuizInput,
    val solveContract: QuizSolveContract
) {
    /**
     * Type 1 gets the final layout, and every other type, including 2, gets the base layout.
     */
    val layoutRes:Int = if(quizInput.type == 1){
        R.layout.fragment_quiz_result_final
    }else{
        R.layout.fragment_quiz_result_base
    }
    var view:View?= null
    @Synchronized
    fun inflateView(context:Context?):View{
        if (view == null){
            view = View.inflate(context,layoutRes,null)
        }
        return view!!
    }
    var resultView: QuizResultReveal? = null
    @Synchronized
    fun getResultView(context:Context):QuizResultReveal{
        if (resultView == null){
            resultView = createResultView(inflateView(context))
        }
        return resultView!!
    }

    /**
     * Only types 1 and 2 are supported, and any other type throws. When called from getResultView,
     * the view has already been inflated and cached before the throw.
     */
    fun createResultView(view: View):QuizResultReveal{
        return when(quizInput.type){
            1 ->{
                QuizResultItemHolder(view)
            }
            2 ->{
                NonSwipeViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
    var resultContract: QuizResultContract? = null
    var isReady:Boolean = false
    var location:ViewLocation? = null

    @Synchronized
    fun setResult(data:QuizResultContract,dstLocation:ViewLocation?){
        this.resultContract = data
        this.location = dstLocation
        if (null != resultView){
            resultView!!.bind(location,solveContract,data)
            resultView!!.logDebug("QuizPreload","预设置View属性, 此前已经生成View")
        }
    }

    /**
     * Only the location is restored, and a missing key leaves it null.
     */
    fun restoreState(bundle: Bundle) {
        location = bundle.getParcelable("key_dst_image_location")
    }
}
