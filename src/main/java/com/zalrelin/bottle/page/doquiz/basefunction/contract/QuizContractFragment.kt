/*
 * Base fragment for quiz screens. attachQuizInput stores a QuizInput in the arguments, and
 * onCreate reads it back along with the quiz contract kept in its extras. Without arguments it
 * uses the default input; without a contract in the extras it uses the first stored quiz category.
 */
package com.zalrelin.bottle.page.doquiz.basefunction.contract

import android.os.Bundle
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase

open class QuizContractFragment : BaseFragment() {

    lateinit var quizInput: QuizInput
    lateinit var quizContract: QuizSolveContract

    fun attachQuizInput(input: QuizInput) {
        val args = Bundle()
        input.writeToBundle(args)
        arguments = args
    }

    /**
     * Both fields are lateinit, so they must not be read before this runs; onCreate calls it right
     * after the base setup.
     */
    open fun initQuizData() {
        this.quizInput = arguments?.getParcelable(QuizInput.KEY_SAVE_QUIZ_INPUT)
                ?: QuizInput.CREATOR.createDefault()

        this.quizContract = QuizSolveContract.getContract(quizInput.extras)
                ?: (SeekMeDatabase.instance.quizCategoryDao.all.firstOrNull() as QuizContentBean?)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initQuizData()
    }
}
