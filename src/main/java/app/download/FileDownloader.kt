/*
 * Enqueues a file with the system DownloadManager into the app's external Downloads folder, then
 * polls that download every 100 ms on the main thread. On each tick the observer reads the
 * download's row and reports bytes and status to the listener. On success or failure it also
 * reports the outcome and clears the CompositeDisposable. Because onSubscribe put the interval's
 * Disposable into that container, clearing it stops the polling.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

object FileDownloader {

    /**
     * Tracks one download by id; onSubscribe must add the Disposable to mDisposable, or the
     * clear() calls in checkProgress could not end the interval.
     */
    class DownloadProgressObserver(private val mDisposable: CompositeDisposable, private val downloadId: Long, private val manager: DownloadManager, private val listener: DownloadListener, private val path: String) : Observer<Long> {
        override fun onComplete() {}

        override fun onSubscribe(d: Disposable) {
            mDisposable.add(d)
        }

        override fun onNext(o: Long) {
            checkProgress()
        }

        override fun onError(e: Throwable) {
        }

        private fun checkProgress() {
            // Slots hold downloaded bytes, total bytes and status; a total still at -1 means no
            // usable row was read, so nothing is reported for this tick and polling goes on.
            var downloadedAndTotalBytes = intArrayOf(-1, -1, -1)
            val query = DownloadManager.Query().setFilterById(downloadId)
            var cursor: Cursor? = null
            try {
                cursor = manager.query(query)
                if (cursor != null && cursor.moveToFirst()) {
                    val downloadedBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    downloadedAndTotalBytes[0] = downloadedBytes
                    downloadedAndTotalBytes[1] = totalBytes
                    downloadedAndTotalBytes[2] = status
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing in finally releases the cursor even when a column lookup throws.
                cursor?.close()
            }
            // DownloadManager reports -1 as the total while the size is still unknown, so such
            // ticks are skipped too.
            if (downloadedAndTotalBytes[1] != -1) {
                listener.progress(downloadedAndTotalBytes[0], downloadedAndTotalBytes[1], downloadedAndTotalBytes[2])
                // Statuses with no branch, such as STATUS_PENDING, leave the polling running.
                when (downloadedAndTotalBytes[2]) {
                    // A paused download (waiting for the network or a retry) goes on: polling continues.
                    DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // The listener receives both this content Uri and the filesystem path
                        // computed in download.
                        val uri = manager.getUriForDownloadedFile(downloadId)
                        listener.downloadComplete(uri, path)
                        // The ticks run serially on the main thread, so clearing here stops any
                        // further checkProgress call after completion is reported.
                        mDisposable.clear()
                    }
                    DownloadManager.STATUS_FAILED -> {
                        listener.failure()
                        mDisposable.clear()
                        Log.d("DownLoadManager", "STATUS_FAILED")
                    }
                }
            }
        }
    }

    interface DownloadListener {
        fun progress(downloaded: Int, total: Int, status: Int)
        fun failure()
        fun downloadComplete(uri: Uri?, path: String?)
    }

    /**
     * Returns as soon as the request is enqueued; all listener callbacks arrive later on the main
     * thread.
     */
    fun download(mContext: Context, downLink: String, name: String, downLoadListener: DownloadListener) {
        val mCompositeSubscription = CompositeDisposable()
        val manager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(downLink))
        request.setMimeType("application/cn.trinea.download.file")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        // Mirrors the destination set on the next line, so for name "report.pdf" the listener gets
        // ".../Download/report.pdf".
        val path = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + name
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, name)
        val downloadId = manager.enqueue(request)
        // interval emits on a background scheduler; observeOn moves checkProgress and every
        // listener call onto the main thread.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadProgressObserver(mCompositeSubscription, downloadId, manager, downLoadListener, path))

    }
}
