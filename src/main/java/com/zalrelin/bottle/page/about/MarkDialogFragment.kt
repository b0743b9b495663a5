/*
 * Shows a rating dialog with three choices (dislike, just ok, like), each reachable through both a
 * text button and an icon. newInstance puts the entrance into the arguments, onCreate reads it
 * back, and every choice turns it into a tabName code. Every choice dismisses the dialog and
 * reports "option_rate_choose" with entryName "3", "2" or "1". Only "like" also opens the store
 * page and stores a persistent "like" flag set to true.
 */
package com.zalrelin.bottle.page.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.zalrelin.bottle.widget.ThemeTextView
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.analysis.util.AppUtils
import app.quiz.StatTracker

class MarkDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * These six view fields stay null until onViewCreated looks them up.
     */
    var btnDislike: ThemeTextView? = null

    var btnJustOk: ThemeTextView? = null

    var btnLike: ThemeTextView? = null

    var ivDislike: ImageView? = null

    var ivSoso: ImageView? = null

    var ivLike: ImageView? = null

    /**
     * Holds null when the fragment was created without arguments, which makes tabName empty.
     */
    var entrance: String? = null

    /**
     * Tries the store app first by restricting the intent to its package. If no activity can
     * handle that, it falls back to the web listing for the same package id, and if that fails too
     * it shows a toast instead of throwing.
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

    override fun onClick(view: View?) {
        // The !! throws if a null view is passed, and ids not listed here are ignored.
        when (view!!.id) {
            R.id.btn_dislike, R.id.iv_dislike -> {
                dismissAllowingStateLoss()
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("option_rate_choose")
                tracker.entryName = "3"
                // "from_result" maps to "1" and "from_main" to "2". Any other value, including
                // null, gives an empty tabName.
                tracker.tabName = when (entrance) {
                    "from_result" -> "1"
                    "from_main" -> "2"
                    else -> ""
                }
                tracker.report(false)
            }
            R.id.btn_just_ok, R.id.iv_soso -> {
                dismissAllowingStateLoss()
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("option_rate_choose")
                tracker.entryName = "2"
                tracker.tabName = when (entrance) {
                    "from_result" -> "1"
                    "from_main" -> "2"
                    else -> ""
                }
                tracker.report(false)
            }
            R.id.btn_like, R.id.iv_like -> {
                // openStore runs while the fragment is still attached, because it uses the
                // fragment's startActivity and resources. The like flag is written whether or not
                // a store screen actually opened.
                openStore()
                MMKV.defaultMMKV().encode("like", true)
                dismissAllowingStateLoss()
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("option_rate_choose")
                tracker.entryName = "1"
                tracker.tabName = when (entrance) {
                    "from_result" -> "1"
                    "from_main" -> "2"
                    else -> ""
                }
                tracker.report(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the value stored by newInstance. Fragment arguments are restored when the fragment
        // is recreated, so the entrance survives that.
        entrance = arguments?.getString("entrance")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_mark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnDislike = view.findViewById(R.id.btn_dislike)
        btnJustOk = view.findViewById(R.id.btn_just_ok)
        btnLike = view.findViewById(R.id.btn_like)
        ivDislike = view.findViewById(R.id.iv_dislike)
        ivSoso = view.findViewById(R.id.iv_soso)
        ivLike = view.findViewById(R.id.iv_like)
        // The safe calls skip any id the layout lacks, so a missing view simply gets no listener.
        btnDislike?.setOnClickListener(this)
        btnJustOk?.setOnClickListener(this)
        btnLike?.setOnClickListener(this)
        ivDislike?.setOnClickListener(this)
        ivSoso?.setOnClickListener(this)
        ivLike?.setOnClickListener(this)
    }

    companion object {
        /**
         * Passes the entrance through the arguments rather than a constructor, so it is still
         * present when the system recreates the fragment.
         */
        fun newInstance(entrance: String): MarkDialogFragment {
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            val fragment = MarkDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
