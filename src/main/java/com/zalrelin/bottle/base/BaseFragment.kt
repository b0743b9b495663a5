/*
 * Base fragment that stores its host activity and offers a lazily created main-loop Handler. It
 * defers one runnable until the fragment is resumed and forwards back presses to visible child
 * fragments, newest first. The root view swallows clicks, and posted messages are cleared when the
 * fragment is destroyed.
 */
package com.zalrelin.bottle.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.analysis.util.AppUtils
import app.ui.BackPressHandler

abstract class BaseFragment : Fragment(),BackPressHandler {

    /**
     * Set in onAttach; reading it earlier throws.
     */
    open lateinit var mActivity: AppCompatActivity
    val appActivity: AppCompatActivity get() = mActivity

    /**
     * Records whether the lazy handler exists, so onDestroy does not create one just to clear it.
     */
    private var handlerCreated = false
    val handler: Handler by lazy {
        handlerCreated = true
        // Handler() binds to the Looper of the thread that first reads handler.
        Handler()
    }

    private var pendingRunnable: Runnable? = null

    /**
     * Only one runnable is kept: a later call made before resume replaces the earlier runnable.
     */
    fun runWhenResumed(runnable: Runnable) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            runnable.run()
        } else {
            pendingRunnable = runnable
        }
    }

    private var cachedViews: HashMap<*, *>? = null

    fun removeSelf() {
        // When the fragment has no manager, for example after it is detached, nothing happens.
        fragmentManager?.run {
            val ft = beginTransaction()
            ft?.remove(this@BaseFragment)
            ft?.commitAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handlerCreated) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.logDebugWithFlag(this, "BaseFragment", "onPause:${this::class.java.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logDebugWithFlag(this, "BaseFragment", "onResume:${this::class.java.simpleName}")

        pendingRunnable?.let {
            // The field is cleared before run, so the runnable runs once and may queue a new one.
            pendingRunnable = null
            it.run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty click listener makes the root view consume taps, so they do not fall through to
        // views underneath.
        view.setOnClickListener(ClickListener.instance)
    }

    fun postToHandler(runnable: Runnable) {
        handler.post(runnable)
    }

    fun postDelayedToHandler(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    override fun onBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        val fragmentList = fragmentManager.fragments
        // Children are checked from the last added to the first, matching the order used by the
        // activity.
        for (it in fragmentList.asReversed()) {
            if (it.isVisible && it is BackPressHandler && it.onBackPressed()) {
                return true
            }
        }
        return false
    }

    /**
     * The host activity, not the fragment, is passed to AppUtils.fetchViewModel.
     */
    fun <T : ViewModel> getViewModel2(viewModelClass: Class<T>): T {
        val activity = mActivity
        return AppUtils.fetchViewModel(activity, viewModelClass)
    }

    fun <T : ViewModel> getViewModel(viewModelClass: Class<T>): T = getViewModel2(viewModelClass)

    private object ClickListener : View.OnClickListener {
        val instance = ClickListener
        override fun onClick(v: View) {
            //do nothing
        }
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

}
