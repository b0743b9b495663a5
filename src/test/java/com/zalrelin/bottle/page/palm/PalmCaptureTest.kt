package com.zalrelin.bottle.page.palm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.api.ServerHosts
import app.server.StandInServer
import com.main.page.MainActivity
import com.test.seekme.R
import com.zalrelin.bottle.engine.camera.CameraViewModel
import com.zalrelin.bottle.page.mine.MyPalmFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider

@RunWith(RobolectricTestRunner::class)
class PalmCaptureTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA)
        ServerHosts.baseUrl = server.start(0)
        idle()
    }

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    private fun idle(times: Int = 1) = repeat(times) { shadowOf(ctx.mainLooper).idle(); Thread.sleep(20) }

    @Test
    fun mineStartNowOpensPalmCapture() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        main.findViewById<ViewPager>(R.id.main_viewpager).currentItem = 1
        idle()
        val mine = main.supportFragmentManager.fragments.let { it + it.flatMap { f -> f.childFragmentManager.fragments } }
            .first { it is MyPalmFragment } as MyPalmFragment
        assertEquals(View.VISIBLE, mine.binding.blankLayout.visibility)
        mine.binding.startNow.performClick()
        assertEquals(PalmCaptureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
