/*
 * Logs each run and returns success, so WorkManager records the run as done and keeps the next one
 * on the periodic schedule instead of retrying.
 */
package com.seltarel.im

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic work MainActivity enqueues: running it every 15 minutes is what keeps the process
 * alive, so it has nothing else to do.
 */
class KeepAliveWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Log.i("KeepAliveWorker", "KeepAliveWorker doWork")
        return Result.success()
    }
}
