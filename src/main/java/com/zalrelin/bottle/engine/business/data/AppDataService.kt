/*
 * Keeps a periodic data refresh going while this service lives. On create it registers a receiver
 * for the "action_load_data" broadcast and sets a repeating wake-up alarm that sends that same
 * broadcast to this package. Each delivery reaches LocalReceiver, which calls
 * DataJobManager.refreshData. The receiver must be registered before the first alarm fires, and it
 * is unregistered on destroy.
 */
package com.zalrelin.bottle.engine.business.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import app.analysis.util.logDebugWithFlag
import app.data.job.DataJobManager

class AppDataService: LifecycleService()
{
    private var localReceiver: LocalReceiver? = null

    /**
     * Binding yields no binder, so the service is only used in its started form.
     */
    override fun onBind(intent: Intent): IBinder?
    {
        super.onBind(intent)
        return null
    }

    override fun onCreate()
    {
        super.onCreate()
        localReceiver = LocalReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_load_data")
        // 注册LocalReceiver广播接收器 注册 监听是否有重新加载的广播接收器
        registerReceiver(localReceiver, intentFilter)
        // 8小时加载一次配置
        val dateRefreshInterval: Long = 60 * 60 * 8 * 1000
        // The first alarm fires one interval after creation: now plus 8 × 3600 × 1000 = 28,800,000
        // ms. It then repeats at that spacing, so nothing loads at startup.
        val startTime = System.currentTimeMillis()
        val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent("action_load_data")
        // Limiting the broadcast to this package means only this app's receivers, including the
        // one registered above, get it.
        intent.setPackage(packageName)
        // A fixed request code of 1001 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on
        // each onCreate. setRepeating then replaces the earlier alarm rather than adding a second.
        alarmMgr.setRepeating(
            AlarmManager.RTC_WAKEUP,
            startTime + dateRefreshInterval, dateRefreshInterval, PendingIntent.getBroadcast(
                this,
                1001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        this.logDebugWithFlag("DataJobManager", "AppDataService开启轮训服务")
    }

    override fun onDestroy()
    {
        super.onDestroy()
        unregisterReceiver(localReceiver)
    }

    class LocalReceiver: BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent?)
        {
            // A null intent or any other action is ignored.
            if (intent?.action == "action_load_data")
            {
                this.logDebugWithFlag(
                    "DataJobManager",
                    "收到定时加载数据信息，开始加载..."
                )
                val mJobManager = DataJobManager
                mJobManager.refreshData(context)
            }
        }
    }

}
