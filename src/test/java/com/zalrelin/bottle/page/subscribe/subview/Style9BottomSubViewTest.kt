/*
 * Builds the style-9 bottom subscribe panel in a bare themed activity and checks the two LiveData
 * it publishes on the panel model. A tap on the second option puts its key on the option LiveData.
 * A tap on the continue area then puts the same key on the continue LiveData as the plan to buy.
 */
package com.zalrelin.bottle.page.subscribe.subview

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.page.model.OptionPanelModel
import app.subscribe.SubModel
import app.subscribe.SubOwner
import app.util.Timing
import com.test.seekme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Style9BottomSubViewTest {

    @Test
    fun optionThenContinuePublishesTheChosenPlan() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val model = SubModel().apply { subOwner = SubOwner(activity) }
        val panel = OptionPanelModel().apply { selected = true }
        val view = Style9BottomSubView(model).createView(activity, FrameLayout(activity), panel)
        view.findViewById<View>(R.id.group_option_two).performClick()
        assertEquals("option_two", panel.optionClickLiveData.value)
        // Clears the shared click time the panel's taps are measured against, so the continue tap,
        // coming right after the option tap, is not taken as a repeat.
        Timing.lastClickTime = 0
        view.findViewById<View>(R.id.view_click_area).performClick()
        assertEquals("option_two", panel.continueLiveData.value)
    }
}
