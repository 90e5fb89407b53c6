/*
 * Keeps a job running in a chain: each run schedules the next one at least five seconds later
 * under the same job id, so the chain goes on for as long as scheduling succeeds.
 */
package com.seltarel.im

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.util.Log

class KeepAliveJobService : JobService() {
    companion object {
        fun startJob(context: Context) {
            try {
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // Because the id is fixed at 10, each schedule call replaces any pending job with
                // that id instead of adding another.
                val builder =
                    JobInfo.Builder(10, ComponentName(context.packageName, KeepAliveJobService::class.java.name))
                        .setPersisted(true)

                val intervalMillis = 5000L
                builder.setMinimumLatency(intervalMillis)
                jobScheduler.schedule(builder.build())
            } catch (e: Throwable) {
                Log.i("KeepAliveJobService", "JobService err $e")
            }
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Log.i("KeepAliveJobService", "JobService onStartJob 开启")
        // 再次调度本任务
        startJob(this)
        // Returning false tells the scheduler that no work remains, so each run finishes at once.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Log.i("KeepAliveJobService", "JobService onStopJob 关闭")
        return false
    }
}
