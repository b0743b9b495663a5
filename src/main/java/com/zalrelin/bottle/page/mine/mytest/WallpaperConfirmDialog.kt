/*
 * Shows a full-screen confirmation dialog that cannot be cancelled and reports the user's choice
 * as a SetWallpaperMessage event. Confirm sends true, and cancel or back sends false. The dialog
 * always dismisses itself before it posts the event. How dark the window is depends on whether the
 * host is a QuizListActivity.
 */
package com.zalrelin.bottle.page.mine.mytest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analysis.util.AppUtils
import event.SetWallpaperMessage
import com.zalrelin.bottle.base.DataBindingDialogFragment
import com.zalrelin.bottle.databinding.FragmentWallpaperConfirmDialogBinding
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.test.seekme.R

class WallpaperConfirmDialog : DataBindingDialogFragment<FragmentWallpaperConfirmDialogBinding>() {

    companion object {
        fun showDialog(fm: FragmentManager) {
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, but this transaction is lost if that state is later restored.
            fm.beginTransaction().add(WallpaperConfirmDialog(),"WallpaperConfirmDialog").commitAllowingStateLoss()
        }
    }

    override fun getLayoutId() = R.layout.fragment_wallpaper_confirm_dialog

    override fun onBackPressed(): Boolean {
        dismissAllowingStateLoss()
        AppUtils.postEvent(SetWallpaperMessage(false))
        return true
    }

    override fun initViews() {
        isCancelable = false
        // Cancel goes through onBackPressed, so both paths dismiss the dialog and post false.
        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.btnConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            AppUtils.postEvent(SetWallpaperMessage(true))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (hostActivity is QuizListActivity) {
            // 0xaa000000 is black at about two-thirds opacity behind the dialog; every other host
            // gets a fully transparent window.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0xaa000000.toInt()))
        } else {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
