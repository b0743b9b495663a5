/*
 * Runs a two-step avatar flow in one container: a camera screen first, then a clip screen, linked
 * through AvatarViewModel LiveData. A captured photo goes to captureBitmap, comes back through
 * bitmapLiveData, and opens the clip fragment in the same container. When the view model posts a
 * saved path on avatarPathLiveData, the activity returns that path and finishes. Both observers
 * are registered before the camera fragment is shown.
 */
package com.zalrelin.bottle.page.mine.avatar

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.camera.CameraSource
import app.avatar.bridge.AvatarBitmapCallback
import app.avatar.bridge.AvatarPopBackAction
import app.analysis.util.AppUtils
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityAvatarBinding
import com.zalrelin.bottle.page.common.CommonCameraFragment
import com.zalrelin.bottle.page.common.CommonClipFragment
import com.test.seekme.R

class AvatarActivity : BaseActivity() {
    /**
     * This is set in onCreate before anything reads it; any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatarViewModel: AvatarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityAvatarBinding>(this, R.layout.activity_avatar)

        //view model
        avatarViewModel = AppUtils.fetchViewModel(this, AvatarViewModel::class.java)

        //获取到的头像
        avatarViewModel.bitmapLiveData.observe(this) { bitmap ->
            val cameraClipCallback = AvatarBitmapCallback(this)
            // Every emitted bitmap builds new callbacks and opens a new clip fragment in
            // R.id.container.
            val popBackAction = AvatarPopBackAction(this)
            val clipArguments = Bundle().apply {
                // A Bundle cannot hold a Bitmap directly through putByteArray, so the bitmap is
                // turned into bytes by AppUtils.toByteArray first.
                putByteArray("key_bitmap",AppUtils.toByteArray(bitmap))
                putString("key_title", "")
                putString("key_hint", "")
                // The clip screen reads a point from its arguments; the origin leaves the photo as it is.
                putParcelable("key_pointF", PointF())
            }
            (AppUtils.showFragment(this, CommonClipFragment::class.java, R.id.container, bundle = clipArguments) as CommonClipFragment).run {
                // The cast fails with ClassCastException if showFragment returns a fragment of
                // another type.
                this.setClipCallback(cameraClipCallback)
                this.setBackCallback(popBackAction)
            }
        }

        //剪切的头像
        avatarViewModel.avatarPathLiveData.observe(this) { path ->
            setResult(10004, Intent().putExtra("avatar_path", path))
            // setResult must come before finish so the caller gets result code 10004 and the
            // avatar_path extra in onActivityResult.
            finish()
        }

        val hint = getString(R.string.avatar_clip_tips)
        val cameraArguments = Bundle().apply {
            putString("key_title", "")
            putString("key_hint", hint)
            putSerializable("key_len", CameraSource.FRONT)
            putBoolean("key_switch", true)
            putBoolean("key_flash", true)
            putBoolean("key_album", true)
            putBoolean("key_guide", false)
        }
        (AppUtils.showFragment(this, CommonCameraFragment::class.java, R.id.container, bundle = cameraArguments) as CommonCameraFragment).run {
            // The second callback argument is ignored. The bitmap goes to the view model, which
            // posts it to bitmapLiveData and so opens the clip screen above.
            onPhotoCaptured = { bitmap,_ -> avatarViewModel.captureBitmap(bitmap) }
            // The activity finishes without setResult, so the caller sees
            // Activity.RESULT_CANCELED.
            onBackClick = { finish() }
            onGuideClick = {}
            onFlashChanged = {}
        }
    }

    companion object{

        fun start(activity : Activity){
            // Request code 10003 pairs with result code 10004, which is set when a path arrives.
            activity.startActivityForResult(Intent(activity, AvatarActivity::class.java),10003)
        }

    }
}
