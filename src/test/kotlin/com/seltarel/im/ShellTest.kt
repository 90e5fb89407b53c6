/*
 * Checks the app shell around the Flutter engine. It covers SplashActivity's task-root rule,
 * MainActivity's plugins, shared streams turned into privatechat deeplinks, screenshot sharing
 * through the app channel, keep-alive scheduling and the battery optimisation prompt. Before each
 * test, startProcess creates the startup provider. idleUntil keeps the main looper running while
 * background work finishes, and MediaFiles serves the test files as a content provider.
 */
package com.seltarel.im

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.content.pm.ResolveInfo
import android.content.pm.ActivityInfo
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.example.exchange.ExchangePlugin
import com.example.exchange.OpenPlugin
import com.zenralix.imsdk.flutter.ImsdkPlugin
import example.MediaFiles
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startProcess() {
        // What the system does when the process starts: create the manifest's providers (WorkManager's start-up)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    private fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        // Polls every 20 ms, idling the main looper each time. When the time runs out it returns
        // quietly, leaving the caller's assertions to fail.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Drains started activities, dropping every intent whose scheme is not privatechat; returns
     * null once none is left.
     */
    private fun nextDeeplink(): Intent? {
        var intent: Intent?
        do {
            intent = shadowOf(app).nextStartedActivity
        } while (intent != null && intent.scheme != "privatechat")
        return intent
    }

    @Test
    fun splashOpensMainOnlyAsTaskRoot() {
        // A Robolectric activity is task root by default, so the splash starts MainActivity and
        // finishes.
        val root = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        assertEquals(MainActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
        assertTrue(root.isFinishing)

        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        // When not task root, the splash finishes without starting anything.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val other = controller.create().get()
        assertNull(shadowOf(other).nextStartedActivity)
        assertTrue(other.isFinishing)
    }

    @Test
    fun mainActivityEngineCarriesTheAppsPlugins() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        listOf(ExchangePlugin::class.java, OpenPlugin::class.java, ImsdkPlugin::class.java).forEach {
            assertTrue(it.simpleName, engine.plugins.has(it))
        }
        var answer: Any? = "none"
        // popABPay with no AB Pay screen open still answers null.
        MethodChannel(engine.dartExecutor.dartMessenger, "app.exchange.open").invokeMethod("popABPay", null,
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        idleUntil { answer != "none" }
        assertNull(answer)
    }

    @Test
    fun sharedStreamOpensDeeplinkToItsCopy() {
        val dir = File(app.cacheDir, "shared").apply { mkdirs() }
        File(dir, "a.txt").writeText("first")
        // A name with spaces, '&', '#' and '%' checks that encoded names reach the right file.
        File(dir, "b & #2 100%.txt").writeText("second")
        MediaFiles.dir = dir
        Robolectric.setupContentProvider(MediaFiles::class.java, "share.test")
        val uri = { name: String -> Uri.parse("content://share.test/" + Uri.encode(name)) }

        Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri("a.txt"))).setup()
        var deeplink: Intent? = null
        // The shared stream is copied and delivered as a privatechat deeplink on host
        // com.seltarel.im, with action share, type file and the copy's path.
        idleUntil { nextDeeplink()?.also { deeplink = it } != null }
        assertEquals(Intent.ACTION_VIEW, deeplink!!.action)
        assertEquals("com.seltarel.im", deeplink!!.data!!.host)
        assertEquals("share", deeplink!!.data!!.getQueryParameter("action"))
        assertEquals("file", deeplink!!.data!!.getQueryParameter("type"))
        assertEquals("first", File(deeplink!!.data!!.getQueryParameter("path")!!).readText())

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(uri("b & #2 100%.txt"), uri("a.txt")))).setup()
        deeplink = null
        idleUntil { nextDeeplink()?.also { deeplink = it } != null }
        assertEquals("second", File(deeplink!!.data!!.getQueryParameter("path")!!).readText())
    }

    private fun shareAfterScreenshot(dartAnswers: Boolean): String? {
        val shot = File(app.cacheDir, "Pictures/Screenshots/Screenshot_1.png").apply { parentFile!!.mkdirs(); writeText("png") }
        MediaFiles.screenshot = shot
        // Registering MediaFiles under the MediaStore authority makes the app's image-store
        // queries reach it.
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shared: String? = null
        // Plays Dart on the app channel: canShareScreenShot answers true or notImplemented, and
        // shareScreenShot records the path it is given.
        MethodChannel(activity.flutterEngine.dartExecutor.dartMessenger, "com.seltarel.im.app_channel")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "canShareScreenShot" -> if (dartAnswers) result.success(true) else result.notImplemented()
                    "shareScreenShot" -> shared = call.arguments()
                }
            }
        // Notifies a change on the image store, as a new screenshot would, so the app's observer
        // reacts.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        // Waits at most 4 seconds; if Dart never allows it, shared stays null.
        idleUntil(4000) { shared != null }
        return shared
    }

    @Test
    fun screenshotIsCopiedAndSharedWhenDartAllows() {
        val shared = shareAfterScreenshot(dartAnswers = true)
        // The screenshot is copied into the cache's file_picker directory under the same name
        // before its path is shared.
        assertEquals(File(app.cacheDir, "file_picker/Screenshot_1.png").path, shared)
        assertEquals("png", File(shared!!).readText())
    }

    @Test
    fun screenshotIsNotSharedWithoutDartHandler() {
        assertNull(shareAfterScreenshot(dartAnswers = false))
    }

    @Test
    fun keepAliveWorkAndJobAreScheduled() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Work is looked up by the worker's class name used as its tag and must repeat every 15
        // minutes.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(KeepAliveWorker::class.java.name).get()
        assertTrue(work.any { it.periodicityInfo?.repeatIntervalMillis == 15 * 60 * 1000L })
        val scheduler = app.getSystemService(android.app.job.JobScheduler::class.java)
        assertNotNull(scheduler!!.getPendingJob(10))
    }

    @Test
    fun batteryOptimisationPromptOnlyWhenNotExempt() {
        val request = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${app.packageName}"))
        // Registers a settings activity able to handle the request, so starting it has a target.
        shadowOf(app.packageManager).addResolveInfoForIntent(request, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
        fun prompted(): Boolean {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // Drains every started intent and counts the prompt if any of them has the request's
            // action.
            return generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == request.action }
        }
        assertTrue(prompted())
        // Once the app is exempt, a newly built MainActivity must not prompt again.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        assertTrue(!prompted())
    }
}
