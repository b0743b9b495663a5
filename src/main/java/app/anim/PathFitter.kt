/*
 * Stretches a path in place so its bounds take the width and height of a given rect, reusing one
 * shared matrix that is reset on every call.
 */
package app.anim

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

object PathFitter {

    private val scaleMatrix = Matrix()

    /**
     * 将 path 按 dst 的宽/高分别缩放（不平移）
     */
    fun fitPathToRect(path: Path, dst: RectF) {
        scaleMatrix.reset()
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val scaleX = dst.width() / bounds.width()
        val scaleY = dst.height() / bounds.height()
        scaleMatrix.postScale(scaleX, scaleY)
        path.transform(scaleMatrix)
    }
}
