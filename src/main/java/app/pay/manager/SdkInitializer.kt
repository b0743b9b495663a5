/*
 * Runs the app's one-time startup from an Application. It initializes MMKV, creates the g.h.b.e
 * object into SdkHolder and sets PaymentState.client. Only in the main process does it then set
 * the StatFlags new-user values, build the OkHttp client behind OkGo, start the channel SDK and
 * AppsFlyer tracking, register BuyVideoListener, and schedule and send the stat19 upload
 * broadcast. TeldeVexHelper.startTime is set here and read by BuyVideoListener to time its
 * callbacks. Data jobs and PayManager start last, after the network client exists.
 */
package app.pay.manager

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.analysis.util.logDebugWithFlag
import app.api.TimeoutDns
import app.data.config.ConfigProvider
import app.data.job.DataJobManager
import app.datapersist.ActivityTracker
import app.pay.PayManager
import app.upload.engine.StatUploadClient
import app.util.AppFlags
import com.appsflyer.AppsFlyerLib
import com.zalrelin.bottle.app.BottleApplication
import com.zalrelin.bottle.engine.business.Stat19Receiver
import com.zalrelin.bottle.http.interceptor.HeaderCacheInterceptor
import com.zalrelin.bottle.http.interceptor.OfflineCacheInterceptor
import com.zalrelin.bottle.http.interceptor.SignatureInterceptor
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.tencent.mmkv.MMKV
import g.h.a.a.m_2
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.Cache
import okhttp3.OkHttpClient

object SdkInitializer {
    /**
     * Set before any work is done, so a call after the first returns at once, even if the first
     * call threw partway through.
     */
    var inited = false
    fun init(app: Application) {
        if (inited) return
        inited = true

        // Start of the uptime measurement that is logged as cost time at the end, in every
        // process.
        @Suppress("DEPRECATION") val single = SystemClock.uptimeMillis()

        // Runs before every MMKV.defaultMMKV() access below, such as the first-enter flag.
        MMKV.initialize(app)
        // With AppFlags.enabled, g.h.b.e.a(...) runs only while g.h.b.e.N is false; otherwise it
        // always runs, with the same page-size argument.
        if (AppFlags.enabled) {
            val mmkv = ConfigProvider.getPageSize().toString()

            if (!g.h.b.e.N) {
                g.h.b.e.a("com.test.seekme", mmkv)
                if (!TextUtils.isEmpty("com.test.seekme.staticsdkprovider")) {
                    g.h.b.m.c.a("com.test.seekme.staticsdkprovider")
                }
            }
        } else {
            g.h.b.e.a("com.test.seekme", ConfigProvider.getPageSize().toString())
        }
        // g.h.b.e.a(app) may return null; the flag below is then left unset and the b(true) call
        // is skipped by the safe call.
        SdkHolder.sdk = g.h.b.e.a(app)
        if (SdkHolder.sdk != null) {
            g.h.b.p.e.a_4 = AppFlags.enabled
        }
        SdkHolder.sdk?.b(true)
        PaymentState.client = StatUploadClient.getInstance(app)

        val pkgName = app.packageName
        val activityManager = app.getSystemService("activity") as ActivityManager?
        @Suppress("DEPRECATION") val appProcesses = activityManager?.runningAppProcesses
        var proName: String? = null
        if (appProcesses != null) {
            val event = android.os.Process.myPid()
            for (appProcess in appProcesses) {
                if (appProcess != null && appProcess.pid == event) {
                    proName = appProcess.processName
                    break
                }
            }
        }
        // Everything up to the final log runs only when the process name equals the package name;
        // other processes of the app get only MMKV and the steps above.
        if (pkgName == proName) {
            BottleApplication.getApplication().registerActivityLifecycleCallbacks(ActivityTracker())
            g.h.a.a.q.a.a(app)
            val currentProcessName = g.h.a.b.a.a.c(app)
            val packageName = app.packageName
            // A second package-name comparison, this time against the name returned by
            // g.h.a.b.a.a.c(app), gates the preInit log and the a(app, true) call.
            if (packageName != null && packageName.equals(currentProcessName)) {
                g.h.a.b.a.e.a(
                    "buychannelsdk",
                    "[TeldeVexApi::preInit]: currentProcess:" + currentProcessName.toString()
                )
                g.h.a.a.b.a(app).a(app, true)
            }

            // Runs once per process. MMKV returns false for a missing boolean key, so on the first
            // start the key is written, the install time is stored and newUser becomes true.
            if (!StatFlags.initialized) {
                StatFlags.initialized = true
                val firstEnter = MMKV.defaultMMKV().decodeBool("key_user_first_enter")
                logDebugWithFlag(
                    StatFlags,
                    "AppUserManager",
                    "是否为新用户:" + !firstEnter
                )
                StatFlags.newUser = if (!firstEnter) {
                    MMKV.defaultMMKV().encode("key_user_first_enter", true)
                    val time = System.currentTimeMillis()
                    MMKV.defaultMMKV().encode("key_user_install_time", time)
                    true
                } else {
                    // Counts the starts after the first, so the second start's startup paywall
                    // reads 1 and takes the AB style (the first start has no AB config yet).
                    MMKV.defaultMMKV().encode("key_user_enter_count", MMKV.defaultMMKV().decodeInt("key_user_enter_count") + 1)
                    false
                }
            }

            val httpLoggingInterceptor =
                HttpLoggingInterceptor("OkGo")
            // BODY level logs full request and response bodies for every call made through this
            // client.
            httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
            httpLoggingInterceptor.setColorLevel(Level.INFO)
            val headers = HttpHeaders()
            headers.put("Content-Type", "application/json")
            headers.put("X-Source", app.packageName)
            val cacheDirectory = File(app.cacheDir, "okhttpCache")
            // Caps the okhttpCache directory under the app cache dir at 10 * 1024 * 1024 =
            // 10,485,760 bytes.
            val cache = Cache(cacheDirectory, 10 * 1024 * 1024L)
            val okHttpBuilder = OkHttpClient.Builder()
            // Application interceptors run in the order added, so the logger sees each request
            // before OfflineCacheInterceptor and SignatureInterceptor run.
            okHttpBuilder.addInterceptor(httpLoggingInterceptor)
            okHttpBuilder.cache(cache)
            // A network interceptor runs only for requests that reach the network, not for
            // responses served from the cache.
            okHttpBuilder.addNetworkInterceptor(HeaderCacheInterceptor())
            okHttpBuilder.addInterceptor(OfflineCacheInterceptor())
            // Reads and writes may take 30 seconds each, while connecting and the DNS lookup below
            // are each limited to 5 seconds.
            okHttpBuilder.readTimeout(30000, TimeUnit.MILLISECONDS)
            okHttpBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS)
            okHttpBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS)
            okHttpBuilder.addInterceptor(SignatureInterceptor())
            // Turns off OkHttp's own silent retry; the OkGo retry count of 3 set below is a
            // separate setting.
            okHttpBuilder.retryOnConnectionFailure(false)
            okHttpBuilder.dns(TimeoutDns(5000))

