/*
 * Shows a colour image under a gray one, with a wave-edged region rising from the bottom that
 * erases the gray layer to reveal the colour image. onDraw draws the colour bitmap, then opens a
 * layer holding revealBackgroundColor and the gray bitmap, cuts the wave region out with DST_OUT,
 * and composites the layer back. tintProgress, from 0 to 1, sets how high the wave stands, and the
 * update methods scale the wave's amplitude and offset with it. loadBitmaps takes both images from
 * ImageLoader's cache and falls back to bundled drawables when a URL or a cached bitmap is
 * missing.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import app.image.ImageLoader
import app.util.DisplayUtils
import com.test.seekme.R

/**
 * 晕染视图
 */
class RevealView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    //色块
    var revealBackgroundColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    //颜色bitmap
    private var colorBounds: Rect? = null
    private var grayBounds: Rect? = null
    private var colorBitmap: Bitmap? = null
    private var grayBitmap: Bitmap? = null

    //进度位置
    var tintProgress = 0F

    //波浪路径
    private val wavePath = Path()

    //画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //裁剪图形
    private val clearXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private val drawBounds = Rect()

    //波浪水平偏移
    private var waveOffset = 10F

    //波浪高度
    private var waveHeight = 40F

    init {
        paint.style = Paint.Style.FILL
        // No size is known yet, and with progress 0 the wave starts flat with no offset.
        updateTintProgress(tintProgress,true)
    }

    override fun onDraw(canvas: Canvas) {
        if (colorBitmap != null) {
            canvas.drawBitmap(colorBitmap!!, colorBounds, drawBounds, null)
        }

        canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        canvas.drawColor(revealBackgroundColor)

        if (grayBitmap != null) {
            canvas.drawBitmap(grayBitmap!!, grayBounds, drawBounds, null)
        }

        paint.xfermode = clearXfermode
        // The wave's centre line is tintProgress of the height above the bottom, raised by one
        // amplitude: height 1000 and progress 0.5 give 500 minus waveHeight.
        val waveStartY = height * (1 - tintProgress) - waveHeight


        //==============================波浪==============================
        paint.color = TINT_COLOR
        wavePath.reset()
        wavePath.moveTo(0F, waveStartY)
        // Each iteration draws one crest and one trough spanning 2 × waveWidth, and one extra
        // period covers the remainder; a width of 1080 with waveWidth 105 gives 1080/210 + 1 = 6
        // periods.
        val waveCount = width / (waveWidth * 2) + 1
        for (i in 0 until waveCount) {
            ////第一个控制点的坐标为(a+W/2,b−A)
            //终点的坐标为(a+W,b)
            wavePath.quadTo(i * waveWidth * 2 + waveWidth / 2F - waveOffset, waveStartY - waveHeight, i * waveWidth * 2 + waveWidth - waveOffset, waveStartY)
            ////第一个控制点为(a+W/2+W,b+A)
            //终点为(a+W+W,b)
            wavePath.quadTo(i * waveWidth * 2 + waveWidth * 1.5f - waveOffset, waveStartY + waveHeight, i * waveWidth * 2 + waveWidth * 2 - waveOffset, waveStartY)
        }

        // Closing down to the bottom corners makes the path cover everything below the wave, which
        // is the area erased from the gray layer.
        wavePath.lineTo(width.toFloat(), height.toFloat())
        wavePath.lineTo(0F, height.toFloat())
        wavePath.close()
        canvas.drawPath(wavePath, paint)
        paint.xfermode = null
        // Restoring composites the layer over the colour bitmap; the xfermode is cleared just
        // before so later draws with this paint are not erasing.
        canvas.restore()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawBounds.set(0, 0, w, h)
    }

    /**
     * 当前控件 不主动刷新
     */
    fun setCurrentWidgetNotInvalidate(l: Float) {
        // Same state change as updateTintProgress but without a repaint request, so the new values
        // show on the next draw.
        tintProgress = l
        waveOffset = tintProgress * DisplayUtils.dpToPx(7F)
        waveHeight = tintProgress * DisplayUtils.dpToPx(20F)
    }

    fun updateTintProgress(l: Float, isAsync: Boolean = true) {
        tintProgress = l
        // At progress 0 the wave is flat with no shift; at 1 the amplitude is 20dp and the shift
        // is 7dp.
        waveOffset = tintProgress * DisplayUtils.dpToPx(7F)
        waveHeight = tintProgress * DisplayUtils.dpToPx(20F)
        // postInvalidate may be called off the UI thread, while invalidate must run on it.
        if(isAsync){
            postInvalidate()
        }else{
            invalidate()
        }
    }

    fun loadBitmaps(grayUrl: String?, colorUrl: String?) {
        if (grayUrl == null || colorUrl == null) {
            loadDefaultBitmaps()
            return
        }
        grayBitmap = ImageLoader.getCachedBitmap(grayUrl)
        colorBitmap = ImageLoader.getCachedBitmap(colorUrl)
        if (grayBitmap == null || colorBitmap == null) {
            loadDefaultBitmaps()
            return
        }

        // Each source rect covers its whole bitmap, so drawBitmap stretches it to drawBounds, the
        // full view.
        grayBounds = Rect(0, 0, grayBitmap!!.width, grayBitmap!!.height)
        colorBounds = Rect(0, 0, colorBitmap!!.width, colorBitmap!!.height)
        invalidate()

    }

    fun loadDefaultBitmaps() {
        grayBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_gray_test)
        colorBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_color_test)
        grayBounds = Rect(0, 0, grayBitmap!!.width, grayBitmap!!.height)
        colorBounds = Rect(0, 0, colorBitmap!!.width, colorBitmap!!.height)
        invalidate()
    }

    companion object {
        //波长
        val waveWidth = DisplayUtils.dpToPx(35F)
        //晕染颜色
        const val TINT_COLOR = 0xff123456.toInt()

    }

}
