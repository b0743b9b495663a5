/*
 * Exposes a preview target and accepts the preview resolution and scale type.
 */
package app.camera.view

import app.camera.parameter.Resolution
import app.camera.parameter.ScaleType

interface PreviewHost {
    val preview: PreviewTarget
    fun setPreviewResolution(value: Resolution)
    fun setScaleType(value: ScaleType)
}
