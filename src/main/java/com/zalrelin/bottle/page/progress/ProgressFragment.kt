/*
 * Keeps one shared full-screen loading dialog that can be shown on whichever activity is current
 * and dismissed from anywhere. showSafely adds it only when the network is connected and no
 * fragment tagged "ProgressFragment" is present. dismissSafely removes it and stops the loading
 * text. Every access goes through the eagerly built InstanceHolder object, so every caller shares
 * the same fragment.
 */
package com.zalrelin.bottle.page.progress

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.analysis.util.application
import app.analysis.util.logd
import app.datapersist.ActivityHolder
import com.zalrelin.bottle.databinding.FragmentProgressBinding
import com.test.seekme.R

class ProgressFragment : DialogFragment() {

    private var mBinding: FragmentProgressBinding? = null

    private var pendingTransaction: FragmentTransaction? = null

    /**
     * Does nothing unless the fragment is added. Any exception is printed rather than thrown.
     */
    fun dismissSafely() {
        if (isAdded) {
            try {
                logd("ProgressFragment", "dismiss")
                dismiss()
                pendingTransaction?.detach(this)
                mBinding?.loadingTextView?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showSafely() {
        // The isAdded guard keeps the single shared instance from being shown twice.
        if (!isAdded) {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo fails this check, so nothing is shown while offline.
            if (networkInfo?.isConnected == true) {
                // If the holder has no live activity, every value below is null and nothing is
                // shown.
                val currentActivity = ActivityHolder.currentActivity?.get()
                val fragmentManager = currentActivity?.supportFragmentManager
                val fragmentTransaction = fragmentManager?.beginTransaction()
                if (fragmentManager?.findFragmentByTag("ProgressFragment") == null) {
                    logd("ProgressFragment", "show")
                    if (fragmentTransaction != null) {
                        show(fragmentTransaction, "ProgressFragment")
                    }
                    // Runs the show at once, so isAdded is already true when the next showSafely
                    // call arrives.
                    fragmentManager?.executePendingTransactions()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentProgressBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding exists only while the view does, so dismissSafely reaches it through
        // null-safe calls.
        mBinding = null
    }

    companion object {
        val instance = InstanceHolder.instance
    }

    /**
     * The fragment is created once, the first time InstanceHolder is accessed, and that same
     * object is handed to every caller.
     */
    object InstanceHolder {
        private val fragment = ProgressFragment()
        val instance get() = fragment
    }
}
