/*
 * A single shared instance: init() builds one media-store observer, startListen registers it
 * through one activity at a time, and each change runs checkNewImage on the main thread. That
 * check reads only the newest image. It reports the image if it was added since listening began,
 * isn't the last one reported, and has a screenshot keyword in its path.
 */
package com.seltarel.im.screenshot

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Watches the media store for images whose path names them a screenshot, added after listening
 * started, and hands each path to [ScreenShotEventDispatcher].
 */
class ScreenShotMonitor private constructor() {
    companion object {
        /**
         * Arrives in the activity's onRequestPermissionsResult; nothing here listens after a
         * grant, so the caller must call startListen again.
         */
        const val REQUEST_CODE_PERMISSION = 102
        private val instance = ScreenShotMonitor()
        /**
         * Compared with the lowercased path, so these lowercase forms also match names such as
         * Screenshot_1.png.
         */
        private val KEYWORDS = arrayOf("screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "截屏", "截图")

        fun instance() = instance
    }

    private val handler = Handler(Looper.getMainLooper())
    private var observer: ContentObserver? = null
    private var activity: Activity? = null
    private var startTime = 0L
    private var lastPath: String? = null

    private val permission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Must run before startListen, which returns silently without an observer; later calls keep
     * the first observer.
     */
    fun init() {
        if (observer != null) return
        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                checkNewImage()
            }
        }
    }

    /**
     * Starts listening when the media can be read; otherwise asks for the permission if
     * [requestPermission] (the answer comes to the activity with [REQUEST_CODE_PERMISSION]).
     */
    fun startListen(activity: Activity, requestPermission: Boolean) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (requestPermission) {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE_PERMISSION)
            }
            return
        }
        val observer = observer ?: return
        // Unregisters through the previous activity first, so the one observer is never registered
        // twice.
        if (this.activity != null) this.activity?.contentResolver?.unregisterContentObserver(observer)
        this.activity = activity
        startTime = System.currentTimeMillis()
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListen(activity: Activity) {
        // A stop from an activity other than the current one is ignored, so a late stop from an
        // old activity can't end listening started by a new one.
        if (this.activity !== activity) return
        observer?.let { activity.contentResolver.unregisterContentObserver(it) }
        this.activity = null
    }

    private fun checkNewImage() {
        val resolver = activity?.contentResolver ?: return
        @Suppress("DEPRECATION")
        val columns = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED)
        val cursor = try {
            resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                "${MediaStore.Images.ImageColumns.DATE_ADDED} DESC")
        } catch (e: Exception) {
            null
        } ?: return
        cursor.use {
            if (!it.moveToFirst()) return
            val path = it.getString(0) ?: return
            // DATE_ADDED is in seconds. Example: a startTime of 10,500 ms gives a cut-off of
            // 9,500; an image at second 10 (10,000) is kept, and one at second 9 (9,000) is
            // dropped.
            val added = it.getLong(1) * 1000
            // lastPath stops repeated change notices for one image from reporting it twice.
            if (added < startTime - 1000 || path == lastPath) return
            if (KEYWORDS.none { key -> path.lowercase().contains(key) }) return
            lastPath = path
            ScreenShotEventDispatcher.dispatch(path)
        }
    }
}
