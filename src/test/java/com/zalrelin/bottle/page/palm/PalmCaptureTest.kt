package com.zalrelin.bottle.page.palm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analysis.util.AppUtils
import app.api.ServerHosts
import app.pay.PayManager
import app.server.StandInServer
import com.google.gson.Gson
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.engine.camera.CameraViewModel
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.mine.MyPalmFragment
import com.zalrelin.bottle.page.pd.ExpertSchemeActivity
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider

@RunWith(RobolectricTestRunner::class)
class PalmCaptureTest {
    private val server = StandInServer("../src/main/res/raw")
    private val ctx = RuntimeEnvironment.getApplication()
    private var result: PalmAnalysisActivity? = null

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
        result?.let { (it.supportFragmentManager.fragments + it).forEach(AppUtils::unregisterEventBus) }
        listOf("key_palm_info_bean", "key_purchase_history", "key_expert_select_data_bean", "key_expert_select_timestamp")
            .forEach { MMKV.defaultMMKV().remove(it) }
        PayManager.instance.recordStore.addRecords(emptyList())
        server.stop()
        ServerHosts.baseUrl = null
        app.pay.manager.SdkInitializer.inited = false
        app.pay.manager.StatFlags.initialized = false
    }

    private fun idle(times: Int = 1) = repeat(times) { shadowOf(ctx.mainLooper).idle(); Thread.sleep(20) }

    private fun openMyPalm(): Pair<MainActivity, MyPalmFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        main.findViewById<ViewPager>(R.id.main_viewpager).currentItem = 1
        idle()
        return main to main.supportFragmentManager.fragments.let { it + it.flatMap { f -> f.childFragmentManager.fragments } }
            .first { it is MyPalmFragment } as MyPalmFragment
    }

    @Test
    fun mineStartNowOpensPalmCapture() {
        val (main, mine) = openMyPalm()
        assertEquals(View.VISIBLE, mine.binding.blankLayout.visibility)
        mine.binding.startNow.performClick()
        assertEquals(PalmCaptureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A palm reading stored as PalmResultFragment stores a finished 1030 analysis. */
    private fun storePalmReading(): PalmInfoBean {
        val photo = File(ctx.filesDir, "palm.jpg")
        photo.outputStream().use { Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val predict = ctx.resources.openRawResource(R.raw.palm_predict_bean).reader().use { Gson().fromJson(it, PalmPredictBean::class.java) }
        val palm = PalmBean().apply {
            mFingerPoints = FloatArray(46) { i -> if (i % 2 == 0) 20f + 7 * (i / 2) else 40f + 5 * (i / 2) }
            isQualifiedPalm = true
            palmCode = predict.data!!.map { it.code!! }.toMutableList()
            radarPalmCode = mutableListOf("0002", "0101", "0201", "0300", "0401", "0502")
        }
        return PalmInfoBean().apply {
            img_path = photo.path
            date = SimpleDateFormat("yyyy-MM-dd").format(Date())
            mFingerPoints = palm.mFingerPoints
            key_names = arrayListOf(PalmInfoBean.PalmKeysInfo().apply { key = "Wisdom"; pX = 60f; pY = 90f })
            palm_scores = getScore(palm.radarPalmCode)
            palm_names = ArrayList(ctx.resources.getStringArray(R.array.radar_palm_names).asList())
            predit_info = predict
            palm_bean = palm
            palm_title = ctx.getString(R.string.my_palmistry)
            saveBeanToLocal()
        }
    }

    @Test
    fun myPalmCardOpensStoredResultWhoseExpertPickShowsWaiting() {
        // A paying user: the stored result offers the expert button.
        PayManager.instance.recordStore.addRecord(PurchaseRecord("sub_yearly", "order-1", 0L))
        val stored = storePalmReading()
        val (main, mine) = openMyPalm()
        assertEquals(View.VISIBLE, mine.binding.paperLayout.visibility)
        assertEquals(stored.palm_title, mine.binding.tvTitle.text.toString())
        assertEquals(stored.date, mine.requireView().findViewById<TextView>(R.id.tv_date).text.toString())

        mine.binding.contentLayout.performClick()
        val resultIntent = shadowOf(main).nextStartedActivity
        assertEquals(1032, resultIntent.from())
        val result = Robolectric.buildActivity(PalmAnalysisActivity::class.java, resultIntent).setup().get().also { this.result = it }
        idle(5)
        result.findViewById<View>(R.id.expert_layout).performClick()
        val selectIntent = shadowOf(result).nextStartedActivity
        assertEquals(ExpertSchemeActivity::class.java.name, selectIntent.component!!.className)

        val scheme = Robolectric.buildActivity(ExpertSchemeActivity::class.java, selectIntent).setup().get()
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
        shadowOf(ctx.mainLooper).idleFor(Duration.ofSeconds(2))
        val waiting = scheme.supportFragmentManager.fragments.single { it is ExpertWaitingFragment } as ExpertWaitingFragment
        assertTrue(waiting.isResumed)
        assertEquals(chosen.findViewById<TextView>(R.id.tv_expert_name).text, waiting.tvExpertName.text)
    }
}
