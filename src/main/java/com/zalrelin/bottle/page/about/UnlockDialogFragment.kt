/*
 * Shows a full-screen dialog that can't be cancelled the normal way and offers to unlock content
 * in exchange for a store visit. show2 is the only entry point: an atomic flag stops a second
 * dialog while one is up, and each dialog actually added increments a persisted "dialog_count".
 * Cancel dismisses and reports entryName "2". Confirm opens the store, sets a per-entrance
 * once-flag and the "like" flag, schedules ReportRunnable 1.5 s later, and reports entryName "1".
 * Both buttons map the entrance to the same tabName codes.
 */
package com.zalrelin.bottle.page.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.zalrelin.bottle.base.DataBindingDialogFragment
import com.zalrelin.bottle.databinding.FragmentUnlockDialogBinding
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.analysis.util.AppUtils
import app.quiz.StatTracker
import app.dialog.ReportRunnable
import java.util.concurrent.atomic.AtomicBoolean

class UnlockDialogFragment : DataBindingDialogFragment<FragmentUnlockDialogBinding>() {

    companion object {
        /**
         * Guards against stacking dialogs. In this class it is reset by onBackPressed, the
         * confirm click and onDestroy.
         */
        val isShowing = AtomicBoolean(false)

        fun show2(manager: FragmentManager, entrance: String) {
            // Only the caller that flips the flag from false to true adds a dialog; every other
            // call made while the flag is set does nothing, including the count update.
            if (isShowing.compareAndSet(false, true)) {
                val dialogFragment = UnlockDialogFragment()
                dialogFragment.arguments = Bundle().apply {
                    putString("entrance", entrance)
                }
                // commitAllowingStateLoss lets the dialog be added even after the host has saved
                // its state.
                manager.beginTransaction().add(dialogFragment, "UnlockDialogFragment").commitAllowingStateLoss()

                // decodeInt returns 0 for a missing key, so the first dialog stores 1, the next 2,
                // and so on.
                val count = MMKV.defaultMMKV().decodeInt("dialog_count") + 1
                MMKV.defaultMMKV().encode("dialog_count", count)
            }
        }
    }

    /**
     * Created in onCreate; the confirm click dereferences it with !!, so it relies on onCreate
     * having run.
     */
    var handler: Handler? = null

    var entrance: String? = null

    /**
     * Both dismisses and clears the flag so show2 can open a new dialog. The cancel button reuses
     * this method.
     */
    override fun onBackPressed(): Boolean {
        dismissAllowingStateLoss()
        isShowing.set(false)
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_unlock_dialog
    }

    override fun initViews() {
        // Taps outside the dialog don't close it, so it closes through the handlers here; each of
        // them, or onDestroy, clears isShowing.
        isCancelable = false
        binding.cancelText.setOnClickListener {
            onBackPressed()
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_unlock_choose")
            tracker.entryName = "2"
            // For example, "ENTRANCE_PALM" becomes "2", and a null or unknown entrance becomes "".
            tracker.tabName = when (entrance) {
                "ENTRANCE_BRAIN" -> "3"
                "ENTRANCE_BABY" -> "4"
                "ENTRANCE_PALM" -> "2"
                "ENTRANCE_TEST" -> "1"
                else -> ""
            }
            tracker.report(false)
        }
        binding.confirmText.setOnClickListener {
            openStore()
            dismissAllowingStateLoss()
            // Only the brain and baby entrances record a once-flag; palm and test entrances record
            // none.
            if (entrance == "ENTRANCE_BRAIN") {
                MMKV.defaultMMKV().encode("show_brain_once", true)
            } else if (entrance == "ENTRANCE_BABY") {
                MMKV.defaultMMKV().encode("show_baby_once", true)
            }
            MMKV.defaultMMKV().encode("like", true)
            // ReportRunnable runs 1500 ms later on the handler's thread, after the dialog has been
            // dismissed.
            handler!!.postDelayed(ReportRunnable, 1500)
            isShowing.set(false)
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_unlock_choose")
            tracker.entryName = "1"
            tracker.tabName = when (entrance) {
                "ENTRANCE_BRAIN" -> "3"
                "ENTRANCE_BABY" -> "4"
                "ENTRANCE_PALM" -> "2"
                "ENTRANCE_TEST" -> "1"
                else -> ""
            }
            tracker.report(false)
        }
    }

    /**
     * Store app first, then the web listing, then a toast if neither can be opened.
     */
    fun openStore() {
        val uri = Uri.parse("market://details?id=" + AppUtils.getApp(this).packageName)
        val goMarket = Intent(Intent.ACTION_VIEW, uri)
        goMarket.setPackage("com.android.vending")
        goMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(goMarket)
        } catch (e: ActivityNotFoundException) {
            val uri2 = Uri.parse("https://play.google.com/store/apps/details?id="
                    + AppUtils.getApp(this).packageName)
            val intent2 = Intent(Intent.ACTION_VIEW, uri2)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                startActivity(intent2)
            } catch (e2: ActivityNotFoundException) {
                Toast.makeText(activity, resources.getString(R.string.gp_not_connect), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // hostActivity decides the backdrop: a dimmed one over QuizListActivity, a fully
        // transparent one elsewhere.
        if (hostActivity is QuizListActivity) {
            // Semi-transparent black backdrop
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0xAA000000.toInt()))
        } else {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // -1 is MATCH_PARENT for width and height, so the window and its backdrop cover the whole
        // screen.
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entrance = arguments?.getString("entrance")
        // Handler() binds to the looper of the calling thread, which for onCreate is the main
        // thread.
        handler = Handler()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag even when the dialog goes away without either button, for example when
        // its host is destroyed, so later show2 calls are not blocked.
        isShowing.set(false)
    }
}
