/*
 * Handles the scheduled job with id 2000 by logging and asking DataJobManager to refresh data,
 * with this service as the context. Other job ids and a null params do nothing.
 */
package com.zalrelin.bottle.engine.business.data

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.annotation.RequiresApi
import app.analysis.util.logDebugWithFlag
import app.data.job.DataJobManager

@RequiresApi(21)
class AppDataJobService: JobService()
{
    override fun onStartJob(params: JobParameters?): Boolean
    {
        if (params != null)
        {
            if (params.jobId == 2000)
            {
                this.logDebugWithFlag(
                    "DataJobManager",
                    "收到定时加载数据信息，开始加载..."
                )
                val mJobManager = DataJobManager
                mJobManager.refreshData(this)
            }
        }
        // Returning false tells the system the job finished on return; false from onStopJob asks
        // for no reschedule.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean
    {
        return false
    }
}
