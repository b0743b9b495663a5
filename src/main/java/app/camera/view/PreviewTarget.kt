/*
 * Wraps the two kinds of surface that a preview can draw into: a SurfaceTexture or a
 * SurfaceHolder. Equality and hashing depend only on the wrapped object, so two wrappers around
 * the same surface compare equal.
 */
package app.camera.view

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

sealed class PreviewTarget {
    class TextureTarget(val surfaceTexture: SurfaceTexture) : PreviewTarget() {

        override fun equals(other: Any?): Boolean {
            return this === other || other is TextureTarget && surfaceTexture == other.surfaceTexture
        }

        override fun hashCode(): Int {
            return surfaceTexture.hashCode()
        }

        override fun toString(): String {
            return "Texture(surfaceTexture=$surfaceTexture)"
        }
    }

    class SurfaceTarget protected constructor() : PreviewTarget() {
        var surfaceHolder: SurfaceHolder? = null

        override fun equals(other: Any?): Boolean {
            // The holder is mutable, so equality follows whatever holder is set at the time of the
            // call, and two targets with no holder compare equal.
            return this === other || other is SurfaceTarget && surfaceHolder == other.surfaceHolder
        }

        override fun hashCode(): Int {
            // A null holder hashes to 0, which keeps the hash consistent with equals.
            return this.surfaceHolder?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Surface(surfaceHolder=" + this.surfaceHolder + ")"
        }
    }
}
