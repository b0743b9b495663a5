package com.zalrelin.bottle.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.analysis.util.AppUtils
import com.test.seekme.R
import g.m.a.b.b.e
import g.m.a.b.b.h
import g.m.a.b.b.i
import g.m.a.b.c.b
import g.m.a.b.c.c
import pl.droidsonroids.gif.GifImageView

/**
 * Footer shown while loading more. Only the None and PullUpToLoad states change its visibility;
 * every other callback is left empty.
 */
class RefreshFooterView : LinearLayout, e {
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
        // Passing this as the root attaches the inflated layout directly to this view.
        val rootView = inflate(context, R.layout.refresh_footer_view, this)
        val progressView = rootView.findViewById<GifImageView>(R.id.progress)

    }

    override fun getSpinnerStyle(): c {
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

    override fun a(noMoreData: Boolean): Boolean {
        return false
    }

    override fun a(refreshLayout: i, refreshResult: Boolean): Int {
        return 0
    }

    override fun a(refreshLayout: i, oldState: b, newState: b) {
        // None hides the whole footer and PullUpToLoad shows it again. Any other state keeps
        // whatever visibility was last set.
        when (newState) {
            b.None -> {
                AppUtils.setGone(this)
            }
            b.PullUpToLoad -> {
                AppUtils.setVisible(this)
            }
        }
    }
}
