/*
 * Tests the Mine tab's quiz categories and their gallery page, and also a Home category tap.
 * MainActivity talks to a StandInServer whose base URL and a fixed ANDROID_ID are set before each
 * test and cleared after it. main builds MainActivity on a given outer tab and, for tab 1, moves
 * the inner ViewPager2 to its second page. gallery then clicks the last category row and builds
 * TestListActivity from the started intent. Replies come from other threads, so idle alternates
 * main-looper runs with short real sleeps.
 */
package com.zalrelin.bottle.page.mine.mytest

import app.testing.views
import android.Manifest
import android.app.WallpaperManager
import android.content.ContentUris
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.api.ServerHosts
import app.server.StandInServer
import app.testing.resetAppStart
import com.main.page.MainActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import com.zalrelin.bottle.page.quizz.QuizListActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MyTestsTest {
    private val server = StandInServer("../src/main/res/raw")
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        ServerHosts.baseUrl = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
        ServerHosts.baseUrl = null
        resetAppStart()
    }

    // Lets the stand-in server's answers come back to the main looper.
    private fun idle() = repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager>(R.id.main_viewpager).currentItem = tab
        idle()
        // Only the Mine tab has its inner viewpager moved, to index 1, before the category rows
        // are read.
        if (tab == 1) main.findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        idle()
        return main
    }

    private fun gallery(): TestListActivity {
        val main = main(1)
        // The last view_hide view is clicked; with the two categories listed, this opens the one
        // named "Who you are".
        views(main.window.decorView, R.id.view_hide).last().performClick()
        val intent = shadowOf(main).nextStartedActivity
        val gallery = Robolectric.buildActivity(TestListActivity::class.java, intent).setup().get()
        idle()
        return gallery
    }

    @Test
    fun mineTabListsTheCategoriesButTheDefaultOne() {
        val names = views(main(1).window.decorView, R.id.item_name).map { (it as TextView).text.toString() }
        // The default category is left out, leaving exactly these two names in this order.
        assertEquals(listOf("Cartoon you", "Who you are"), names)
    }

    @Test
    fun categoryRowOpensItsGalleryWithItsProgress() {
        // Seeds a record for quiz 1008 in MMKV before the gallery opens.
        MMKV.defaultMMKV().encode("key_quiz_record_id1008", "1")
        val gallery = gallery()
        assertEquals("Who you are", gallery.findViewById<TextView>(R.id.name).text)
        // The gallery holds a single page whose quizzes have these four ids in order.
        assertEquals(listOf("1007", "1008", "1011", "1012"), gallery.fragment!!.quizzesList!!.single().map { it.quiz_id })
        // One quiz of the page has a saved record.
        assertEquals(1, gallery.findViewById<ProgressBar>(R.id.progressbar).progress)
    }

    @Test
    fun pageCollageIsSavedAndSetAsWallpaper() {
        val gallery = gallery()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER)
        // Save adds the collage to the media store (its first row) and writes it to that row's stream.
        val saved = ByteArrayOutputStream()
        shadowOf(gallery.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        gallery.findViewById<View>(R.id.save_button).performClick()
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertTrue(saved.size() > 0)
        // Toasts are cleared so the next check sees only the toast from the wallpaper flow.
        ShadowToast.reset()
        gallery.findViewById<View>(R.id.wallpaper_button).performClick()
        idle()
        (gallery.supportFragmentManager.findFragmentByTag("WallpaperConfirmDialog") as WallpaperConfirmDialog).binding.btnConfirm.performClick()
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        // The wallpaper set by the flow must be as wide, in pixels, as the gallery's display.
        assertEquals(gallery.resources.displayMetrics.widthPixels, wallpaper!!.width)
    }

    @Test
    fun homeCategoryOpensItsQuizListWithItsBundledArt() {
        val main = main(0)
        // Item 0 is the brain test; item 1 is category 38, drawn with its bundled art.
        views(main.window.decorView, R.id.zoom_layout)[1].performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(QuizListActivity::class.java.name, intent.component?.className)
        assertEquals("38", intent.getStringExtra("category_id"))
        // The intent must carry category_id 38 and the bundled drawable; getIntExtra falls back to
        // 0 when the extra is absent.
        assertEquals(R.drawable.cartoon_category, intent.getIntExtra("image_res", 0))
    }
}
