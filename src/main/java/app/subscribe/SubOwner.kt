package app.subscribe

import android.app.Activity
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
    fun getActivity(): AppCompatActivity {
        return when (owner) {
            is Activity -> owner as AppCompatActivity
            else -> (owner as BaseDialogFragment).hostActivity
        }
    }

    fun addLifecycleObserver(observer: LifecycleObserver) {
        owner.lifecycle.addObserver(observer)
    }
}
