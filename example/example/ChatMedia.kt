/*
 * Supplies under Robolectric what the device and the user do in the chat's photo, video and voice
 * flows. device fills MediaFiles and the shadow media registries with generated files, pick and
 * record act on an open ServicesAct, and completeDownloads finishes what the download service
 * queued. start chains these for one job, and waits through until, which idles the main looper
 * between checks and gives up after ten seconds. device must run before pick so the picker has
 * rows to show.
 */
package example

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.helper.BigPhotoAct
import cn.ixnolia.services.system.activity.helper.PhotoSelectAct
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.widget.VoiceView
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.random.Random
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.luck.picture.lib.R as PsR

/**
 * Plays the user's and the device's part in the chat's media jobs, for the start (-Dmedia) and the
 * tests: the device's media store, the microphone's file (the shadowed recorder writes none), the
 * download service (the shadowed DownloadManager fetches nothing) and the picker driven from the chat.
 */
object ChatMedia {
    /** The device's media store: two photos, a video, a video without a picture and a HEIC photo. */
    fun device(app: Application): List<File> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = File(app.cacheDir, "DCIM").apply { mkdirs() }
        // Writes a real JPEG of w by h random pixels, so decoders see a valid image whose size
        // matches the numbers later given to MediaFiles.add.
        val jpeg = { name: String, w: Int, h: Int -> File(dir, name).also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            .apply { for (x in 0 until w) for (y in 0 until h) setRGB(x, y, Random.nextInt()) }, "jpg", it) } }
        val (big, small) = jpeg("big.jpg", 700, 500) to jpeg("small.jpg", 120, 90)
        // These three hold 4096 random bytes each; only the shadow registrations below make clip
        // look like a video, while empty and heic get no metadata or frame.
        val (clip, empty, heic) = listOf("clip.mp4", "empty.mp4", "photo.heic").map { File(dir, it).apply { writeBytes(Random.nextBytes(4096)) } }
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "640", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "360",
            MediaMetadataRetriever.METADATA_KEY_DURATION to "5000", MediaMetadataRetriever.METADATA_KEY_BITRATE to "5000000")
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(clip.path, key, value) }
        // A 64 by 36 frame gives clip a thumbnail; empty gets none, which makes it the video
        // without a picture.
        ShadowMediaMetadataRetriever.addFrame(clip.path, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(5000, 0))
        // Clearing first restarts the ids at 1: big is 1, small 2, clip 3, empty 4 and heic 5, the
        // ids MediaFiles.openFile looks up.
        MediaFiles.screenshot = null
        MediaFiles.media.clear()
        MediaFiles.add(big, "image/jpeg", 700, 500)
        MediaFiles.add(small, "image/jpeg", 120, 90)
        MediaFiles.add(clip, "video/mp4", 640, 360, 5000)
        MediaFiles.add(empty, "video/mp4", 640, 360, 3000)
        MediaFiles.add(heic, "image/heic", 400, 300)
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        return listOf(big, small, clip, empty, heic)
    }

    /** Holds the chat's mic for [ms], the microphone giving [sound], and releases it. */
    fun record(chat: ServicesAct, ms: Long, sound: ByteArray = Random.nextBytes(2048)) {
        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.binding.tvMic.performLongClick()
        // The long press must leave exactly one VoiceView in the window; single() throws if there
        // are none or several.
        val voice = views(chat.window.decorView).filterIsInstance<VoiceView>().single()
        // Writes sound where the recording is read, <voiceName>.mp3 in the external Downloads
        // folder, since the shadowed recorder writes nothing.
        File(chat.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), voice.voiceName + ".mp3").writeBytes(sound)
        Thread.sleep(ms)
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Opens the picker from the chat, checks the media that [which] accepts and hands the result back. */
    fun pick(chat: ServicesAct, shown: (Activity) -> Unit = {}, which: (LocalMedia) -> Boolean) {
        chat.bottomView.binding.imgPhoto.performClick()
        val request = shadowOf(chat).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PhotoSelectAct::class.java, request).setup()
        val grid = views(screen.get().window.decorView).filterIsInstance<RecyclerView>().single()
        val media = (grid.adapter as PictureImageGridAdapter).data
        // Lays the picker out at 1080 by 1920 on every pass until the grid has one bound child per
        // item; otherwise findViewHolderForAdapterPosition below could return null.
        until { screen.get().window.decorView.run { measure(1080 or EXACTLY, 1920 or EXACTLY); layout(0, 0, 1080, 1920) }; grid.childCount == media.size && media.isNotEmpty() }
        // Checks matching items in adapter order; over device's store the JPEG filter checks big
        // and small, and the path filter only clip.
        media.forEachIndexed { i, m -> if (which(m)) grid.findViewHolderForAdapterPosition(i)!!.itemView.requireViewById<View>(PsR.id.btnCheck).performClick() }
        shown(screen.get())
        screen.get().requireViewById<View>(PsR.id.ps_complete_select).performClick()
        until { screen.get().isFinishing }
        // The picker was built here rather than launched by the chat, so its result is handed to
        // the chat by hand under the original request.
        shadowOf(chat).receiveResult(request, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Plays the device's download service: each queued download is fetched into its destination. */
    fun completeDownloads(app: Application) {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Walks request ids from 0 to the current count; finished requests are skipped, so
        // repeated calls, as in start's wait loop, fetch each file once.
        for (id in 0L until manager.requestCount) {
            val request = shadowOf(manager.getRequest(id))
            if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
            val bytes = URL(request.uri.toString()).readBytes()
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
            // Size, progress and status are set as a finished download reports them, so code
            // polling the manager sees it complete.
            request.totalSize = bytes.size.toLong()
            request.bytesSoFar = bytes.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
        }
    }

    /**
     * The start's -Dmedia on the open chat: "voice" holds the mic for two seconds and plays the sent
     * row; "pick" sends two photos and then a video from the picker; "view" then opens the video in
     * the viewer, plays it and saves it to Pictures/customerService. [save] takes each screen's picture.
     */
    fun start(what: String, chat: ServicesAct, save: (Activity) -> Unit) {
        val app = chat.application
        // voice runs alone and returns; any other value runs both picks, and only view goes on to
        // the viewer.
        if (what == "voice") {
            record(chat, 2000)
            until { chat.viewModel.dataList.any { it is MessageVoiceBean && it.messageSendStatus == MessageSendStatus.SENT_SUCCEED } }
            // Each .mp3 in Downloads gets a 2000 ms duration with the shadowed player, matching
            // the two-second recording, so tapping the row can play it.
            chat.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles { f -> f.name.endsWith(".mp3") }!!
                .forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(2000, 0)) }
            chat.shown(); views(chat.binding.rvData).last { it.id == R.id.ll_message }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            println("Voice sent: ${chat.viewModel.dataList.filterIsInstance<MessageVoiceBean>().map { it.voiceFile }}")
            return
        }
        val (_, _, clip) = device(app)
        pick(chat, save) { it.mimeType == "image/jpeg" }
        pick(chat, save) { it.realPath == clip.path }
        // Exactly three sent photo or video messages, two from the first pick and one from the
        // second; any other count keeps waiting until the timeout.
        until { chat.viewModel.dataList.count { (it is MessagePhotoBean || it is MineVideoMessageBean) && it.messageSendStatus == MessageSendStatus.SENT_SUCCEED } == 3 }
        if (what != "view") return
        chat.shown(); views(chat.binding.rvData).last { it.id == R.id.thumbnailImgView }.performClick()
        val viewer = Robolectric.buildActivity(BigPhotoAct::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val page = viewer.selectedMediaBrowser!!
        page.requireViewById<View>(R.id.playVideoButton).performClick()
        until { page.requireViewById<View>(R.id.playerView).isShown }
        page.requireViewById<View>(R.id.fl_download_btn).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "customerService")
        // Each pass completes whatever downloads are queued by then and checks the folder, since
        // the save request may appear only after several looper passes.
        until { completeDownloads(app); saved.list()?.isNotEmpty() == true }
        save(viewer)
        println("Saved to Pictures: ${saved.list()!!.toList()}")
    }

    /**
     * Or-ing each size with EXACTLY forms exact measure specs, so recycler rows are bound before
     * views() searches them.
     */
    private fun ServicesAct.shown() = window.decorView.run { measure(1080 or EXACTLY, 1920 or EXACTLY); layout(0, 0, 1080, 1920) }

    /**
     * Depth first, each parent before its children in child order, so last { } finds the final
     * match in the tree, such as a list's bottom row.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Idles the main looper before each check so posted work runs between checks; throws
     * IllegalStateException "timed out" after ten wall-clock seconds.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
