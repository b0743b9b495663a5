/*
 * Builds one statistics event from a page prefix, an event name and several descriptive fields,
 * and sends it to as many as three sinks. report builds a "||"-joined 101 line and passes it on,
 * and when upload is true it also queues a DataRecord on the payment client's upload cache. track
 * calls report and then logs the same fields to FirebaseEventTracker. createRecord copies the
 * fields into a VersionConfig or a ChannelConfig, and both sending methods read that copy. The
 * fields are plain mutable properties, so withEvent and any other fields must be set before report
 * or track runs.
 */
package app.quiz

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.analytics.FirebaseEventTracker
import app.config.BaseConfig
import app.config.ChannelConfig
import app.config.VersionConfig
import app.data.config.ConfigProvider
import app.pay.manager.PaymentState
import app.upload.engine.InsertNotifier
import app.upload.model.DataRecord
import app.upload.model.RecordField
import app.util.AppFlags
import app.util.DeviceUtils
import app.analysis.util.getApp
import debug.listeners.DebugLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class StatTracker {
    /**
     * Set by the factories; withEvent joins it to the event name with an underscore, and a null
     * prefix produces "null_" followed by the event name.
     */
    var pagePrefix: String? = null
    var eventKey: String? = null
    @JvmField var entryName: String? = null
    @JvmField var tabName: String? = null
    var locationName: String? = null
    var assignObjectName: String? = null
    var statObjectName: String? = null
    var markName: String? = null

    companion object {
        fun createPrefixA() = StatTracker().apply { pagePrefix = "a000" }

        fun createPrefixU() = StatTracker().apply { pagePrefix = "u000" }

        fun createPrefixF() = StatTracker().apply { pagePrefix = "f000" }

        fun createPrefixC() = StatTracker().apply { pagePrefix = "c000" }

        fun createPrefixT() = StatTracker().apply { pagePrefix = "t000" }
    }

    /**
     * Returns this so calls chain: createPrefixU().withEvent("show") sets eventKey to "u000_show".
     * Calling it again overwrites the key.
     */
    fun withEvent(event: String): StatTracker {
        eventKey = "${pagePrefix}_${event}"
        return this
    }

    fun report(upload: Boolean) {
        // createRecord(false) returns a ChannelConfig on every call, so this cast holds.
        val c = createRecord(false) as ChannelConfig
        // 101 statistic line, fields joined by "||"
        val string = c.resolveValue() + "||" + c.category + "||" + c.name + "||" + c.version + "||" +
                c.title + "||" + c.description + "||" + c.author + "||" + c.cover + "||" + c.link
        val context = getApp()
        // Both ids are parsed from strings; parseInt throws NumberFormatException if resolveValue
        // does not return a decimal integer.
        g.h.b.e.a(context)
            .a(
                Integer.parseInt("101"),
                Integer.parseInt(c.resolveValue()),
                string,
                null,
                g.h.b.k.c(3, true)
            )
        val msgLog = "上传101统计:" + string
        // The line goes to Logcat and is kept in DebugLog.entries only while AppFlags.enabled is
        // true.
        if (AppFlags.enabled) {
            Log.d("StatSdkManger", msgLog)
            DebugLog.entries.add(DebugLog.LogEntry("StatSdkManger", msgLog))
        }

        if(upload) {
            DataRecord().let {
                it.values.put(RecordField.TYPE, 4)
                it.values.put(RecordField.RESULT, "1")
                val currentTimeMillis = System.currentTimeMillis()
                // The pattern yields a 23-character value, with milliseconds after a colon, in
                // GMT+8; if formatting fails, the field is stored as null.
                val timestamp = try {
                    val date = Date(currentTimeMillis)
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)
                    format.timeZone = TimeZone.getTimeZone("GMT+8")
                    format.format(date)
                } catch (e: Exception) {
                    null
                }
                it.values.put(RecordField.TIMESTAMP, timestamp)
                it.values.put(RecordField.PACKAGE, "com.test.seekme")
                it.values.put(RecordField.VERSION_CODE, 18.toString())
                it.values.put(RecordField.VERSION_NAME, "1.7.0")
                it.values.put(RecordField.UUID, DeviceUtils.getAndroidId())
                it.values.put(RecordField.GAID, g.h.b.b.d(context))
                it.values.put(RecordField.SIM_COUNTRY, g.h.b.p.d_2.a(context, true))
                it.values.put(RecordField.CHANNEL, ConfigProvider.getPageSize())
                it.values.put(RecordField.AB_ID, "1")
                // The keys do not match the config property names: operation comes from name,
                // entrance from title, location from author, tab from description, mark from link,
                // assign object from cover and stat object from category, mirroring how
                // createRecord filled them.
                it.values.put(RecordField.OPERATION, c.name)
                it.values.put(RecordField.ENTRANCE, c.title)
                it.values.put(RecordField.LOCATION, c.author)
                it.values.put(RecordField.TAB, c.description)
                it.values.put(RecordField.MARK, c.link)
                it.values.put(RecordField.ASSIGN_OBJECT, c.cover)
                it.values.put(RecordField.STAT_OBJECT, c.category)
                // The record is queued only when PaymentState.client is set; otherwise nothing is
                // uploaded.
                val client = PaymentState.client
                if (client != null) {
                    val uploader = client.uploader
                    val store = uploader.cacheStore
                    val notifier = InsertNotifier(uploader, it)
                    // An InsertTask for this record, holding a notifier built from the uploader
                    // and the record, is posted to the cache store's worker.
                    store.worker.post(store.InsertTask(it, notifier))
                }
            }
        }
    }

    /**
     * isVersion affects only the Firebase record, because report always uses the ChannelConfig
     * form; with upload false, report still builds the 101 line and writes the debug log.
     */
    fun track(isVersion: Boolean, upload: Boolean) {
        report(upload)

        val firebaseCollector = FirebaseEventTracker
        val baseConfig = createRecord(isVersion)
        // An event with no eventKey skips Firebase but has already gone through report. The bundle
        // renames fields: for example, assignObjectName is sent as associatedObj and
        // statObjectName as statObj.
        if (!TextUtils.isEmpty(baseConfig.name)) {
            val bundle = Bundle()
            bundle.putString("entry", baseConfig.title)
            bundle.putString("location", baseConfig.author)
            bundle.putString("tab", baseConfig.description)
            bundle.putString("statObj", baseConfig.category)
            bundle.putString("associatedObj", baseConfig.cover)
            firebaseCollector.logEvent(bundle, baseConfig.name ?: "unknown")
        }
    }

    /**
     * Both branches copy the same seven fields into the same properties, and only the concrete
     * type differs; report's cast depends on the false branch returning a ChannelConfig.
     */
    fun createRecord(isVersion: Boolean): BaseConfig {
        return if (isVersion) {
            VersionConfig().apply {
                name = eventKey
                title = entryName
                description = tabName
                author = locationName
                cover = assignObjectName
                category = statObjectName
                link = markName
            }
        } else {
            ChannelConfig().apply {
                name = eventKey
                title = entryName
                description = tabName
                author = locationName
                cover = assignObjectName
                category = statObjectName
                link = markName
            }
        }
    }
}
