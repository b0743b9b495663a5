/*
 * Base activity that fixes the screen to portrait, styles the status bar for each API level and
 * ROM, and sends back presses to child fragments that implement BackPressHandler before the
 * default handling runs. On API 26, translucent or floating activities have their fixed
 * orientation cleared and later orientation requests ignored. Any configuration change reaching
 * the activity restarts the welcome flow and finishes this activity.
 */
package com.zalrelin.bottle.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.AppUtils
import app.ui.BackPressHandler
import app.util.FakeStatusBar
import app.util.StatusBarHelper
import com.main.page.WelcomeActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Walks the fragments from the last added to the first and stops at the first visible
     * BackPressHandler that consumes the event; with no fragments it returns false.
     */
    fun onBackPressedByFragments(): Boolean {
        // The list is copied so that fragments removed inside a handler do not change the list
        // being walked.
        val fragmentList = ArrayList(supportFragmentManager.fragments)
        if (fragmentList.isNotEmpty()) {
            for (index in fragmentList.size - 1 downTo 0) {
                val fragment = fragmentList[index]
                if (fragment is BackPressHandler && fragment.isVisible) {
                    if (fragment.onBackPressed()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Reads the internal Window styleable through reflection and calls the hidden
     * ActivityInfo.isTranslucentOrFloating on it; any reflection failure is logged and the method
     * returns false.
     */
    @SuppressLint("PrivateApi")
    fun isTranslucent(): Boolean {
        var isTranslucent = false
        try {
            val translucentStyleable = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null)
            val array = obtainStyledAttributes(translucentStyleable as IntArray)
            try {
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                isTranslucent = method.invoke(null, array) as Boolean
                method.isAccessible = false
            } finally {
                // The TypedArray is recycled even when the hidden method throws.
                array.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucent
    }

    override fun onBackPressed() {
        if (onBackPressedByFragments()) return
        super.onBackPressed()
    }

    /**
     * This runs only for changes the activity is declared to handle itself; it opens the welcome
     * screen again and closes this activity instead of adjusting in place.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelcomeActivity.navigator.navigateTo(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26, clear the fixed orientation of translucent or floating activities
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {
                try {
                    // On Android 8.0, a translucent activity with a fixed orientation throws at
                    // creation, so the orientation stored in mActivityInfo is reset before
                    // super.onCreate checks it.
                    val field = Activity::class.java.getDeclaredField("mActivityInfo")
                    field.setAccessible(true)
                    val o = field.get(this)
                    (o as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    field.setAccessible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content view is set, which subclasses do
        // after this method returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // This goes through the override below, so on API 26 a translucent activity stays
        // unlocked.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        StatusBarHelper.instance.resetStatusBar(this)
        // API 23 and later take the first branch; the ROM checks apply only to older versions. The
        // mode numbers are passed to StatusBarHelper unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.instance.setStatusBarMode(this, 3)
        } else if (AppUtils.isRomType("MIUI")) {
            StatusBarHelper.instance.setStatusBarMode(this, 0)
        } else if (AppUtils.isRomType("FLYME")) {
            StatusBarHelper.instance.setStatusBarMode(this, 1)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21–22 without a supported ROM, the bar is tinted light gray directly.
            window.statusBarColor = Color.LTGRAY
        } else {
            // Below API 21, a fake status bar view is shown and colored if FakeStatusBar reports
            // that it is enabled.
            StatusBarHelper.instance.resetStatusBar(this)
            val fakeStatusBar = FakeStatusBar(this)
            if (fakeStatusBar.isEnabled) {
                fakeStatusBar.view!!.visibility = View.VISIBLE
            }
            if (fakeStatusBar.isEnabled) {
                fakeStatusBar.view!!.setBackgroundColor(Color.LTGRAY)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.logDebugWithFlag(this, "BaseActivity", "页面Destroy:$javaClass")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackPressedByFragments()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AppUtils.logDebugWithFlag(this, "BaseActivity", "页面被销毁:$javaClass")
    }

    /**
     * On API 26, requests from translucent activities are dropped so the orientation that was
     * cleared in onCreate stays cleared.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {

            } else {
                super.setRequestedOrientation(requestedOrientation)
            }
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }
}
