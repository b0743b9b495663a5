/*
 * Shows the subscription page as a full-screen dialog with a transparent background. Its content
 * and behaviour come from a SubscribePresenter created in onCreateView. Back arrives through two
 * routes, the dialog key listener and handleBackPressed, and both pass true to the presenter.
 * dismissContent passes false. On destroy, the presenter's register is called.
 */
package com.zalrelin.bottle.page.subscribe

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.subscribe.page.SubscribePresenter
import com.zalrelin.bottle.base.BaseDialogFragment
import com.zalrelin.bottle.engine.subscribe.SubConfig

class SubscribeDialogFragment : BaseDialogFragment(), DialogInterface.OnKeyListener {

    private var controller: SubscribePresenter<DialogFragment>? = null

    fun dismissContent() {
        controller?.onBackPressed(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the window already holds the page when it is made
        // transparent and stretched to match_parent in both directions.
        dialog?.let {
            val window = it.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is removed before any content view is returned, and the decor padding
        // is zeroed so the page fills the window.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        controller = SubscribePresenter.forDialog()
        controller?.init(this)
        // When the presenter gives no page view, null is returned and the back-key listener is
        // never set.
        val pageView = controller?.pageView ?: return null
        dialog?.setOnKeyListener(this)
        // A positive value is a layout resource to inflate, otherwise the ready view is used.
        return if (pageView.count > 0) {
            inflater.inflate(pageView.count, container, false)
        } else {
            pageView.view
        }
    }

    /**
     * Always returns true, so the base class treats back as consumed.
     */
    override fun handleBackPressed(): Boolean {
        controller?.onBackPressed(true)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.register()
    }

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first ACTION_DOWN of a back press counts. Holding the key gives repeatCount 1,
        // 2, and so on, and those events fall through to false, as does ACTION_UP.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            controller?.onBackPressed(true)
            true
        } else {
            false
        }
    }

    companion object Factory {

        /**
         * The config may be null. It is stored as a parcelable under the same key_sub_config key
         * the activities use.
         */
        fun newInstance(config: SubConfig?): SubscribeDialogFragment {
            val fragment = SubscribeDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable("key_sub_config", config)
            fragment.arguments = arguments
            return fragment
        }
    }
}
