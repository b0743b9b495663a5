/*
 * Lets a view accept a callback that receives focal points.
 */
package app.camera.view

import app.camera.hardware.focus.FocalPoint

interface FocalPointListenerHost {
    fun setFocalPointListener(value: (point: FocalPoint) -> Unit)
}
