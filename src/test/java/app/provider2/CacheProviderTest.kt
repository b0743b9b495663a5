package app.provider2

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import app.Settings2
import app.identity.IdHelper
import app.provider.DataProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheProviderTest {
    private val authority = "com.test.seekme.cache"

    @After
    fun reset() {
        Settings2.activeId = null
        Settings2.ownId = null
    }

    @Test
    fun storesRowsAndAnswersIdCalls() {
        val ctx = RuntimeEnvironment.getApplication()
        val provider = Robolectric.setupContentProvider(CacheProvider::class.java, authority)
        DataProvider.setAuthority(authority)
        assertEquals(IdHelper.getGoId(ctx), provider.call("getGOId", null, null)!!.getString("go_id"))
        val values = ContentValues().apply { put("key", "k"); put("value", "v") }
        assertEquals(DataProvider.keyValueUri, provider.insert(DataProvider.keyValueUri, values))
        provider.query(DataProvider.keyValueUri, arrayOf("value"), "key=?", arrayOf("k"), null)!!.use {
            it.moveToFirst()
            assertEquals("v", it.getString(0))
        }
        assertNull(provider.query(Uri.parse("content://$authority/other"), null, null, null, null))
        Settings2.activeId = "another app"
        assertNull("another app's store is in use", provider.query(DataProvider.keyValueUri, null, null, null, null))
    }
}
