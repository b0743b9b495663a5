/*
 * Checks that the shared progress fragment, shown twice over the activity held in ActivityHolder,
 * ends up added once under its tag in that activity, and that dismissSafely removes it.
 */
package com.zalrelin.bottle.page.progress

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.datapersist.ActivityHolder
import com.test.seekme.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressFragmentTest {

    @Test
    fun showsOnceOverTheCurrentActivityAndDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        // The activity is put in the holder before the fragment is shown; the tag lookup below
        // then expects the fragment in this activity's manager.
        ActivityHolder.currentActivity = WeakReference(activity)
        val progress = ProgressFragment.instance
        progress.showSafely()
        progress.showSafely()
        assertTrue(progress.isAdded)
        assertSame(progress, activity.supportFragmentManager.findFragmentByTag("ProgressFragment"))
        progress.dismissSafely()
        // Fragment transactions run later unless flushed, so without this isAdded could still read
        // true after the dismissal.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(progress.isAdded)
    }
}
