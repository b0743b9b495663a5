/*
 * Exercises back-press routing in BaseFragment and BaseDialogFragment through three small
 * subclasses. HostFragment gives a container with id 42, ConsumingFragment claims every press, and
 * ClosingDialog answers true from handleBackPressed. A plain Application and a bare
 * AppCompatActivity host them, so a press stays unhandled until a consuming child sits in the
 * host's child manager.
 */
package com.zalrelin.bottle.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class HostFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = 42 }
}

class ConsumingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)
    override fun onBackPressed() = true
}

class ClosingDialog : BaseDialogFragment() {
    override fun handleBackPressed() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    @Test
    fun backGoesToVisibleChildHandlers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        assertSame(activity, host.appActivity)
        // With no children yet, nothing claims the press.
        assertFalse(host.onBackPressed())
        // commitNow attaches the child before onBackPressed runs, so the next check sees it.
        host.childFragmentManager.beginTransaction().add(42, ConsumingFragment()).commitNow()
        assertTrue(host.onBackPressed())
    }

    @Test
    fun dialogBackUsesHandleBackPressed() {
        assertTrue(ClosingDialog().onBackPressed())
        // A bare BaseDialogFragment leaves the press unclaimed, so ClosingDialog's true comes from
        // its handleBackPressed override.
        assertFalse(BaseDialogFragment().onBackPressed())
    }
}
