/*
 * Checks DataProvider as the statistics SDK uses it. A key/value insert through the SDK's
 * authority returns DataProvider.keyValueUri and reads back, and the getGOId call returns the same
 * id as IdHelper. An unknown path gives no cursor, and neither does a store owned by another app.
 * Settings2's ids are static, so they are reset after the test.
 */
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheProviderTest {
    /** The authority SdkInitializer gives the statistics SDK. */
    private val sdkAuthority = "com.test.seekme.staticsdkprovider"

    @After
    fun reset() {
        Settings2.activeId = null
        Settings2.ownId = null
    }

    @Test
    fun sdkKeyValueIsReadBackThroughTheProvider() {
        val ctx = RuntimeEnvironment.getApplication()
        val resolver = ctx.contentResolver
        val values = ContentValues().apply { put("key", "k"); put("value", "v") }
        // The insert goes in under the SDK authority but comes back as DataProvider's own
        // key/value URI, which the query below uses.
        val written = resolver.insert(Uri.parse("content://$sdkAuthority/key_value"), values)
        assertEquals(DataProvider.keyValueUri, written)
        resolver.query(DataProvider.keyValueUri, arrayOf("value"), "key=?", arrayOf("k"), null)!!.use {
            it.moveToFirst()
            assertEquals("v", it.getString(0))
        }
        assertEquals(IdHelper.getGoId(ctx), resolver.call(DataProvider.baseUri, "getGOId", null, null)!!.getString("go_id"))
        assertNull(resolver.query(Uri.parse("content://$sdkAuthority/other"), null, null, null, null))
        Settings2.activeId = "another app"
        assertNull("another app's store is in use", resolver.query(DataProvider.keyValueUri, null, null, null, null))
    }
}
