package app.subscribe

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrelin.bottle.base.BaseDialogFragment

/**
 * 页面持有者
 */
class SubOwner(var owner: LifecycleOwner) {

    /**
     * An Activity owner must be an AppCompatActivity and any other owner a BaseDialogFragment;
     * otherwise the cast throws.
     */
    val activity: AppCompatActivity
        get() = when (owner) {
            is Activity -> owner as AppCompatActivity
            else -> (owner as BaseDialogFragment).hostActivity
        }

    /** The owner itself when it is a Context (an activity), else the dialog fragment's host. */
    val context: Context
        get() = owner as? Context ?: (owner as BaseDialogFragment).hostActivity

    fun addObserver(observer: LifecycleObserver) {
        owner.lifecycle.addObserver(observer)
    }
}
