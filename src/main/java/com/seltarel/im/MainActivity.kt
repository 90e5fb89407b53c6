/*
 * Hosts the Flutter UI and handles two native inputs: files shared into the app and new
 * screenshots. On create it queues periodic and job-scheduled keep-alive work, may ask to be
 * exempt from battery optimization, handles the launch intent and starts listening for
 * screenshots. A shared file is resolved off the main thread and sent back into the app as a deep
 * link. A screenshot is first cleared with Dart through AppChannel, then copied into the cache and
 * handed to Dart. The lifecycle callbacks set mStop and mDestroy, and background work reads them
 * so that late results do not reach a hidden or destroyed activity.
 */
package com.seltarel.im

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.seltarel.im.fileshare.FileUtils
import com.seltarel.im.screenshot.ScreenShotEventDispatcher
import com.seltarel.im.screenshot.ScreenShotListener
import com.seltarel.im.screenshot.ScreenShotMonitor
import com.seltarel.im.util.Logger
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class MainActivity : FlutterFragmentActivity(), Logger {

    /**
     * True between onStop and onStart; screenshots reported while the activity is not visible are
     * ignored.
     */
    private var mStop: Boolean = false

    /**
     * Set in onDestroy; background work checks it before it opens a deep link or calls the
     * channel.
     */
    private var mDestroy: Boolean = false

    private val deeplinkScheme: String
        get() = "privatechat"

    private val deeplinkHost: String
        get() = "com.seltarel.im"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDestroy = false
        // Fifteen minutes is the shortest interval that WorkManager accepts for periodic work.
        val request = PeriodicWorkRequest.Builder(KeepAliveWorker::class.java, 15, TimeUnit.MINUTES).build()
        WorkManager.getInstance(this).enqueue(request)
        KeepAliveJobService.startJob(this)
        ignoreBatteryOptimization()
        onIntent(intent)
        startListenerScreenShot()
    }

    /**
     * Null until configureFlutterEngine runs; every use goes through ?., so calls made before then
     * do nothing.
     */
    private var mAppChannel: AppChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        mAppChannel = AppChannel(flutterEngine)
    }

    private fun ignoreBatteryOptimization() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)

        if (!hasIgnored) {
            // The request is shown only when the app is not yet exempt, and only if some activity
            // can handle it, so devices without that settings screen skip it.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:${packageName}")

            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        mStop = false
    }

    override fun onStop() {
        super.onStop()
        mStop = true
    }

    override fun onDestroy() {
        mDestroy = true
        ScreenShotMonitor.instance().stopListen(this)
        ScreenShotEventDispatcher.refreshScreenShotConfig()
        super.onDestroy()
    }

    /**
     * Only single and multiple sends are handled; for a multiple send only the first stream URI is
     * used, and any other action is only logged.
     */
    private fun onIntent(intent: Intent?) {
        intent?.let {
            val action = intent.action
            info {
                "action:${intent.action}"
            }
            if (action == Intent.ACTION_SEND) {
                // Android 13 (API 33) added the typed getParcelableExtra; older releases use the
                // untyped form.
                startWithUri(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                        Intent.EXTRA_STREAM,
                        Uri::class.java
                    ) else intent.getParcelableExtra(Intent.EXTRA_STREAM)
                )
            } else if (action == Intent.ACTION_SEND_MULTIPLE) {
                startWithUri(
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(
                        Intent.EXTRA_STREAM, Uri::class.java
                    ) else intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM))?.firstOrNull()
                )
            }
        }
    }

    /**
     * Gets a file path for the URI through FileUtils on a background thread, then opens the deep
     * link on the UI thread with the path URL-encoded; an empty path or a destroyed activity means
     * nothing is opened.
     */
    private fun startWithUri(uri: Uri?) {
        thread {
            try {
                info {
                    "uri:$uri"
                }
                val filePath = FileUtils.openFileStream(this, uri, false)?.path
                info {
                    "filePath:$filePath"
                }
                runOnUiThread {
                    run {
                        if (!TextUtils.isEmpty(filePath) && !mDestroy) {
                            try {
                                val content =
                                    Uri.parse("$deeplinkScheme://$deeplinkHost?action=share&type=file&path=${Uri.encode(filePath)}")
                                startActivity(Intent(Intent.ACTION_VIEW, content))
                            } catch (_: Throwable) {

                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                error {
                    "startWithUri err:$e"
                }
            }
        }
    }

    private fun startListenerScreenShot() {
        ScreenShotMonitor.instance().init()
        ScreenShotMonitor.instance().startListen(this, true)
        ScreenShotEventDispatcher.setScreenShotConfig(object : ScreenShotListener {
            // A path is forwarded only when it is non-empty and the activity is both visible and
            // not destroyed.
            override fun onShot(imagePath: String?) {
                info {
                    "screenshot path: $imagePath"
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    if (!mDestroy && !mStop) {
                        shareScreenShotFile(this@MainActivity, imagePath!!)
                    }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once the first requested permission is granted, listening starts again with false as the
        // second argument; a denial is only logged.
        if (requestCode == ScreenShotMonitor.REQUEST_CODE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenShotMonitor.instance().startListen(this, false)
            } else {
                //没有权限
                info {
                    "onRequestPermissionsResult NO PERMISSION"
                }
            }
        }
    }

    /**
     * Dart is asked first, and only a yes goes on: a worker thread waits for the screenshot file
     * to be written, copies it into cacheDir/file_picker under the same name and hands the path of
     * the copy to Dart on the UI thread.
     */
    private fun shareScreenShotFile(context: Context, path: String) {
        mAppChannel?.canShareScreenShot { result ->
            info {
                "shareScreenShotFile $result"
            }
            if (result) {
                thread {
                    try {
                        // A reported screenshot may still be being written, so the first check
                        // waits one second.
                        Thread.sleep(1000)
                        val selectFile = File(path)
                        info {
                            "shareScreenShotFile selectFile:$path, length:${selectFile.length()}"
                        }
                        // A length of 0 or 1 enters the loop, but a length of 1 passes the first
                        // check at once; only an empty file waits, with up to four checks two
                        // seconds apart, about nine seconds at most counting the first wait.
                        if (selectFile.length() <= 1) {
                            //try to sleep to wait save file finish
                            for (i in 0..3) {
                                if (selectFile.length() > 0) {
                                    break
                                }
                                Thread.sleep(2000)
                            }
                        }
                        info {
                            "shareScreenShotFile selectFile:$path, length:${selectFile.length()}"
                        }
                        // For example, a source file /sdcard/Pictures/a.png becomes
                        // <cacheDir>/file_picker/a.png.
                        val newPath = "${context.cacheDir.absolutePath}/file_picker/${
                            (selectFile.name ?: System.currentTimeMillis())
                        }"
                        val target = File(newPath)
                        // An existing target is kept as it is, so a repeated name reuses the
                        // earlier copy; if the copy fails, the thread ends without telling Dart.
                        if (!target.exists() && selectFile.length() > 0) {
                            target.parentFile.mkdirs()
                            if (!FileUtils.copy(selectFile, target)) {
                                return@thread
                            }
                        }
                        // Checked again after the waits, because the activity may have been
                        // destroyed while they ran.
                        if (mDestroy) {
                            return@thread
                        }
                        if (!TextUtils.isEmpty(newPath) && !mDestroy) {
                            runOnUiThread {
                                run {
                                    mAppChannel?.shareScreenShot(newPath)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        error {
                            "shareScreenShotFile err:$e"
                        }
                    }

                }
            }
        }
    }
}
