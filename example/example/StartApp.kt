package example

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.http.HttpConfigs
import com.seltarel.im.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.cs.CsServer
import server.im.ImServer
import java.io.File

/**
 * Starts the app from its launcher under Robolectric, follows the activities it opens and saves a
 * PNG of each screen under target/start/. The example playing Dart's part then makes the call
 * named by -Dcall (with -Dargs="key=value;…"). Besides Dart's calls, -Dcall=share (a file shared
 * in) and -Dcall=screenshot (the system takes a screenshot) play the device's part.
 * -Dmedia=voice|pick|view then plays the chat's media jobs (ChatMedia) on the chat it opened.
 * -Dopen=<activity class> opens that activity of the app instead, with -Dargs as its extras.
 * The server stand-ins run on 127.0.0.1 meanwhile, and calls that need their address get it.
 * Run: mvn -B -q test -Dtest=StartApp -Dcall=… (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shots = File("target/start").apply { deleteRecursively(); mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val call = System.getProperty("call")?.takeIf { it.isNotBlank() }
        val im = ImServer().start()
        val args = mapOf("domain" to im.baseUrl) + DartExample.parseArgs(System.getProperty("args"))
        // The customer-service server stand-in on this machine; the SDK's host check and host
        // lists point at it, and its address is the default "domains" of openChatService.
        val cs = CsServer().start()
        HttpConfigs.TEST_HOST = cs.host
        HttpConfigs.GET_HOST_URL = cs.baseUrl
        println("Customer-service stand-in: ${cs.baseUrl}")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        MediaFiles.dir = File(app.cacheDir, "device").apply { mkdirs() }
        Robolectric.setupContentProvider(MediaFiles::class.java, "device.files")
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)

        val open = System.getProperty("open")?.takeIf { it.isNotBlank() }
        // An activity opened on its own finds the chat SDK set up and pointed at the stand-in, as
        // the host's plugin leaves it.
        if (open != null) ServicesSDK.init(app).also { ServicesSDK.setIP(listOf(cs.host), "", null, "", "") }
        follow(if (open == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, open).apply { args.forEach { (k, v) -> putExtra(k, v.toString()) } })
        val main = shown.filterIsInstance<MainActivity>().lastOrNull()
        if (call != null && main != null) {
            val dart = DartExample(main.flutterEngine)
            when (call) {
                "share" -> {
                    File(MediaFiles.dir, "shared.txt").writeText("shared into the app")
                    follow(Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://device.files/shared.txt")))
                }
                "screenshot" -> {
                    MediaFiles.screenshot = File(MediaFiles.dir, "Screenshot_start.png").apply { writeText("png") }
                    app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
                }
                else -> dart.call(call, mapOf("domains" to cs.host) + args)
            }
            idle(5000)
            generateSequence { shadowOf(app).nextStartedActivity }.toList().forEach { follow(it) }
            System.getProperty("media")?.takeIf { it.isNotBlank() }?.let { media ->
                ChatMedia.start(media, shown.filterIsInstance<ServicesAct>().last(), ::save)
            }
            shown.lastOrNull()?.let { save(it) }
        }
        println("Screens: ${shots.absolutePath}")
        im.shutdown()
    }

    private val shown = mutableListOf<Activity>()

    /** Opens [first] and every activity of the app that it starts in turn, saving each screen. */
    private fun follow(first: Intent) {
        var intent: Intent? = first
        while (intent != null) {
            val target = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)
                ?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
            if (target == null) {
                println("Opens outside the app: $intent")
            } else {
                println("Opens $target")
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
                shown += activity
                idle(1500)
                save(activity)
            }
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun save(activity: Activity) {
        val view: View = activity.window.decorView
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(shots, "%02d-%s.png".format(++count, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $file")
    }
}
