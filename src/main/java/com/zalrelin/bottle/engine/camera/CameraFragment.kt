/*
 * Shows a Fotoapparat camera preview inside a data-bound fragment layout and drives it through the
 * lifecycle hooks it overrides. onCreateView inflates the binding, startCamera builds the
 * Fotoapparat on the binding's cameraView with the current preset, and stopCamera halts it, so
 * dataBinding must be set before startCamera runs. Setting presenter picks one of three presets
 * and, once a controller exists, switches it live. Captured photos go to the view model's
 * photoLiveData as bitmaps, and the flash state is tracked in a local flag.
 */
package com.zalrelin.bottle.engine.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.camera.CameraLogger
import app.camera.CameraSource
import com.zalrelin.bottle.databinding.FragmentCameraBinding
import com.test.seekme.R

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.continuousFocusVideo
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.front
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.standardRatio

class CameraFragment : AbsCameraFragment() {


    companion object {
        /**
         * Returns a new instance with no arguments, so lens and preset start from the field
         * defaults.
         */
        fun getCameraConfiguration(): CameraFragment {
            return CameraFragment()
        }
    }

    /**
     * Backing value for presenter; BACK matches the initial BackCameraPreset.
     */
    private var lensFacing = CameraSource.BACK

    // Preset of the current lens, used when the camera is created or switched.
    private var currentPreset: CameraPreset = CameraPreset.BackCameraPreset
    override var presenter: CameraSource
        get() = lensFacing
        set(len) {
        // Assigning the current lens again does nothing, so switchTo is not called; startCamera
        // assigning lensFacing to itself therefore changes nothing.
        if (lensFacing == len) return
        lensFacing = len
        // Any value other than FRONT or EXTERNAL falls back to the back preset.
        when (len) {
            CameraSource.FRONT -> {
                currentPreset = CameraPreset.FrontCameraPreset
            }
            CameraSource.EXTERNAL -> {
                currentPreset = CameraPreset.ExternalCameraPreset
            }
            else -> {
                currentPreset = CameraPreset.BackCameraPreset
            }
        }
        // Before startCamera creates the controller this call is skipped, and the new preset is
        // used when the controller is built.
        cameraController?.switchTo(
            currentPreset.lensPosition,
            currentPreset.cameraConfiguration
        )
    }



    lateinit var dataBinding: FragmentCameraBinding
    private var cameraController: Fotoapparat? = null
    private var started = false
    override fun startCamera() {
        // The flag blocks a second start while running; stopCamera clears it so start can run
        // again.
        if (started) return
        presenter = lensFacing
        // The controller is built once and reused across stop and start cycles, and later lens
        // changes go through switchTo instead of a rebuild.
        if (cameraController == null) {
            cameraController = Fotoapparat(
                context = requireContext(),
                view = dataBinding.cameraView,
                lensPosition = currentPreset.lensPosition,
                cameraConfiguration = currentPreset.cameraConfiguration,
                logger = CameraLogger()
            )
        }
        started = true
        cameraController?.start()
    }

    override fun stopCamera() {
        started = false
        cameraController?.stop()
    }

    override fun releaseCamera() {
        // Takes a picture, converts it to a bitmap and posts it to photoLiveData from the
        // callback; postValue allows delivery off the main thread. With no controller nothing
        // happens.
        cameraController?.takePicture()?.toBitmap()
            ?.whenAvailable { photo ->
                photo?.bitmap?.let {
                    cameraViewModel.photoLiveData.postValue(it)
                }
            }
    }

    private var torchEnabled: Boolean = false

    // Switches the flash between on and off and returns the new state.
    override fun isCameraAvailable(): Boolean {
        cameraController?.updateConfiguration(
            UpdateConfiguration(
                flashMode = if (!isTorchEnabled()) firstAvailable(on(), off()) else off()
            )
        )
        torchEnabled = !isTorchEnabled()
        return torchEnabled
    }

    fun isTorchEnabled() = torchEnabled

    /**
     * Each preset pairs a lens selector with a full configuration, all with flash off, highest
     * preview fps and the highest standard-ratio picture resolution.
     */
    internal sealed class CameraPreset(
        val lensPosition: LensPositionSelector,
        val cameraConfiguration: CameraConfiguration
    ) {
        object BackCameraPreset :
            CameraPreset(back(), CameraConfiguration(
                flashMode = off(),
                focusMode = firstAvailable(continuousFocusPicture(), autoFocus()),
                jpegQuality = manualJpegQuality(60),
                previewFpsRange = highestFps(),
                pictureResolution = standardRatio(highestResolution()),
                previewResolution = firstAvailable()
            ))

        object FrontCameraPreset : CameraPreset(front(), CameraConfiguration(
            flashMode = off(),
            focusMode = firstAvailable(fixed(), autoFocus()),
            previewFpsRange = highestFps(),
            antiBandingMode = auto(),
            pictureResolution = standardRatio(highestResolution()),
            previewResolution = firstAvailable()
        ))


        /**
         * Uses the back() lens selector like the back preset, but with video focus and JPEG
         * quality 10 instead of 60.
         */
        object ExternalCameraPreset : CameraPreset(
            back(),
            CameraConfiguration(
                flashMode = off(),
                focusMode = firstAvailable(continuousFocusVideo(), autoFocus()),
                jpegQuality = manualJpegQuality(10),
                previewFpsRange = highestFps(),
                pictureResolution = standardRatio(highestResolution()),
                previewResolution = firstAvailable()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false)
        return dataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
