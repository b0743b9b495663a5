/*
 * Pull-down header for a SmartRefreshLayout that switches between an arrow and an animated
 * progress image as the refresh state changes. The arrow shows while pulling or idle, and it turns
 * to 180 degrees once letting go would refresh. It turns back to 0 when the state falls back to
 * pulling, goes idle, or moves to release-to-second-level. The progress image replaces the arrow
 * while refreshing or loading. Each constructor calls initView, which takes both views from the
 * inflated layout before any callback can use them.
 */
package com.zalrelin.bottle.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.analysis.util.AppUtils
import com.test.seekme.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import pl.droidsonroids.gif.GifImageView

class RefreshHeaderView : LinearLayout, RefreshHeader {
    private lateinit var progress: GifImageView
    private lateinit var ivArrow: ImageView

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
        val rootView = inflate(context, R.layout.refresh_header_view, this)
        ivArrow = rootView.findViewById(R.id.ivArrow)
        progress = rootView.findViewById(R.id.progress)

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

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

    override fun onFinish(refreshLayout: RefreshLayout, refreshResult: Boolean): Int {
        return 0
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Resetting visibility as well as rotation means the header starts each new pull with
            // the arrow showing at 0 degrees, even after a refresh.
            RefreshState.PullDownToRefresh, RefreshState.None -> {
                AppUtils.setVisible(ivArrow)
                AppUtils.setGone(progress)
                // animate() turns from the current angle, so going from 180 back to 0 shows as a
                // turn rather than a jump.
                ivArrow.animate().rotation(0.0f)
            }
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                AppUtils.setVisible(progress)
                AppUtils.setGone(ivArrow)
            }
            RefreshState.Loading -> {
                AppUtils.setVisible(progress)
                AppUtils.setGone(ivArrow)
            }
            // Only the arrow angle changes here; visibility stays as the previous state left it.
            RefreshState.ReleaseToTwoLevel -> {
                ivArrow.animate().rotation(0.0f)
            }
            RefreshState.ReleaseToRefresh -> {
                // Turns the arrow half a turn once releasing would start a refresh.
                ivArrow.animate().rotation(180.0f)

            }
            else -> {}
        }

    }
}
