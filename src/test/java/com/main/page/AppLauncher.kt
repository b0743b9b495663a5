package com.main.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric, its host here (see README): the real Application, then the manifest's
 * launcher activity (or the one named by -Dlaunch.activity, with -Dlaunch.extras=key=value,...), following
 * the activities it starts until one stays (-Dlaunch.back=N presses Back N times on the
 * screens that stay, e.g. to close the startup paywall and its retain page); then writes a PNG of the window and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val name = System.getProperty("launch.activity")
        var intent: Intent? = if (name.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)
        else Intent().setClassName(app, name)
        System.getProperty("launch.extras")?.split(',')?.filter { it.contains('=') }?.forEach {
            intent!!.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity: Activity? = null
        var backs = System.getProperty("launch.back", "0").toInt()
        while (true) {
            if (intent == null) {
                if (backs-- <= 0) break
                // Back goes to the top window: a dialog fragment's dialog if one shows, else the activity.
                val dialog = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
                    ?.filterIsInstance<androidx.fragment.app.DialogFragment>()?.lastOrNull { it.dialog?.isShowing == true }?.dialog
                if (dialog != null) dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                else activity!!.onBackPressed()
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                continue
            }
            println("launch: ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        val decor = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("launch.png", "target/launch.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> ${file.absolutePath}")
        printTexts(decor)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