            val okGo = OkGo.getInstance()
            okGo.init(app)
            val client = okHttpBuilder.build()
            java.util.Objects.requireNonNull(client, "okHttpClient == null")
            okGo.setOkHttpClient(client)
            okGo.setCacheMode(CacheMode.NO_CACHE)
            okGo.setCacheTime(-1L)

            okGo.setRetryCount(3)
            okGo.addCommonHeaders(headers)
            DataJobManager.registerBus()

            // Taken just before the channel SDK starts, so the durations in BuyVideoListener count
            // from this point.
            TeldeVexHelper.startTime = System.currentTimeMillis()
            // The config is built from ConfigProvider values and an SdkInitCallback for this app,
            // then wrapped into channelInfo, whose fields are logged below.
            val teldeVexConfig = m_2.b(
                ConfigProvider.getPageSize().toString(), ConfigProvider.getRequestId(),
                ConfigProvider.getMaxItems().toString(),
                SdkInitCallback(app), false, ConfigProvider.getAppSecret(), ConfigProvider.getAppId()
            )
            val channelInfo = m_2(teldeVexConfig, null)
            g.h.a.a.q.a.a(app)
            g.h.a.b.a.e.a(
                "buychannelsdk",
                "[TeldeVexApi::init]mChannel:" + channelInfo.a + ",mP45FunId:" + channelInfo.b + ",mUsertypeProtocalCId:" + channelInfo.c + ",mIsOldUserWithoutSdk:" + channelInfo.d + ",mOldTeldeVex:" + channelInfo.e + ",mIsCsKeyboard:" + channelInfo.g + ",mUpLoad45Imediately:" + channelInfo.l
            )
            g.h.a.b.a.d_2.a(app.packageName)
            g.h.a.a.h.b = app.applicationContext
            g.h.a.b.a.m.c.a().d.post(g.h.a.a.f(channelInfo))
            g.h.a.a.h.a_4 = true
            var afDevKey = channelInfo.f
            // Falls back to the package name when channelInfo.f is null; the value is used only in
            // the log line below.
            if (afDevKey == null) afDevKey = app.packageName
            val currentProcess = g.h.a.b.a.a.c(app)
            if (g.h.a.b.a.e.a()) {
                g.h.a.b.a.e.c(
                    "buychannelsdk",
                    "[TeldeVexApi::init] pkgName:$afDevKey" + ", currentProcess:" + currentProcess
                )
            }
            // This check and the one after it only log when d and the emptiness of e disagree;
            // initialization continues either way.
            if (channelInfo.d && TextUtils.isEmpty(channelInfo.e)) {
                g.h.a.b.a.e.e(
                    "buychannelsdk",
                    "[TeldeVexApi::init] 老用户的买量渠道不应该空！"
                )
            }
            if (!channelInfo.d && !TextUtils.isEmpty(channelInfo.e)) {
                g.h.a.b.a.e.e(
                    "buychannelsdk",
                    "[TeldeVexApi::init] 新用户不应该有买量渠道！"
                )
            }
            // c_3 and g_3 are set from channelInfo before the object is posted with channelInfo to
            // g.h.a.a.a.
            val teldeVexApi = g.h.a.a.b.a(app)
            teldeVexApi.c_3 = channelInfo
            teldeVexApi.g_3 = channelInfo.h
            g.h.a.b.a.m.c.a().d.post(g.h.a.a.a(teldeVexApi, channelInfo, app))
            // Any exception from setting the Android ID data is swallowed, so the listener
            // registration and startTracking below still run.
            try {
                AppsFlyerLib.getInstance().setAndroidIdData(g.h.a.b.a.f.a(app.applicationContext))
            } catch (ignored: Exception) {
            }

