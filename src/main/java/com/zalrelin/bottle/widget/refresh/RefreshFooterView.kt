/*
 * Footer for a SmartRefreshLayout that inflates its layout into itself and only toggles its own
 * visibility. It hides when the layout returns to the None state and shows when the user pulls up
 * to load. It translates with the content and does nothing in the colour, drag, animation and
 * finish callbacks. Every other state change leaves its visibility as it was.
 */
package com.zalrelin.bottle.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.analysis.util.AppUtils
import com.test.seekme.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import pl.droidsonroids.gif.GifImageView

class RefreshFooterView : LinearLayout, RefreshFooter {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Because this LinearLayout is passed as the root, the layout is attached to it and the
        // returned view is this footer.
        val rootView = inflate(context, R.layout.refresh_footer_view, this)
        val progressView = rootView.findViewById<GifImageView>(R.id.progress)

    }

    /**
     * Translate moves the footer along with the content while it is dragged.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    /**
     * Returns itself, so the refresh layout places this very view.
     */
    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag() = false

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, refreshResult: Boolean): Int {
        return 0
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States other than None and PullUpToLoad keep the last visibility, so after PullUpToLoad
        // the footer stays shown through Loading.
        when (newState) {
            RefreshState.None -> {
                AppUtils.setGone(this)
            }
            RefreshState.PullUpToLoad -> {
                AppUtils.setVisible(this)
            }
            else -> {}
        }
    }
}
