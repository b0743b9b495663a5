package com.zalrelin.bottle.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.analysis.util.AppUtils
import com.test.seekme.R
import g.m.a.b.b.f
import g.m.a.b.b.h
import g.m.a.b.b.i
import g.m.a.b.c.b
import g.m.a.b.c.c
import pl.droidsonroids.gif.GifImageView

/**
 * Header that switches between a rotating arrow and a progress GIF as the state changes.
 */
class RefreshHeaderView : LinearLayout, f {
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

    /**
     * All three constructors call this, so ivArrow and progress are set before any state callback
     * reads them.
     */
    private fun initView(context: Context) {
        val rootView = inflate(context, R.layout.refresh_header_view, this)
        ivArrow = rootView.findViewById(R.id.ivArrow)
        progress = rootView.findViewById(R.id.progress)

    }

    override fun getSpinnerStyle(): c? {
        return c.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun b(refreshLayout: i, height: Int, maxDragHeight: Int) {
    }

    override fun a() = false

    override fun a(kernel: h, height: Int, maxDragHeight: Int) {
    }

    override fun a(percent: Float, offset: Int, height: Int) {
    }

    override fun a(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun a(refreshLayout: i, height: Int, maxDragHeight: Int) {
    }

    override fun a(refreshLayout: i, refreshResult: Boolean): Int {
        return 0
    }

    override fun a(refreshLayout: i, oldState: b, newState: b) {
        // States not listed here leave visibility and rotation as they were.
        when (newState) {
            // Back to idle or pulling: show the arrow, hide progress, and turn the arrow back to
            // 0°.
            b.PullDownToRefresh, b.None -> {
                AppUtils.setVisible(ivArrow)
                AppUtils.setGone(progress)
                ivArrow.animate().rotation(0.0f)
            }
            b.Refreshing, b.RefreshReleased -> {
                AppUtils.setVisible(progress)
                AppUtils.setGone(ivArrow)
            }
            b.Loading -> {
                AppUtils.setVisible(progress)
                AppUtils.setGone(ivArrow)
            }
            // Only the rotation is reset here. Visibility stays as the previous state left it.
            b.ReleaseToTwoLevel -> {
                ivArrow.animate().rotation(0.0f)
            }
            b.ReleaseToRefresh -> {
                // Flips the arrow to show that releasing now will refresh. animate() runs the turn
                // rather than jumping to it.
                ivArrow.animate().rotation(180.0f)

            }
        }

    }
}
