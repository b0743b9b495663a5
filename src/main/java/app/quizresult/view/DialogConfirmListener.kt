/*
 * When the dialog's second action is clicked, finishes the fragment's activity and then starts the
 * cartoon flow. The quiz contract must be a QuizContentBean, or the cast throws.
 */
package app.quizresult.view

import app.quiz.cartoon.CartoonLauncher
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizContractFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class DialogConfirmListener(
    private val owner: QuizContractFragment
) : PalmAlertDialog.OnDialogActionListener {

    override fun onClick2(dialog: PalmAlertDialog) {
        owner.appActivity.finish()
        CartoonLauncher.tryStartCartoon(
            owner.appActivity,
            owner.quizInput,
            owner.quizContract as QuizContentBean
        )
    }
}
