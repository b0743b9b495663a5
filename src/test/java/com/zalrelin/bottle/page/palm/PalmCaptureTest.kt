/*
 * Follows the palm reading path from the Mine tab's MyPalmFragment. Tests check where the start
 * button leads, make a reading from a single-colour photo through PalmCaptureViewModel and
 * PalmAnalysisActivity against a StandInServer, then save and share that reading and open its
 * stored result to pick an expert. start grants the camera permission, sets a fixed ANDROID_ID and
 * the server's base URL. stop unregisters each analysis page and its fragments from the event bus,
 * removes the MMKV keys these flows write, passes an empty list to the purchase record store and
 * stops the server. readPalm starts its analysis from the main activity that openMyPalm returns.
 */
package com.zalrelin.bottle.page.palm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analysis.util.AppUtils
import app.api.ServerHosts
import app.pay.PayManager
import app.server.StandInServer
import app.testing.find
import app.testing.resetAppStart
import app.testing.waitFor
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.mine.MyPalmFragment
import com.zalrelin.bottle.page.palm.viewmodel.PalmCaptureViewModel
import com.zalrelin.bottle.page.pd.ExpertSchemeActivity
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PalmCaptureTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Every PalmAnalysisActivity built here is added to this list so that stop can unregister it.
     */
    private val pages = ArrayList<PalmAnalysisActivity>()

    @Before
    fun start() {
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA)
        ServerHosts.baseUrl = server.start(0)
        idle()
    }

    @After
    fun stop() {
        // The result page would still answer later tests' paywall exits on the event bus.
        pages.forEach { (it.supportFragmentManager.fragments + it).forEach(AppUtils::unregisterEventBus) }
        listOf("key_palm_info_bean", "key_purchase_history", "key_expert_select_data_bean", "key_expert_select_timestamp")
            .forEach { MMKV.defaultMMKV().remove(it) }
        PayManager.instance.recordStore.addRecords(emptyList())
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    /**
     * Each round runs everything due on the main looper and then sleeps 20 ms of wall time; one
     * round is the default.
     */
    private fun idle(times: Int = 1) = repeat(times) { shadowOf(ctx.mainLooper).idle(); Thread.sleep(20) }

    private fun openMyPalm(): Pair<MainActivity, MyPalmFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        main.findViewById<ViewPager>(R.id.main_viewpager).currentItem = 1
        idle()
        // MyPalmFragment is looked for among the activity's fragments and one level down in their
        // child fragment managers.
        return main to main.supportFragmentManager.fragments.let { it + it.flatMap { f -> f.childFragmentManager.fragments } }
            .first { it is MyPalmFragment } as MyPalmFragment
    }

    @Test
    fun mineStartNowOpensPalmCapture() {
        val (main, mine) = openMyPalm()
        // Before any reading exists, blankLayout is visible.
        assertEquals(View.VISIBLE, mine.binding.blankLayout.visibility)
        mine.binding.startNow.performClick()
        assertEquals(PalmCaptureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Mine's "Start now" path past the capture screen (which can't open, README): a photo that the stand-in palm
     * models take for a palm goes through the capture step, then to the analysis page as the capture screen hands
     * it on (source 1030), which reads it through the stand-in server; the profile question is skipped, and the
     * result page stores the reading. The photo's codes end in 0421, which no bundled sample matches.
     */
    private fun readPalm(main: MainActivity) {
        val photo = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 176, 120)) }
        val path = File(ctx.filesDir, "palm.jpg").path
        var palm: PalmBean? = null
        // observeForever captures the PalmBean the view model posts after startCapture is given
        // the bitmap and the file path.
        PalmCaptureViewModel().apply { getPalmLiveData().observeForever { palm = it } }.startCapture(photo, path)
        // waitFor polls until palm is set, and the captured result must be a qualified palm.
        assertTrue(waitFor { palm }.isQualifiedPalm)
        // Starts the analysis with source 1030 and an empty PalmPredictBean; the intent it records
        // is then built into the activity.
        PalmAnalysisActivity.start(main, 1030, path, null, palm!!, PalmPredictBean())
        val analysis = Robolectric.buildActivity(PalmAnalysisActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        pages += analysis
        // The profile dialog is awaited and skipped, then the test waits until a reading can be
        // read from local storage.
        waitFor { analysis.supportFragmentManager.find<ProfileAlertDialog>() }.binding.skipText.performClick()
        waitFor { PalmInfoBean.obtainFromLocal() }
    }

    @Test
    fun myPalmSavesAndSharesAReadingThatTheServerMade() {
        shadowOf(ctx).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (main, mine) = openMyPalm()
        readPalm(main)
        // paperLayout becoming visible means Mine now shows the stored reading.
        waitFor { mine.binding.paperLayout.takeIf { it.visibility == View.VISIBLE } }

        mine.binding.ivQuizSave.performClick()
        assertEquals(ctx.getString(R.string.saved), waitFor { ShadowToast.getTextOfLatestToast() })
        // The save is checked both by the saved toast and by the last media-scanner broadcast,
        // whose file must not be empty.
        val scan = shadowOf(ctx).broadcastIntents.last { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertTrue(File(scan.data!!.path!!).length() > 0)

        mine.binding.ivQuizShare.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and its EXTRA_STREAM uri must point to a file that
        // is not empty.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(File(shared.path!!).length() > 0)
    }

    @Test
    fun myPalmCardOpensStoredResultWhoseExpertPickShowsWaiting() {
        val (main, mine) = openMyPalm()
        readPalm(main)
        val stored = PalmInfoBean.obtainFromLocal()!!
        // The user then pays: the stored result offers the expert button.
        PayManager.instance.recordStore.addRecord(PurchaseRecord("sub_yearly", "order-1", 0L))
        assertEquals(View.VISIBLE, mine.binding.paperLayout.visibility)
        assertEquals(stored.palm_title, mine.binding.tvTitle.text.toString())
        assertEquals(stored.date, mine.requireView().findViewById<TextView>(R.id.tv_date).text.toString())

        mine.binding.contentLayout.performClick()
        val resultIntent = shadowOf(main).nextStartedActivity
        // The stored-result card opens the analysis with source 1032, unlike the 1030 used for a
        // fresh capture.
        assertEquals(1032, resultIntent.from())
        val result = Robolectric.buildActivity(PalmAnalysisActivity::class.java, resultIntent).setup().get().also { pages += it }
        idle(5)
        result.findViewById<View>(R.id.expert_layout).performClick()
        val selectIntent = shadowOf(result).nextStartedActivity
        assertEquals(ExpertSchemeActivity::class.java.name, selectIntent.component!!.className)

        val scheme = Robolectric.buildActivity(ExpertSchemeActivity::class.java, selectIntent).setup().get()
        // One second of virtual time lets the expert list fill, and exactly three rows must then
        // be laid out.
        shadowOf(ctx.mainLooper).idleFor(Duration.ofSeconds(1))
        val experts = scheme.findViewById<RecyclerView>(R.id.rv_experts)
        assertEquals(3, experts.childCount)
        val chosen = experts.getChildAt(1)
        // Taps within 500 ms (wall clock) of the expert button's are ignored as double taps.
        Thread.sleep(600)
        chosen.findViewById<View>(R.id.tv_expert_select).performClick()
        idle()
        val ask = scheme.supportFragmentManager.findFragmentByTag("PalmAlertDialog")!!
        ask.requireView().findViewById<View>(R.id.btn_positive).performClick()
        // Two seconds of virtual time after the confirm let ExpertWaitingFragment attach and
        // resume.
        shadowOf(ctx.mainLooper).idleFor(Duration.ofSeconds(2))
        val waiting = scheme.supportFragmentManager.fragments.single { it is ExpertWaitingFragment } as ExpertWaitingFragment
        assertTrue(waiting.isResumed)
        // The waiting page must show the same name as the row that was chosen, the second of the
        // three.
        assertEquals(chosen.findViewById<TextView>(R.id.tv_expert_name).text, waiting.tvExpertName.text)
        // The chosen expert's introduction, which fits in three lines, shows on the waiting page.
        val intro = chosen.findViewById<TextView>(R.id.tv_expert_introduce_part_top).text.toString()
        assertTrue(intro.isNotEmpty())
        assertEquals(intro, waiting.tvExpertDescTop.text.toString())
    }
}
