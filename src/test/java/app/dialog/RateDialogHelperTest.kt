package app.dialog

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.page.about.MarkDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateDialogHelperTest {

    @Test
    fun manualRateShowsDialogAndLikeOpensStore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // MMKV must be initialised before the dialog writes the like flag and the test reads it
        // back.
        MMKV.initialize(activity)
        // the automatic dialog waits for its A/B switch, which is off without a config
        assertFalse(RateDialogHelper.showRateDialog(activity, true, "from_main"))
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("mark"))

        assertTrue(RateDialogHelper.showRateDialog(activity, false, ""))
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("mark") as MarkDialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_like).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(MMKV.defaultMMKV().decodeBool("like"))
        assertEquals("market://details?id=" + activity.packageName,
            shadowOf(activity).nextStartedActivity.data.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("mark"))
    }
}
