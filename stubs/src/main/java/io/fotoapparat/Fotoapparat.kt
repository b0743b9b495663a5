// Stands in for Fotoapparat (no registry serves it): runs the camera through android.hardware.Camera.
package io.fotoapparat

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.Resolution
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.Logger
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView

@Suppress("DEPRECATION")
class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private var lensPosition: LensPositionSelector,
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val logger: Logger = object : Logger { override fun log(message: String) {} }
) {
    private var camera: Camera? = null

    fun start() {
        if (camera != null) return
        val ids = (0 until Camera.getNumberOfCameras()).associateBy { id ->
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) LensPosition.FRONT else LensPosition.BACK
        }
        val id = ids.keys.lensPosition()?.let { ids[it] }
        // Here a missing camera is only logged, while Fotoapparat reports it through its camera
        // error callback.
        if (id == null) {
            logger.log("No camera for the selected lens position")
            return
        }
        // The camera opens and starts on the calling thread, while Fotoapparat does this on its
        // own background executor.
        val opened = Camera.open(id)
        camera = opened
        logger.log("Opened camera $id")
        configure(opened, cameraConfiguration)
        view.surfaceTexture?.let { attach(opened, it) }
        view.onTexture = { attach(opened, it) }
        opened.startPreview()
    }

    fun stop() {
        view.onTexture = null
        camera?.apply { stopPreview(); release() }
        camera = null
        logger.log("Camera stopped")
    }

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (camera != null) {
            stop()
            start()
        }
    }

    fun updateConfiguration(update: UpdateConfiguration) {
        val opened = camera ?: return
        // Only the flash mode is applied and every other field of the update is ignored, while
        // Fotoapparat applies each non-null one.
        val flash = update.flashMode ?: return
        val params = opened.parameters
        params.supportedFlashModes.orEmpty().flash()?.let { params.flashMode = it }
        opened.parameters = params
    }

    /** Takes a JPEG; its result is null when the camera is not running. */
    fun takePicture(): PhotoResult {
        val jpeg = PhotoResult.pending()
        val opened = camera
        if (opened == null) {
            jpeg.complete(null)
        } else {
            opened.takePicture(null, null) { data, cam ->
                jpeg.complete(data)
                cam.startPreview()
            }
        }
        return PhotoResult(jpeg)
    }

    private fun attach(opened: Camera, texture: SurfaceTexture) {
        opened.stopPreview()
        opened.setPreviewTexture(texture)
        opened.startPreview()
    }

    private fun configure(opened: Camera, config: CameraConfiguration) {
        val params = opened.parameters
        params.supportedFlashModes.orEmpty().(config.flashMode)()?.let { params.flashMode = it }
        params.supportedFocusModes.orEmpty().(config.focusMode)()?.let { params.focusMode = it }
        params.supportedAntibanding.orEmpty().(config.antiBandingMode)()?.let { params.antibanding = it }
        (0..100).(config.jpegQuality)()?.let { params.jpegQuality = it }
        params.supportedPreviewFpsRange.orEmpty().(config.previewFpsRange)()?.let { params.setPreviewFpsRange(it[0], it[1]) }
        params.supportedPictureSizes.orEmpty().map { Resolution(it.width, it.height) }
            .(config.pictureResolution)()?.let { params.setPictureSize(it.width, it.height) }
        params.supportedPreviewSizes.orEmpty().map { Resolution(it.width, it.height) }
            .(config.previewResolution)()?.let { params.setPreviewSize(it.width, it.height) }
        opened.parameters = params
    }
}