            AppsFlyerLib.getInstance()
                .registerConversionListener(teldeVexApi.a_4, teldeVexApi.h_2)
            g.h.a.a.o.c.a.a()
            AppsFlyerLib.getInstance().startTracking(app, g.h.a.a.b.j)
            val listener = BuyVideoListener
            if (g.h.a.b.a.e.a()) {
                g.h.a.b.a.e.c(
                    "buychannelsdk",
                    "[TeldeVexApi::registerTeldeVexListener] listener:" + BuyVideoListener::class.java.name
                )
            }
            g.h.a.b.a.m.c.a().d.post(g.h.a.a.g_2(app, listener))
            logDebugWithFlag(
                SdkHolder,
                "StatSdkManger",
                "启动19协议定时上传"
            )
            // 28,800 seconds is 8 hours, or 28,800,000 ms; the first alarm fires one interval from
            // now, then every 8 hours, waking the device.
            val intervalMillis = TimeUnit.SECONDS.toMillis(28800)
            val currentTimeMillis = System.currentTimeMillis()
            val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent("com.test.seekme.stat19.receiver")
            intent.setPackage(app.packageName)
            // The fixed request code 1000 and the same intent give the same PendingIntent on every
            // start, so a later call replaces this alarm instead of adding a second one.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                currentTimeMillis + intervalMillis,
                intervalMillis,
                PendingIntent.getBroadcast(
                    app,
                    1000, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            logDebugWithFlag(
                SdkHolder,
                "StatSdkManger",
                "发送19协议上传广播"
            )
            // One broadcast is sent now, so the first upload does not wait for the first alarm.
            val it = Intent("com.test.seekme.stat19.receiver")
            // From Android 8.0, implicit broadcasts are not delivered to manifest-declared
            // receivers, so the receiver class is named explicitly.
            @Suppress("DEPRECATION") if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.component = ComponentName(app, Stat19Receiver::class.java)
            }
            app.sendBroadcast(it)
            // These two run after the OkGo client and the event bus registration above are in
            // place.
            DataJobManager.scheduleDataJob()
            PayManager.instance.onAppCreate()
        }

        logDebugWithFlag(
            this@SdkInitializer,
            "SdkInitHelper", "cost time:" + (SystemClock.uptimeMillis() - single)
        )
    }
}
