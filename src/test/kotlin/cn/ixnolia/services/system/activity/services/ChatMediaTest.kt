package cn.ixnolia.services.system.activity.services

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.toast.TimedToast
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.helper.BigPhoto2Act
import cn.ixnolia.services.system.activity.helper.BigPhotoAct
import cn.ixnolia.services.system.activity.helper.PhotoSelectAct
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.login
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.waitUntil
import cn.ixnolia.services.system.widget.VoiceView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.R as PsR
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.entity.LocalMedia
import example.MediaFiles
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val screens = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = CsStandIn.server

    @After
    fun close() = screens.forEach { it.destroy() }

    private fun open(): ServicesAct = Robolectric.buildActivity(ServicesAct::class.java).also { screens += it }.setup().get()
        .also { act -> waitUntil { act.shown().isNotEmpty() } }

    /** The content arrays of the user's ws 8 messages of this type. */
    private fun sent(userId: Long, type: Int) = server.frames.map { it.userId to it.payload as? JsonObject }
        .filter { (id, p) -> id == userId && p?.get("type")?.asInt == type }
        .map { (_, p) -> JsonParser.parseString(p!!["messageContent"].asString).asJsonArray.map { it.asString } }

    /** Plays the device's download service: each queued download is fetched into its destination. */
    private fun completeDownloads() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        for (id in 0L until manager.requestCount) {
            val request = shadowOf(manager.getRequest(id))
            if (request.status == DownloadManager.STATUS_SUCCESSFUL) continue
            val bytes = URL(request.uri.toString()).readBytes()
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
            request.totalSize = bytes.size.toLong()
            request.bytesSoFar = bytes.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
        }
    }

    private fun lastToast() = (ShadowToast.getLatestToast() as? TimedToast)?.textView?.text?.toString()

    @Test
    fun heldMicSendsTheRecordingAndItsRowPlaysItAfterDownloadWhileAShortPressSendsNothing() {
        val userId = login(server, "voice@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val act = open()
        val release = { act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)) }
        act.binding.tvMic.performLongClick()
        release()
        assertEquals(act.getString(R.string.sdk_services_voice_short), lastToast())

        act.binding.tvMic.performLongClick()
        val voice = all(act.window.decorView).filterIsInstance<VoiceView>().single()
        // the framework recorder is shadowed: the microphone's file is written here
        val recorded = byteArrayOf(1, 2, 3, 4) + voice.voiceName.toByteArray()
        File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), voice.voiceName + ".mp3").writeBytes(recorded)
        Thread.sleep(1100)
        release()
        waitUntil { sent(userId, 3).isNotEmpty() }
        val (url, seconds) = sent(userId, 3).single()
        assertEquals("1", seconds)
        assertArrayEquals(recorded, URL(url).readBytes())

        screens.removeAt(0).destroy()
        val again = open()
        val downloaded = File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "admin/" + url.substringAfter("/admin/"))
        waitUntil { completeDownloads(); downloaded.exists() }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        again.shown()
        all(again.binding.rvData).first { it.id == R.id.ll_message }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitUntil { players.singleOrNull()?.state == ShadowMediaPlayer.State.STARTED }
    }

    /** Opens the picker from the chat, checks the media that [which] accepts and hands the result back. */
    private fun pick(act: ServicesAct, which: (LocalMedia) -> Boolean) {
        act.bottomView.binding.imgPhoto.performClick()
        val request = shadowOf(act).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PhotoSelectAct::class.java, request).setup()
        val grid = all(screen.get().window.decorView).filterIsInstance<RecyclerView>().single()
        val media = (grid.adapter as PictureImageGridAdapter).data
        waitUntil { screen.get().window.decorView.run { measure(1080 or EXACTLY, 1920 or EXACTLY); layout(0, 0, 1080, 1920) }; grid.childCount == media.size && media.isNotEmpty() }
        media.forEachIndexed { i, m -> if (which(m)) grid.findViewHolderForAdapterPosition(i)!!.itemView.requireViewById<View>(PsR.id.btnCheck).performClick() }
        screen.get().requireViewById<View>(PsR.id.ps_complete_select).performClick()
        waitUntil { screen.get().isFinishing }
        shadowOf(act).receiveResult(request, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        screen.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device: its media store lists two images, a video, a video without a picture and a HEIC photo. */
    private fun device(): List<File> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = File(app.cacheDir, "DCIM").apply { mkdirs() }
        val jpeg = { name: String, w: Int, h: Int -> File(dir, name).also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            .apply { for (x in 0 until w) for (y in 0 until h) setRGB(x, y, Random.nextInt()) }, "jpg", it) } }
        val (big, small) = jpeg("big.jpg", 700, 500) to jpeg("small.jpg", 120, 90)
        val (clip, empty, heic) = listOf("clip.mp4", "empty.mp4", "photo.heic").map { File(dir, it).apply { writeBytes(Random.nextBytes(4096)) } }
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "640", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "360",
            MediaMetadataRetriever.METADATA_KEY_DURATION to "5000", MediaMetadataRetriever.METADATA_KEY_BITRATE to "5000000")
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(clip.path, key, value) }
        ShadowMediaMetadataRetriever.addFrame(clip.path, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888))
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

    @Test
    fun pickedImagesAndVideoAreCompressedUploadedAndSentOneMessageEachWhileHeicOrAnEmptyVideoIsRefused() {
        val userId = login(server, "pick@example.com")
        val (big, small, clip, empty, heic) = device()
        val act = open()
        val rows = { act.shown(); all(act.binding.rvData).filter { it.id == R.id.img_photo }.map { it.parent.parent as View } }

        pick(act) { it.mimeType == "image/jpeg" }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows().map { it.requireViewById<View>(R.id.progressBar).visibility })
        waitUntil { sent(userId, 2).size == 2 }
        val images = sent(userId, 2).associateBy { it[1] }
        assertEquals(listOf("120", "90", "1"), images.getValue("120").drop(1))
        assertArrayEquals(small.readBytes(), URL(images.getValue("120")[0]).readBytes())
        assertTrue(URL(images.getValue("700")[0]).readBytes().size < big.length())
        waitUntil { rows().all { it.requireViewById<View>(R.id.progressBar).visibility == View.GONE && it.requireViewById<ImageView>(R.id.img_photo).drawable != null } }

        pick(act) { it.realPath == clip.path }
        waitUntil { sent(userId, 4).isNotEmpty() }
        val video = sent(userId, 4).single()
        assertEquals(listOf("640", "360", "5"), video.subList(1, 4))
        assertArrayEquals(clip.readBytes(), URL(video[0]).readBytes())
        assertEquals(1, File(act.externalCacheDir, "compress_videos").list()!!.size)
        URL(video[4]).readBytes()

        pick(act) { it.realPath == heic.path }
        assertEquals(act.getString(R.string.sdk_services_check_send_mime_type_not), lastToast())
        pick(act) { it.realPath == empty.path }
        assertEquals(act.getString(R.string.sdk_services_server_msg_send_video_null_tips), lastToast())
        assertEquals(3, sent(userId, 2).size + sent(userId, 4).size)
    }

    @Test
    fun tappedMediaOpensItsViewerAtThatItemWhichPagesPlaysTheVideoAndSavesToPictures() {
        val userId = login(server, "viewer@example.com")
        val (big, small, clip) = device()
        val act = open()
        pick(act) { it.realPath == small.path }
        pick(act) { it.realPath == clip.path }
        server.join(userId)
        server.sendFile(userId, "agent.jpg", big.readBytes(), 2, "700", "500", "1")
        val rows = (act.binding.rvData.adapter as ChatAdapter).data
        waitUntil { rows.any { it is MessagePhotoServerBean } && rows.count { it is MessagePhotoBean || it is MineVideoMessageBean } == 2 &&
            rows.none { (it as BaseMessageBean).messageSendStatus == MessageSendStatus.SENDING } }
        fun <T : Activity> view(type: Class<*>, id: Int, viewer: Class<T>): T {
            act.shown()
            act.binding.rvData.findViewHolderForAdapterPosition(rows.indexOfFirst { type.isInstance(it) })!!.itemView.requireViewById<View>(id).performClick()
            val intent = shadowOf(act).nextStartedActivity
            assertEquals(viewer.name, intent.component!!.className)
            return Robolectric.buildActivity(viewer, intent).also { screens += it }.setup().get()
        }
        val saved = { suffix: String -> File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "customerService")
            .listFiles { f -> f.name.endsWith(suffix) }?.singleOrNull()?.readBytes() }

        val own = view(MineVideoMessageBean::class.java, R.id.thumbnailImgView, BigPhotoAct::class.java)
        assertEquals(1, own.binding.vpMain.currentItem)
        own.binding.vpMain.currentItem = 0
        assertEquals(View.GONE, own.selectedMediaBrowser!!.requireViewById<View>(R.id.playVideoButton).visibility)
        own.binding.vpMain.currentItem = 1
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val page = own.selectedMediaBrowser!!
        page.requireViewById<View>(R.id.playVideoButton).performClick()
        waitUntil { players.single().state == ShadowMediaPlayer.State.STARTED && page.requireViewById<View>(R.id.playerView).visibility == View.VISIBLE }
        page.requireViewById<View>(R.id.fl_download_btn).performClick()
        waitUntil { completeDownloads(); saved(".mp4")?.contentEquals(clip.readBytes()) == true }

        val agent = view(MessagePhotoServerBean::class.java, R.id.img_photo, BigPhoto2Act::class.java)
        assertEquals(0, agent.binding.vpMain.currentItem)
        all(agent.binding.vpMain).single { it.id == R.id.fl_download_btn }.performClick()
        waitUntil { saved(".jpg")?.contentEquals(big.readBytes()) == true }
    }
}
