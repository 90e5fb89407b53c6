/*
 * Runs the whole app under Robolectric as one JUnit test driven by system properties. start brings
 * up the IM and customer-service servers and registers the content providers, then follow opens
 * each activity the launcher or -Dopen starts and save writes a PNG of each into shots. With a
 * MainActivity open, a DartExample or a device action plays -Dcall, ChatMedia plays -Dmedia, and
 * agent plays -Dagent steps against the customer-service server. Every wait goes through idle, and
 * shown keeps the open activities in opening order for lookups and result passing.
 */
package example

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Selection
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.ui.AppSettings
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
import java.time.Duration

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
    /**
     * Deleted and recreated whenever an instance is built, so each run's PNGs start in an empty
     * folder.
     */
    private val shots = File("target/start").apply { deleteRecursively(); mkdirs() }
    /**
     * Numbers the PNGs; save increments it first, so the first file is 01-<Activity>.png.
     */
    private var count = 0

    @Test
    fun start() {
        val call = System.getProperty("call")?.takeIf { it.isNotBlank() }
        val im = ImServer().start()
        // The IM server's address is the default domain; a domain in -Dargs wins, since the
        // right-hand map of + overrides equal keys.
        val args = mapOf("domain" to im.baseUrl) + DartExample.parseArgs(System.getProperty("args"))
        // The customer-service server stand-in on this machine; the SDK's host check and host
        // lists point at it, and its address is the default "domains" of openChatService.
        val cs = CsServer().start()
        HttpConfigs.TEST_HOST = cs.host
        HttpConfigs.GET_HOST_URL = cs.baseUrl
        println("Customer-service stand-in: ${cs.baseUrl}")
        // Registering the androidx startup provider runs the app's startup initializers, as
        // installing the app would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        MediaFiles.dir = File(app.cacheDir, "device").apply { mkdirs() }
        Robolectric.setupContentProvider(MediaFiles::class.java, "device.files")
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)

        val open = System.getProperty("open")?.takeIf { it.isNotBlank() }
        // An activity opened on its own finds the chat SDK set up and pointed at the stand-in, as
        // the host's plugin leaves it.
        if (open != null) ServicesSDK.init(app).also { ServicesSDK.setIP(listOf(cs.host), "", null, "", "") }
        // Without -Dopen the launcher intent starts; with it, an explicit intent for that class
        // carries every -Dargs value as a String extra.
        follow(if (open == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, open).apply { args.forEach { (k, v) -> putExtra(k, v.toString()) } })
        // Calls need the Flutter engine of the last opened MainActivity; without a call or such a
        // screen this block is skipped.
        val main = shown.filterIsInstance<MainActivity>().lastOrNull()
        if (call != null && main != null) {
            val dart = DartExample(main.flutterEngine)
            // Other call names go to Dart; domains defaults to the customer-service host and a
            // domains key in -Dargs overrides it.
            when (call) {
                "share" -> {
                    File(MediaFiles.dir, "shared.txt").writeText("shared into the app")
                    // Opens MainActivity with a share intent whose stream is served from
                    // MediaFiles.dir through the device.files authority.
                    follow(Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://device.files/shared.txt")))
                }
                "screenshot" -> {
                    MediaFiles.screenshot = File(MediaFiles.dir, "Screenshot_start.png").apply { writeText("png") }
                    // Observers of the images URI are told of a change, and their next query lists
                    // the screenshot as the first row.
                    app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
                }
                else -> dart.call(call, mapOf("domains" to cs.host) + args)
            }
            idle(5000)
            // Drains every activity started meanwhile into a list first, then follows each one.
            generateSequence { shadowOf(app).nextStartedActivity }.toList().forEach { follow(it) }
            System.getProperty("media")?.takeIf { it.isNotBlank() }?.let { media ->
                ChatMedia.start(media, shown.filterIsInstance<ServicesAct>().last(), ::save)
            }
            shown.lastOrNull()?.let { save(it) }
        }
        // Agent steps run whether or not a call was made.
        System.getProperty("agent")?.takeIf { it.isNotBlank() }?.let { agent(cs, it) }
        println("Screens: ${shots.absolutePath}")
        im.shutdown()
    }

    /**
     * Open activities in opening order; agent passes results from each to the one below and drops
     * the finishing ones.
     */
    private val shown = mutableListOf<Activity>()

    /**
     * -Dagent="join;say:Hello;…": after the chat opened, the example acts as the human agent (join,
     * say:text, typing:on|off, read, recall (the last said), end, askRating, offerLines,
     * queue:pos,count) or as the user (tap:text or view id name, type:text, send:text,
     * menu:text>item, wait:seconds), saving the screen and printing what the client sent after each.
     */
    private fun agent(cs: CsServer, steps: String) {
        // The signed-in user id from preferences, -1 when none is stored.
        val user = AppSettings.getAppSp().prefs.getLong("USER_USERID", -1)
        // Id of the last message said, which recall uses; -1 until a say step runs.
        var said = -1L
        // Count of frames already printed; only frames after it are printed after each step.
        var seen = cs.frames.size
        // Visible views of every window, dialogs and popups included, in window order and each
        // window depth first.
        val views = { WindowManagerGlobal.getInstance().windowViews.flatMap { all(it) }.filter { it.isShown } }
        fun tap(arg: String) {
            val id = app.resources.getIdentifier(arg, "id", app.packageName)
            // arg is tried both as an id name and as exact text; getIdentifier gives 0 for an
            // unknown name. The last match in window order wins.
            var view = views().last { it.id == id || (it as? TextView)?.text?.toString() == arg }
            // Climbs to the nearest ancestor with a click listener, which is the view that takes
            // the click.
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
        }
        for (step in steps.split(";")) {
            // "11*send:Hi" repeats a step at once.
            val times = Regex("^(\\d+)\\*").find(step)?.groupValues?.get(1)?.toInt() ?: 1
            val (name, arg) = step.removePrefix("$times*").split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            println("Step $step")
            repeat(times) {
                when (name) {
                    "join" -> cs.join(user)
                    "say" -> said = cs.say(user, arg)
                    "typing" -> cs.typing(user, arg != "off")
                    "read" -> cs.read(user)
                    "recall" -> cs.recall(user, said)
                    "end" -> cs.end(user)
                    "askRating" -> cs.askRating(user)
                    "offerLines" -> cs.offerLines(user)
                    "queue" -> arg.split(",").let { cs.queue(user, it[0].toInt(), it[1].toInt()) }
                    "type" -> (views().last { it is EditText } as EditText).setText(arg)
                    "send" -> (views().last { it is EditText } as EditText).setText(arg).also { tap("Send") }
                    "tap" -> tap(arg)
                    "menu" -> { // the selection menu of a message's text: "menu:text>Recall"
                        // Selects the whole text, opens its selection action mode with the view's
                        // own callback and clicks the visible item whose title follows '>'.
                        val text = views().last { (it as? TextView)?.text?.toString() == arg.substringBefore(">") } as TextView
                        Selection.setSelection(text.text as Spannable, 0, text.length())
                        val mode = text.startActionMode(text.customSelectionActionModeCallback)!!
                        val item = (0 until mode.menu.size()).map { mode.menu.getItem(it) }.first { it.isVisible && it.title == arg.substringAfter(">") }
                        text.customSelectionActionModeCallback.onActionItemClicked(mode, item)
                    }
                    "wait" -> idle(arg.toLong() * 1000)
                    else -> throw IllegalArgumentException("No step '$step'")
                }
            }
            // After each step: settle, follow screens it started, pass on results, drop closed
            // screens, settle again, print new frames and save.
            idle(1500)
            generateSequence { shadowOf(app).nextStartedActivity }.toList().forEach { follow(it) }
            // A screen that closed with a result hands it to the one below (the complaint form).
            shown.zipWithNext().forEach { (below, it) ->
                if (it.isFinishing && shadowOf(it).resultIntent != null) shadowOf(below).receiveResult(it.intent, shadowOf(it).resultCode, shadowOf(it).resultIntent)
            }
            shown.removeAll { it.isFinishing }
            idle(1000)
            // Prints only the frames the client sent during this step.
            cs.frames.drop(seen).forEach { println("Client -> ws ${it.command} ${it.payload ?: ""}") }
            seen = cs.frames.size
            shown.lastOrNull()?.let { save(it) }
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Opens [first] and every activity of the app that it starts in turn, saving each screen. */
    private fun follow(first: Intent) {
        var intent: Intent? = first
        while (intent != null) {
            // An explicit component is used as it is; otherwise the intent is resolved and kept
            // only if it names an activity of this app, else it is printed and skipped.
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
            // Continues with each activity the app started, oldest first, until none are left.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /**
     * Advances the main looper 20 ms for every 20 ms of real time, so delayed work sees the same
     * elapsed time as the wait.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // The looper's clock follows, so delayed work (scrolling, animations) runs as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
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
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Dialogs and popups are windows of their own: drawn over the screen at their gravity.
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && (it.layoutParams as WindowManager.LayoutParams).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, width, it.measuredHeight)
            val gravity = (it.layoutParams as WindowManager.LayoutParams).gravity and Gravity.VERTICAL_GRAVITY_MASK
            // Vertical gravity places it: TOP at 0, BOTTOM at the foot, anything else centred, so
            // a 600-pixel dialog on a 1920 screen starts at 660.
            val top = when (gravity) { Gravity.TOP -> 0; Gravity.BOTTOM -> height - it.measuredHeight; else -> (height - it.measuredHeight) / 2 }
            // Saving and restoring keeps each translation from shifting the next window.
            canvas.save()
            canvas.translate(0f, top.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(shots, "%02d-%s.png".format(++count, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $file")
    }
}
