/*
 * Starts and drives background data refresh. scheduleDataJob registers a periodic job on Android O
 * and later, or starts a service directly on older versions. refreshData requests A/B test data
 * for flagged users who are not new, and queries orders on every call after the first. registerBus
 * must run before onTeldeVexUpdate can receive events, each of which triggers an A/B test request.
 * isFirstRun is the one piece of state shared across refreshData calls within the process.
 */
package app.data.job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analysis.util.AppUtils
import app.pay.manager.TeldeVexHelper
import app.pay.manager.StatFlags
import app.abtest.AbTestManager
import app.data.event.TeldeVexUpdateEvent
import app.pay.PayManager
import com.zalrelin.bottle.engine.business.data.AppDataJobService
import com.zalrelin.bottle.engine.business.data.AppDataService
import org.greenrobot.eventbus.Subscribe

object DataJobManager {
    /**
     * True until the first refreshData call ends, then false for the rest of the process, so only
     * later calls query orders.
     */
    var isFirstRun = true
    fun registerBus() {
        AppUtils.registerEventBus(this)
    }
    fun scheduleDataJob() {
        val context = AppUtils.getApp(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Job id 2000 identifies this job, so scheduling again with the same id replaces the
            // previous one; setPersisted keeps it across reboots, and 28800000 ms is 8 × 3600 ×
            // 1000.
            val mJobInfo = JobInfo.Builder(
                2000,
                ComponentName(context, AppDataJobService::class.java)
            ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setPeriodic(28800000L) // 8小时
                .build()
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(mJobInfo)
            AppUtils.logDebugWithFlag(this, "DataJobManager", "采用JobService方式启动")
        } else {
            // Below API 26 the data service is started once, with no period and no network
            // condition.
            context.startService(Intent(context, AppDataService::class.java))
            AppUtils.logDebugWithFlag(this, "DataJobManager", "采用Service方式启动")
        }
    }
    /**
     * EventBus delivers TeldeVexUpdateEvent here only after registerBus has registered this
     * object.
     */
    @Subscribe
    fun onTeldeVexUpdate(event: TeldeVexUpdateEvent) {
        AppUtils.logRecord(this, "AbTestManager", "收到买量身份更新事件，请求AB数据")
        //当Flag变化的时候，重新请求AB参数
        AbTestManager.requestAbTest(AppUtils.getApp(this))
    }
    fun refreshData(context: Context) {
        AppUtils.logDebugWithFlag(this, "AbTestManager", "开始刷新业务数据...")
        // Both conditions must hold: a user with newUser set to true skips the request whatever
        // the flag says.
        if (!StatFlags.newUser && TeldeVexHelper.isFlagged()) {
            //当用户身份标记是买量用户的时候，请求AB测试参数
            AbTestManager.requestAbTest(context);
        }
        if (!isFirstRun) {
            //第一次启动直接跳过支付验证
            PayManager.instance.queryOrders(false)
        }
        isFirstRun = false
    }
}
