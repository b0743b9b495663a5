/*
 * Extends BabyAvatar with a moon image. The constructor passes setDecoder a block that assigns
 * MoonLayoutAction and MoonDrawAction, both bound to this avatar. Those actions reach the private
 * moon bitmap and rect through the companion accessors.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import app.anim.AvatarHost
import app.anim.MoonDrawAction
import app.anim.MoonLayoutAction

import com.test.seekme.R

class MomAvatar : BabyAvatar, AvatarHost {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setDecoder {
            layoutAction = MoonLayoutAction(this@MomAvatar)
            drawAction = MoonDrawAction(this@MomAvatar)
        }
    }

    private val moonRect = RectF()

    /**
     * The resource is decoded on first access, not at construction, and that one bitmap is reused
     * afterward.
     */
    private val moonBmp by lazy {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.img_moon
        )
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)


    /**
     * These give the moon actions access to the private bitmap and rect.
     */
    companion object {
        fun moonBitmapOf(avatar: MomAvatar) = avatar.moonBmp
        fun moonRectOf(avatar: MomAvatar) = avatar.moonRect
    }
}
