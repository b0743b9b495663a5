/*
 * Avatar view built on BabyAvatar that, during construction, passes setDecoder a block assigning a
 * RegionMapper and an AvatarDrawer, both bound to this view. It keeps a sun bitmap and a rectangle
 * private and hands them to callers through the companion functions.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.test.seekme.R

import app.anim.AvatarDrawer
import app.anim.AvatarHost
import app.anim.RegionMapper

class DadAvatar @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
        BabyAvatar(context, attrs, defStyleAttr), AvatarHost {

        private val sunRect = RectF()
        /**
         * Decoded from resources on first access only, then reused.
         */
        private val sunBmp: Bitmap by lazy {
                BitmapFactory.decodeResource(resources, R.drawable.img_sun)
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
                setDecoder {
                        layoutAction = RegionMapper(this@DadAvatar)
                        overlayAction = AvatarDrawer(this@DadAvatar)
                }

        }

        companion object {
                fun sunBmpOf(avatar: DadAvatar) = avatar.sunBmp
                fun sunRectOf(avatar: DadAvatar) = avatar.sunRect
        }
}
