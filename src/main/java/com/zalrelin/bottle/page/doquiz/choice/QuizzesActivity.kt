/*
 * Opens a quiz-solving screen. start builds a QuizInput from the quiz bean and lets
 * CartoonLauncher try first. If that fails, it launches this activity with the input written into
 * its intent. onCreate reads that input back, then either adds the matching solve fragment or
 * reuses one the fragment manager has already restored. Destroying the activity resets the shared
 * QuizManager instance.
 */
package com.zalrelin.bottle.page.doquiz.choice

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.quiz.QuizManager
import app.quiz.cartoon.CartoonLauncher
import app.quiz.input.QuizInputFactory
import app.analysis.util.AppUtils

import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.mellarex.GameSolveFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizSolveFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.test.seekme.R

class QuizzesActivity : BaseActivity(){
    companion object {
        fun start(activity: AppCompatActivity, bean: QuizContentBean, entrance: QuizPageEntrance) {
            // Beans whose quiz category is "brain" are cast to QuizSolveContract and built through
            // the contract path. Every other category, including a null quiz or category, uses the
            // bean path.
            val input: QuizInput = when (bean.quiz?.category_id) {
                "brain" -> QuizInputFactory.createFromContract(entrance, bean as QuizSolveContract)
                else -> QuizInputFactory.createFromBean(entrance, bean)
            }
            // This activity is started only when tryStartCartoon returns false.
            if (!CartoonLauncher.tryStartCartoon(activity, input, bean)) {
                activity.startActivity(Intent(activity, QuizzesActivity::class.java).apply {
                    input.writeToIntent(this)
                })
            }
        }
    }

    private var solveFragment: AbsQuizSolveFragment? = null
    private lateinit var quizInput: QuizInput

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quizzes_list)
        // The intent is expected to carry input written by start; a null parse result throws here.
        quizInput = AppUtils.parseQuizInput(intent)!!
        val fragment =
            supportFragmentManager.findFragmentByTag(QuizFragment::class.java.simpleName)
        if (fragment == null) {
            // The input type selects which solve fragment is shown
            val quizFragment: AbsQuizSolveFragment = when (quizInput.type) {
                1 -> QuizFragment()
                2 -> GameSolveFragment()
                else -> throw IllegalArgumentException()
            }

            quizFragment.attachQuizInput(quizInput)
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, quizFragment.also { solveFragment = it },
                    QuizFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        } else
            solveFragment = fragment as AbsQuizSolveFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls reset on the shared QuizManager instance each time this activity is destroyed.
        QuizManager.instance.reset()
    }

}
