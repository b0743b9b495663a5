/*
 * Draws a circular avatar. When an avatar is set, it is a bitmap clipped to a circle with a white
 * ring; when none is set, it is a small add icon on a black disk. An edit badge appears at the
 * lower right once an avatar exists and editing is on. onLayout derives every rect and the clip
 * path from the view size, and onDraw only reads them. A Decoder installed through setDecoder can
 * adjust avatarRect, draw beneath or over the avatar, and replace the measured size.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util.DisplayUtils
import com.zalrelin.bottle.R
import me.jessyan.autosize.utils.ScreenUtils

@Suppress("LeakingThis")
open class BabyAvatar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    private val avatarRect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Serves both as the inset of avatarRect and as the ring's stroke width, so the stroke
     * centered on the circle stays inside the view.
     */
    private val borderWidth = DisplayUtils.dp2px(2.0f)
    private val clipPath = Path()
    private val innerRect = RectF()
    private val editRect = RectF()
    private val iconRect = RectF()
    /**
     * Decoded only on first use: addBmp when no avatar is set, editBmp when the badge is drawn.
     */
    private val addBmpLazy = lazy { BitmapFactory.decodeResource(resources, com.test.seekme.R.drawable.ic_add) }
    private val editBmpLazy = lazy { BitmapFactory.decodeResource(resources, com.test.seekme.R.drawable.ic_img_edt) }
    private var avatar: Bitmap? = null
    private val addBmp by addBmpLazy
    private val editBmp by editBmpLazy
    private var decoder: Decoder? = null
    private var editable = true

    init {
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth

        circlePaint.color = Color.BLACK

        // Reads the first BabyAvatar attribute by index, defaulting to editable, then recycles the
        // array.
        context?.obtainStyledAttributes(attrs, R.styleable.BabyAvatar)?.also {
            setEditable(it.getBoolean(0, true))
            it.recycle()
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        avatarRect.set(
            borderWidth,
            borderWidth,
            width - borderWidth,
            height - borderWidth
        )
        // The hook gets the live avatarRect before anything is derived from it, so its edits move
        // the clip circle, add icon and badge too.
        decoder?.layoutAction?.invoke(avatarRect)
        clipPath.also {
            it.reset()
            it.addCircle(
                avatarRect.centerX(),
                avatarRect.centerY(),
                avatarRect.width() / 2f,
                Path.Direction.CW
            )
        }
        innerRect.set(avatarRect)
        // Shrinks to 30%, centered: a 92 px rect becomes 27.6 px, trimming 32.2 px from each side.
        innerRect.set(
            innerRect.left + (innerRect.width() - innerRect.width() * 0.3f) * 0.5f,
            innerRect.top + (innerRect.height() - innerRect.height() * 0.3f) * 0.5f,
            innerRect.right - (innerRect.width() - innerRect.width() * 0.3f) * 0.5f,
            innerRect.bottom - (innerRect.height() - innerRect.height() * 0.3f) * 0.5f
        )
        editRect.set(avatarRect)
        editRect.set(
            editRect.left + (editRect.width() - editRect.width() * 0.268f) * 0.5f,
            editRect.top + (editRect.height() - editRect.height() * 0.268f) * 0.5f,
            editRect.right - (editRect.width() - editRect.width() * 0.268f) * 0.5f,
            editRect.bottom - (editRect.height() - editRect.height() * 0.268f) * 0.5f
        )
        // Places the 26.8% badge so its center sits one badge width left of avatarRect's right
        // edge and exactly on its bottom edge.
        editRect.offsetTo(
            avatarRect.right - editRect.width() - editRect.width() / 2f,
            avatarRect.bottom - editRect.height() + editRect.height() / 2f
        )
        iconRect.set(editRect)
        iconRect.set(
            iconRect.left + (iconRect.width() - iconRect.width() * 0.7f) * 0.5f,
            iconRect.top + (iconRect.height() - iconRect.height() * 0.7f) * 0.5f,
            iconRect.right - (iconRect.width() - iconRect.width() * 0.7f) * 0.5f,
            iconRect.bottom - (iconRect.height() - iconRect.height() * 0.7f) * 0.5f
        )
    }

    final override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs first, so whatever it draws lies under the black disk and the avatar.
        decoder?.drawAction?.invoke(canvas)
        // Black backing so the add icon and any transparent avatar pixels show against black.
        canvas?.drawCircle(
            avatarRect.centerX(),
            avatarRect.centerY(),
            avatarRect.width() / 2,
            circlePaint
        )

        canvas?.save()
        // save/restore scopes the clip to the bitmap only; the ring is then stroked along the same
        // path unclipped.
        canvas?.clipPath(clipPath)
        avatar?.let {
            // A null source rect stretches the whole bitmap into avatarRect, ignoring its aspect
            // ratio.
            canvas?.drawBitmap(it, null, avatarRect, borderPaint)
        } ?: canvas?.drawBitmap(addBmp, null, innerRect, borderPaint)
        canvas?.restore()
        canvas?.drawPath(clipPath, borderPaint)
        decoder?.overlayAction?.invoke(canvas)

        // Both conditions are needed, so the badge never shows over the add icon.
        if (editable && avatar != null) {
            canvas?.drawCircle(
                    editRect.centerX(),
                    editRect.centerY(),
                    editRect.width() * 0.5f,
                    circlePaint
            )
            canvas?.drawCircle(
                    editRect.centerX(),
                    editRect.centerY(),
                    editRect.width() * 0.5f,
                    borderPaint
            )
            canvas?.drawBitmap(
                    editBmp,
                    null,
                    iconRect,
                    borderPaint
            )
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an exact size, fall back to half the screen width
        val width = decoder?.widthDecoder?.invoke(measuredWidth) ?: run {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            var size = MeasureSpec.getSize(widthMeasureSpec)
            if (mode != MeasureSpec.EXACTLY) {
                size = (ScreenUtils.getScreenSize(context)[0] * 0.5f).toInt()
            }
            size
        }
        val height = decoder?.heightDecoder?.invoke(measuredHeight) ?: run {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            var size = MeasureSpec.getSize(heightMeasureSpec)
            if (mode != MeasureSpec.EXACTLY) {
                // Uses the same first screen dimension as the width fallback, so on a 1080 px
                // screen both become 540; AT_MOST limits are not applied.
                size = (ScreenUtils.getScreenSize(context)[0] * 0.5f).toInt()
            }
            size
        }
        setMeasuredDimension(
            width, height
        )
    }

    fun setAvatar(bmp: Bitmap) {
        this.avatar = bmp
        invalidate()
    }

    fun setDecoder(decoder: Decoder.() -> Unit) {
        // A fresh Decoder replaces the old one, so hooks left unset fall back to defaults; the
        // layout request is posted to run later.
        this.decoder = Decoder().apply(decoder)
        post { requestLayout() }
    }

    fun setEditable(value: Boolean) {
        editable = value
        invalidate()
    }
    fun isAvatarMissing() = avatar == null

    /**
     * Optional hooks; each null one leaves the built-in behavior in place, and onLayout is
     * shorthand for setting layoutAction.
     */
    inner class Decoder {
        var layoutAction: ((RectF) -> Unit)? = null
        var overlayAction: ((Canvas?) -> Unit)? = null
        var drawAction: ((Canvas?) -> Unit)? = null
        var widthDecoder: ((Int) -> Int)? = null
        var heightDecoder:((Int) -> Int)? = null

        fun onLayout(action: (RectF) -> Unit) {
            layoutAction = action
        }
    }

}
