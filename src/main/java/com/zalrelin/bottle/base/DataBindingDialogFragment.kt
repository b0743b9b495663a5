package com.zalrelin.bottle.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingDialogFragment<T : ViewDataBinding> : BaseDialogFragment(),
    DialogInterface.OnKeyListener {

    lateinit var binding: T

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Both calls act on the dialog window before the binding view is returned for it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // binding is assigned before initViews, so initViews may use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(inflater.context), getLayoutId(), container, false)
        initViews()
        dialog?.setOnKeyListener(this)
        return binding.root
    }

    /**
     * Only the first down event of back is considered, and repeats and up events pass through.
     * When onBackPressed returns false, the dialog's default back handling still runs.
     */
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
        return i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
                && event.repeatCount == 0 && onBackPressed()
    }

    private var cachedViews2: HashMap<*, *>? = null

    override fun clearCachedViews() {
        cachedViews2?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
