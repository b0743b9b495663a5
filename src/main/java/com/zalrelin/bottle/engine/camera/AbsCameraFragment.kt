/*
 * Base class for camera fragments. It ties the camera's start and stop to camera permission and
 * the fragment lifecycle, and subclasses supply the actual camera operations. After the view is
 * created it loads the shared CameraViewModel and, when permission is missing, requests it with
 * code 200. On a grant it starts the camera and posts true to permissionLiveData. On a denial it
 * shows a non-cancelable dialog offering settings or cancel. onResume starts and onPause stops the
 * camera only while permission is held.
 */
package com.zalrelin.bottle.engine.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.camera.CameraSource
import app.camera.NoOpDialogListener
import app.camera.PermissionSettingsClickListener
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.test.seekme.R

/**
 * 封装了公共的相机  摄像头 相关的方法
 */
abstract class AbsCameraFragment : BaseFragment()
{
    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    open lateinit var cameraViewModel: CameraViewModel
    private val cameraPermission = Manifest.permission.CAMERA

    abstract var presenter: CameraSource

    abstract fun startCamera()

    abstract fun stopCamera()

    abstract fun releaseCamera()

    abstract fun isCameraAvailable(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        cameraViewModel = getViewModel2(CameraViewModel::class.java)
        // 是否拥有相机权限
        if (!hasCameraPermission() && activity != null)
        {
            // 200：相机权限请求码
            requestPermissions(arrayOf(cameraPermission), 200)
        }
    }

    // 权限弹框属性
    private val permissionRequestDialog by lazy {
        // Built lazily on first denial, so getString runs only once the fragment is attached.
        val dialogContent = PalmAlertDialog.DialogContent().apply {
            message = getString(R.string.palm_permission_hint)
            positiveText = getString(R.string.set)
            positiveClickListener = PermissionSettingsClickListener(this@AbsCameraFragment)
            negativeText = getString(R.string.cancel)
            negativeClickListener = NoOpDialogListener()
        }
        PalmAlertDialog().apply {
            this.dialogContent = dialogContent
            isCancelable = false
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Without permission the camera was never started, so there is nothing to stop.
        if (hasCameraPermission())
        {
            stopCamera()
        }
        // 关闭相机
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onResume()
    {
        super.onResume()
        if (hasCameraPermission())
        {
            startCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Code 201 differs from the runtime request's 200. The result code and data are ignored,
        // and only the current permission state decides whether the camera starts.
        if (requestCode == 201 && hasCameraPermission())
        {
            startCamera()
            // postValue delivers to observers asynchronously on the main thread.
            cameraViewModel.permissionLiveData.postValue(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        if (requestCode == 200)
        {
            if (hasCameraPermission())
            {
                startCamera()
                cameraViewModel.permissionLiveData.postValue(true)
            }
            else
            {
                // Shown through childFragmentManager so the dialog belongs to this fragment.
                permissionRequestDialog.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this is valid only between attach
     * and detach.
     */
    fun hasCameraPermission(): Boolean
    {
        // 判断是否拥有相机权限
        return ContextCompat.checkSelfPermission(requireContext(), cameraPermission) == PackageManager.PERMISSION_GRANTED
    }
}
