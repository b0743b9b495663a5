/*
 * Full-screen, non-cancelable dialog asking whether to leave a quiz. It reports the choice only by
 * posting a QuizQuitMessage event: true for quit, and false for cancel or back. The quiz page
 * receives that event in its subscriber.
 */
package com.zalrelin.bottle.page.doquiz.choice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zalrelin.bottle.base.DataBindingDialogFragment
import app.analysis.util.AppUtils
import com.zalrelin.bottle.databinding.FragmentQuizExitConfirmDialogBinding
import event.QuizQuitMessage
import com.zalrelin.bottle.page.mine.mytest.TestListActivity
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.test.seekme.R

class QuizExitConfirmDialog : DataBindingDialogFragment<FragmentQuizExitConfirmDialogBinding>() {

    override fun getLayoutId() = R.layout.fragment_quiz_exit_confirm_dialog

    override fun onBackPressed(): Boolean {
        dismissAllowingStateLoss()
        AppUtils.postEvent(QuizQuitMessage(false))
        return true
    }

    override fun initViews() {
        // Keeps outside taps and the default cancel from dismissing the dialog silently, so each
        // way out posts a message.
        isCancelable = false
        binding.quitText.setOnClickListener {
            dismissAllowingStateLoss()
            AppUtils.postEvent(QuizQuitMessage(true))
        }
        binding.cancelText.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Over the quiz list and test list screens the window gets a semi-opaque black backdrop;
        // elsewhere it stays transparent.
        if(hostActivity is QuizListActivity || hostActivity is TestListActivity) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0xaa000000.toInt()))
        } else {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        dialog?.window?.setLayout(-1,-1)
    }

    companion object Launcher {
        fun show(fm: FragmentManager) {
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, without throwing.
            fm.beginTransaction()
                    .add(QuizExitConfirmDialog(), "QuizExitConfirmDialog")
                    .commitAllowingStateLoss()
        }
    }

}
