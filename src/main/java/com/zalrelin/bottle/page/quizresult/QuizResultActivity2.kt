/*
 * Shows a quiz or game result screen from intent extras: onCreate parses a QuizInput and a
 * QuizSolveContract, then carries on only in result-contract mode or when a destination image
 * location was passed, and finishes otherwise. In contract mode the result fragment is added at
 * once; otherwise a finish fragment picked by quiz type is added, and the result fragment follows
 * through showResultFragment. viewManager is built lazily from the parsed input and contract,
 * receives the result through showResultContract and has its layout preloaded in onResume. The
 * Launcher companion builds the intents, and finish picks the exit animation by mode.
 */
package com.zalrelin.bottle.page.quizresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.analysis.util.AppUtils
import app.quiz.result.reveal.QuizResultManager
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.mellarex.GameFinishFragment
import com.zalrelin.bottle.page.mellarex.GameResultFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizResultContract
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizFinishFragment
import com.zalrelin.bottle.page.doquiz.basefunction.fragments.AbsQuizResultFragment
import com.zalrelin.bottle.page.doquiz.basefunction.viewholder.PreloadPageLayoutListener
import com.zalrelin.bottle.page.quizresult.finalpage.QuizResultFragment2
import com.test.seekme.R

open class QuizResultActivity2 : BaseActivity() {
    /**
     * Assigned only when parsing in onCreate succeeds; viewManager reads both, so it must not be
     * touched before they are set.
     */
    lateinit var quizContract: QuizSolveContract
        private set
    lateinit var quizInput: QuizInput
        private set

    /**
     * Read from KEY_DST_IMAGE_LOCATION; without it (and outside contract mode) the activity
     * finishes.
     */
    var dstImageLocation: ViewLocation? = null
        private set

    // QUIZ结果数据契约
    var resultContract: QuizResultContract? = null
        private set
    // QUIZ结果数据契约模式
    var resultContractMode: Boolean = false
        private set

    // 显示管理器
    val viewManager: QuizResultManager by lazy {
        // Built on first access, for example in onResume or showResultContract, from the two
        // lateinit fields.
        QuizResultManager(quizInput, quizContract)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsing happens before super.onCreate so that fragments restored during super.onCreate
        // can already read these fields.
        val resultContractMode = intent.getBooleanExtra(KEY_RESULT_CONTRACT, false)
        this.resultContractMode = resultContractMode
        var result = false
        AppUtils.parseQuizInput(intent)?.let {
            // 解析基础信息
            quizInput = it
            QuizSolveContract.getContract(it.extras)?.let {
                quizContract = it
                this.dstImageLocation = intent.getParcelableExtra(KEY_DST_IMAGE_LOCATION)
                // For example, launch() with a null location leaves the flag false, so result is
                // false and the activity finishes.
                result = resultContractMode || this.dstImageLocation != null
                if (result) {
                    // Contract mode takes the contract from the quiz input extras; otherwise it
                    // comes only from saved state, so on first creation it stays null until
                    // showResultContract sets it.
                    resultContract = if (resultContractMode) {
                        quizInput.extras.getParcelable("key_input_quiz_result")
                    } else {
                        savedInstanceState?.getParcelable(KEY_RESULT_CONTRACT_INST)
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
        if (result) {
            setContentView(R.layout.activity_quiz_result)
            if (resultContractMode) {
                showResultFragment()
            } else {
                // The abstract base class name is the tag, so a finish fragment of either concrete
                // type is found by the same lookup.
                val fragId = AbsQuizFinishFragment::class.java.name
                if (null == supportFragmentManager.findFragmentByTag(fragId)) {
                    // Type 1 is a quiz and type 2 a game; any other type throws and ends creation.
                    val finishFragment = when (quizInput.type) {
                        1 ->
                            QuizViewResultDialog()
                        2 ->
                            GameFinishFragment()
                        else ->
                            throw IllegalArgumentException()
                    }
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, finishFragment, fragId)
                        .commitAllowingStateLoss()
                }
            }
        } else {
            finish()
        }
    }

    fun showResultFragment() {
        val fragId = AbsQuizResultFragment::class.java.name
        // Returns early if one is already attached, so repeated calls or recreation never add a
        // second result fragment.
        if (supportFragmentManager.findFragmentByTag(fragId) != null)
            return
        val resultFragment = when (quizInput.type) {
            1 ->
                QuizResultFragment2()
            2 ->
                GameResultFragment()
            else ->
                throw IllegalArgumentException()
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, resultFragment, fragId)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Outside contract mode, preloads the manager's layout once; isReady is set before
        // inflation starts, so later resumes skip it.
        if (!resultContractMode && !viewManager.isReady) {
            val layoutRes = viewManager.layoutRes
            viewManager.isReady = true
            AsyncLayoutInflater(this).inflate(
                layoutRes, null, PreloadPageLayoutListener(viewManager)
            )
        }
    }

    fun showResultContract(
        resultContract: QuizResultContract,
        dstImageLocation: ViewLocation
    ) {
        // Kept so onSaveInstanceState can store it and a recreated activity restores it.
        this.resultContract = resultContract
        viewManager.setResult(resultContract, dstImageLocation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_RESULT_CONTRACT_INST, resultContract)
    }

    override fun finish() {
        super.finish()
        // Applies to every finish, including the one in onCreate; contract mode leaves with the
        // quiz_result_out animation, the other mode with none.
        if (resultContractMode) {
            overridePendingTransition(0, R.anim.quiz_result_out)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    companion object Launcher {
        const val KEY_DST_IMAGE_LOCATION = "key_dst_image_location"
        const val KEY_RESULT_CONTRACT_INST = "key_result_contract"
        const val KEY_RESULT_CONTRACT = "key_result_contract"

        /**
         * Sets no contract flag, so the started activity depends on dstImageLocation being
         * non-null.
         */
        fun launch(context: Context, quizInput: QuizInput, dstImageLocation: ViewLocation?) {
            val intent = Intent(context, QuizResultActivity2::class.java)
            quizInput.writeToIntent(intent)
            intent.putExtra(KEY_DST_IMAGE_LOCATION, dstImageLocation)
            context.startActivity(intent)
        }

        /**
         * Starts QuizDirectResultActivity with the contract-mode flag set to true, so no image
         * location is needed.
         */
        fun launchDirect(context: Context, quizInput: QuizInput) {
            val intent = Intent(context, QuizDirectResultActivity::class.java)
            quizInput.writeToIntent(intent)
            intent.putExtra(KEY_RESULT_CONTRACT, true)
            context.startActivity(intent)
        }
    }
}
