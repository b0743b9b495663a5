/*
 * Shows the end of a quiz game. 800 ms after its views are set up, it starts the finishing
 * sequence, and 500 ms after that it shows a result built from the quiz title and a string
 * resource. When the finish animation ends, it starts the showing step.
 */
package com.zalrelin.bottle.page.mellarex

import android.os.Bundle
import android.view.View
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizFinishFragment
import com.zalrelin.bottle.page.gamequiz.QuizGameResult
import com.test.seekme.R
import java.util.HashMap

class GameFinishFragment : AbsQuizFinishFragment() {
    private var viewCache3: HashMap<Int, View>? = null

    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {
        postDelayedToHandler(Runnable {
            onContentReady()
        }, 800)
    }

    override fun onContentReady() {
        startFinishing()

        postDelayedToHandler(Runnable {
            val result =
                QuizGameResult(quizContract.quizTitle, getString(R.string.commom_title))
            showResult(result)
        }, 500)
    }

    override fun onFinishAnimationEnd() {
        startShowing()
    }

    override fun clearCachedViews() {
        viewCache3?.clear()
    }

    override fun showBackButton(): Boolean = false

    override val layoutId: Int
        get() = R.layout.fragment_game_quiz_view_result

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the view cache once the view is destroyed.
        clearCachedViews()
    }
}
