/*
 * Checks that StatDebugActivity shows each DebugLog entry as its id, a dash and its name, followed
 * by a blank line. The shared entries list is cleared first, so only these two entries appear, in
 * insertion order.
 */
package com.zalrelin.bottle.page.debug

import android.app.Application
import android.widget.TextView
import debug.listeners.DebugLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatDebugActivityTest {

    @Test
    fun showsLoggedStatLines() {
        DebugLog.entries.clear()
        DebugLog.entries.add(DebugLog.LogEntry("101", "home_show"))
        DebugLog.entries.add(DebugLog.LogEntry("101", "home_tab"))
        val activity = Robolectric.buildActivity(StatDebugActivity::class.java).setup().get()
        val text = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            .let { findText(it) }
        assertEquals("101 - home_show\n\n101 - home_tab\n\n", text)
    }

    /**
     * Searches depth first in child order and returns the first TextView's text, or null if the
     * tree holds none.
     */
    private fun findText(group: android.view.ViewGroup): String? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView) return child.text.toString()
            // A nested match returns at once; only a null lets the loop go on to the next sibling.
            if (child is android.view.ViewGroup) findText(child)?.let { return it }
        }
        return null
    }
}
