/*
 * Shows a full-screen alert with a title, body text and up to two buttons, and keeps what it shows
 * in an optional DialogContent model. Each setter writes its value into dialogContent when one is
 * assigned, and into the views once they are inflated. onCreateView then replays the stored model
 * into the new views, so values set before the view exists are kept only if dialogContent was
 * assigned first. A button click dismisses the dialog and then calls its listener with this
 * dialog.
 */
package com.zalrelin.bottle.page.palm

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.analysis.util.AppUtils
import com.zalrelin.bottle.base.BaseDialogFragment
import com.zalrelin.bottle.databinding.DialogPalmAlertBinding
import com.test.seekme.R
import java.io.Serializable

class PalmAlertDialog : BaseDialogFragment() {

    var dialogContent: DialogContent? = null // data model
    private var binding: DialogPalmAlertBinding? = null

    fun interface OnDialogActionListener : Serializable {
        fun onClick2(dialog: PalmAlertDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#a6000000")))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_palm_alert,container,false)
        // The container stays invisible while the stored content is applied and is made visible
        // again just before the view is returned.
        binding?.container?.let {
            AppUtils.setInvisible(it)
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        dialogContent?.let {
            // apply the stored content to the views
            setMessageText(it.msg)
            // The model's title goes through the message setter into messageView, while msg goes
            // into contentText.
            message = it.title
            // A button is set up only if its listener was stored; otherwise it keeps the state
            // defined in the layout.
            it.positiveClickListener?.let { dic ->
                setPositiveButton(it.positiveText, dic)
            }
            it.negativeClickListener?.let { dic ->
                setNegativeButton(it.negativeText, dic)
            }
        }
        binding?.container?.let {
            AppUtils.setVisible(it)
        }
        return binding?.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped when this instance is already added or the manager already holds a
        // fragment with the same tag, so repeated calls do not stack copies.
        if (isAdded || manager.findFragmentByTag(tag) != null) {
            return
        }
        super.show(manager, tag)
    }

    fun setMessageText(value: String) {
        // Both writes are null-safe, so with no model and no binding this call changes nothing.
        dialogContent?.msg = value
        binding?.contentText?.let {
            it.text = value
        }
    }

    fun setNegativeButton(text: String, listener: OnDialogActionListener) {
        dialogContent?.apply {
            negativeText = text
            negativeClickListener = listener
        }
        binding?.btnNegative?.let {
            it.text = text
            it.visibility = View.VISIBLE
            // The dialog is dismissed before the callback runs, and inside this lambda `this` is
            // the dialog itself, not the button.
            it.setOnClickListener { _ ->
                dismiss()
                listener.onClick2((this))
            }
        }
    }

    fun setPositiveButton(text: String, listener: OnDialogActionListener) {
        dialogContent?.apply {
            positiveText = text
            positiveClickListener = listener
        }
        binding?.btnPositive?.let {
            it.text = text
            it.visibility = View.VISIBLE
            it.setOnClickListener { _ ->
                dismiss()
                listener.onClick2((this))
            }
        }
    }

    fun showDialog(manager: FragmentManager) {
        // A fixed tag lets the duplicate check in show catch a second call.
        this.show(manager,"PalmAlertDialog")
    }

    var message: String = ""
        set(value) {
            field = value
            dialogContent?.title = value
            binding?.messageView?.let {
                // An empty value sets messageView to GONE so it takes no space; any other value
                // makes it visible.
                it.isGone = value.isEmpty()
                it.text = value
            }
        }


    // data model
    data class DialogContent(
        var isViewCreated: Boolean = false,
        var msg: String = "",
        var positiveText: String = "",
        var positiveClickListener: OnDialogActionListener? = null,
        var negativeClickListener: OnDialogActionListener? = null,
        var negativeText: String = "",
        var title: String = ""
    ) {
        /** The body text, shown in contentText. */
        var message: String
            get() = msg
            set(value) { msg = value }
    }
}
