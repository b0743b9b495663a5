/*
 * Turns an Android Rect into a top-left corner plus width and height through fromRect, which is
 * static so Java can call it; a Rect(10, 20, 110, 70) gives width 100 and height 50.
 */
package com.zalrelin.bottle.mvvm.bean

import android.graphics.Rect

/**
 * A face's box in its picture, in pixels.
 */
class FaceRectangle {
    var top: Int = 0
    var left: Int = 0
    var width: Int = 0
    var height: Int = 0

    companion object {
        @JvmStatic
        fun fromRect(rect: Rect): FaceRectangle {
            val face = FaceRectangle()
            face.top = rect.top
            face.left = rect.left
            face.width = rect.width()
            face.height = rect.height()
            return face
        }
    }
}
