/*
 * Finishes the activity that hosts the solve fragment on any click.
 */
package app.quiz.observers

import android.view.View
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizSolveFragment

class SolveClickListener(private val solveFragment: AbsQuizSolveFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        solveFragment.appActivity.finish()
    }
}
