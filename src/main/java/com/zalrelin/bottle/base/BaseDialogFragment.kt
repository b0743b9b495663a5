/*
 * Dialog fragment base that stores its host activity on attach, shows itself through a transaction
 * that tolerates state loss, and routes back presses to an overridable hook that returns false by
 * default. Subclasses override handleBackPressed to consume back.
 */
package com.zalrelin.bottle.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.BackPressHandler

open class BaseDialogFragment : androidx.fragment.app.DialogFragment(), BackPressHandler {

    private var cachedViews: HashMap<*, *>? = null

    lateinit var hostActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.hostActivity = context as AppCompatActivity
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            // Adding by tag with commitAllowingStateLoss avoids an exception after
            // onSaveInstanceState, but the dialog may not be restored.
            add(this@BaseDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    override fun onBackPressed(): Boolean = handleBackPressed()

    open fun handleBackPressed(): Boolean {
        return false
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
