package app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.pay.manager.SdkInitializer
import app.pay.manager.StatFlags
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (50 ms of its clock at a time, with real time for background work) until [get] gives a value. */
fun <T> waitFor(get: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The resumed fragment of type [T], if any. */
inline fun <reified T : Fragment> FragmentManager.find(): T? =
    fragments.firstOrNull { it is T && it.isResumed } as T?

/** Every view with [id] under [v], [v] included, in tree order. */
fun views(v: View, id: Int): List<View> =
    (if (v.id == id) listOf(v) else listOf()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: listOf())

/** Lets the next test's Application run its one-time start again (the subscription SDK and statistics set-up). */
fun resetAppStart() {
    SdkInitializer.inited = false
    StatFlags.initialized = false
}
