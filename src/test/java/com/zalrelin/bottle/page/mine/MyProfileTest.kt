/*
 * Tests the profile edit path from the Mine tab. MainActivity's pager is moved to page 1, and
 * MineFragment's edit icon must start MyProfileActivity. Saving a name, a birth date and the male
 * choice there finishes the activity and writes the name and date to MMKV. After the main activity
 * is paused and resumed, Mine shows the new name. resetAppStart runs after the test.
 */
package com.zalrelin.bottle.page.mine

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    @After
    fun resetInit() {
        resetAppStart()
    }

    @Test
    fun mineEditOpensProfileWhichSavesNameAndDate() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Page 1 of main_viewpager hosts MineFragment; idle lets the page's fragment attach before
        // single looks it up.
        main.findViewById<ViewPager>(R.id.main_viewpager).currentItem = 1
        shadowOf(app.mainLooper).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        mine.requireView().findViewById<View>(R.id.iv_edit).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyProfileActivity::class.java.name, intent.component!!.className)

        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().get()
        val binding = MyProfileActivity.getBinding(profile)
        binding.name.setText("Ann")
        binding.date.text = "2000-01-01"
        binding.male.performClick()
        binding.btnSave.performClick()
        // The save click alone must finish the profile activity, with no further looper run.
        assertTrue(profile.isFinishing)
        assertEquals("Ann", MMKV.defaultMMKV().decodeString("key_profile_name"))
        assertEquals("2000-01-01", MMKV.defaultMMKV().decodeString("key_profile_birth"))
        // Mine's name is checked only after the main activity has been paused and resumed, and the
        // test relies on that resume to show the saved name.
        controller.pause().resume()
        assertEquals("Ann", mine.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
