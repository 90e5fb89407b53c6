/*
 * Exercises the chat screen's media features against the shared server, with ChatMedia driving
 * recording, picking and downloads. The tests cover a voice message sent and then played after
 * download, and an upload that succeeds on retry. They cover picked images and video that are
 * compressed, uploaded and sent, while HEIC and an empty video are refused. They also cover media
 * viewers opened by a tap, with video playback and saving to Pictures. The checks read the ws
 * frames the server recorded and fetch uploaded URLs to compare bytes.
 */
package cn.ixnolia.services.system.activity.services

import android.app.Activity
import android.app.DownloadManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.widget.ImageView
import app.toast.TimedToast
import app.util.AppContext
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.helper.BigPhoto2Act
import cn.ixnolia.services.system.activity.helper.BigPhotoAct
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.login
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.adapter.ChatAdapter
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.helper.oss.OssFileHelper
import cn.ixnolia.services.system.http.data.OssParamData
import cn.ixnolia.services.system.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import example.ChatMedia
import java.io.File
import java.net.URL
import java.time.Duration
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Getters, so each use reads the current Robolectric application and the shared server.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = CsStandIn.server

    @After
    fun close() = screens.forEach { it.destroy() }

    /**
     * Each chat screen is waited on until shown() returns at least one row, so tests start from a
     * loaded list.
     */
    private fun open(): ServicesAct = Robolectric.buildActivity(ServicesAct::class.java).also { screens += it }.setup().get()
        .also { act -> waitUntil { act.shown().isNotEmpty() } }

    /** The content arrays of the user's ws 8 messages of this type. */
    private fun sent(userId: Long, type: Int) = server.frames.map { it.userId to it.payload as? JsonObject }
        .filter { (id, p) -> id == userId && p?.get("type")?.asInt == type }
        .map { (_, p) -> JsonParser.parseString(p!!["messageContent"].asString).asJsonArray.map { it.asString } }

    /**
     * Text of the latest toast if it is a TimedToast, else null.
     */
    private fun lastToast() = (ShadowToast.getLatestToast() as? TimedToast)?.textView?.text?.toString()

    @Test
    fun heldMicSendsTheRecordingAndItsRowPlaysItAfterDownloadWhileAShortPressSendsNothing() {
        val userId = login(server, "voice@example.com")
        val act = open()
        // A press of 0 ms is too short, so only a toast is expected.
        ChatMedia.record(act, 0)
        assertEquals(act.getString(R.string.sdk_services_voice_short), lastToast())
        val recorded = Random.nextBytes(1000)
        ChatMedia.record(act, 1100, recorded)
        waitUntil { sent(userId, 3).isNotEmpty() }
        // single() also proves the 0 ms press sent nothing. The 1100 ms recording shows "1" as its
        // second entry.
        val (url, seconds) = sent(userId, 3).single()
        assertEquals("1", seconds)
        // The uploaded file is fetched back from its URL and must match the recorded bytes
        // exactly.
        assertArrayEquals(recorded, URL(url).readBytes())

        // The first screen is destroyed and a new one opened, so the voice row is shown by a new
        // screen.
        screens.removeAt(0).destroy()
        val again = open()
        // The expected file keeps the part of the URL after /admin/ under an admin folder in the
        // app's Downloads directory.
        val downloaded = File(act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "admin/" + url.substringAfter("/admin/"))
        // Pending downloads are completed on each poll until the file appears.
        waitUntil { ChatMedia.completeDownloads(app); downloaded.exists() }
        val players = mutableListOf<ShadowMediaPlayer>()
        // The create listener collects every MediaPlayer made from here on. addMediaInfo gives the
        // downloaded file a 1000 ms duration, so the shadow player can prepare it.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        again.shown()
        // Tapping the message row should play the downloaded file; the 100 ms idle lets delayed
        // work run.
        all(again.binding.rvData).first { it.id == R.id.ll_message }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Exactly one player must be made and reach STARTED.
        waitUntil { players.singleOrNull()?.state == ShadowMediaPlayer.State.STARTED }
    }

    @Test
    fun anUploadThatTheStoreTakesOnItsRetryReportsOnlySuccess() {
        // The store answers 500 to the first request and succeeds on the second.
        val store = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)); enqueue(MockResponse()) }
        AppContext.application = app
        // initOss is given the mock server's URL, so upload requests reach it.
        OssFileHelper.initOss(OssParamData("id", "cs-media", "admin/", "token", null, "secret", store.url("/").toString(), null))
        val file = File(app.cacheDir, "retry.jpg").apply { writeBytes(Random.nextBytes(100)) }
        val results = mutableListOf<String>()
        OssFileHelper.uploadFile(file.name, file.path, object : OssFileHelper.OnUploadListener {
            override fun uploading(progress: Int) {}
            override fun success(url: String) { results += "success" }
            override fun failure() { results += "failure" }
            override fun tokenExpired() { results += "expired" }
        })
        // Waiting for success and then comparing the whole list shows that no failure was reported
        // for the first attempt. The request count of 2 shows there was exactly one retry.
        waitUntil { "success" in results }
        assertEquals(listOf("success"), results)
        assertEquals(2, store.requestCount)
        store.shutdown()
    }

    @Test
    fun pickedImagesAndVideoAreCompressedUploadedAndSentOneMessageEachWhileHeicOrAnEmptyVideoIsRefused() {
        val userId = login(server, "pick@example.com")
        val (big, small, clip, empty, heic) = ChatMedia.device(app)
        val act = open()
        // Refreshes through shown(), finds every image view in the list and goes up two parents to
        // the row that holds its progress bar.
        val rows = { act.shown(); all(act.binding.rvData).filter { it.id == R.id.img_photo }.map { it.parent.parent as View } }

        // The filter picks both JPEGs at once, and both rows must show progress straight after the
        // pick.
        ChatMedia.pick(act) { it.mimeType == "image/jpeg" }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows().map { it.requireViewById<View>(R.id.progressBar).visibility })
        waitUntil { sent(userId, 2).size == 2 }
        // Messages are keyed by their second entry, so the order in which the two arrive doesn't
        // matter.
        val images = sent(userId, 2).associateBy { it[1] }
        assertEquals(listOf("120", "90", "1"), images.getValue("120").drop(1))
        // The small image is uploaded byte for byte, while the big one must come back smaller than
        // its file.
        assertArrayEquals(small.readBytes(), URL(images.getValue("120")[0]).readBytes())
        assertTrue(URL(images.getValue("700")[0]).readBytes().size < big.length())
        // Both rows must end with the progress bar gone and an image loaded.
        waitUntil { rows().all { it.requireViewById<View>(R.id.progressBar).visibility == View.GONE && it.requireViewById<ImageView>(R.id.img_photo).drawable != null } }

        ChatMedia.pick(act) { it.realPath == clip.path }
        waitUntil { sent(userId, 4).isNotEmpty() }
        // For the clip, the entries after the URL must be 640, 360 and 5. The uploaded bytes must
        // equal the original, and one file must sit in compress_videos. The fifth entry must be a
        // URL that serves a non-empty file.
        val video = sent(userId, 4).single()
        assertEquals(listOf("640", "360", "5"), video.subList(1, 4))
        assertArrayEquals(clip.readBytes(), URL(video[0]).readBytes())
        assertEquals(1, File(act.externalCacheDir, "compress_videos").list()!!.size)
        assertTrue(URL(video[4]).readBytes().isNotEmpty())

        // HEIC and the empty video each give only their toast; the final count of 3 proves neither
        // one sent a message.
        ChatMedia.pick(act) { it.realPath == heic.path }
        assertEquals(act.getString(R.string.sdk_services_check_send_mime_type_not), lastToast())
        ChatMedia.pick(act) { it.realPath == empty.path }
        assertEquals(act.getString(R.string.sdk_services_server_msg_send_video_null_tips), lastToast())
        assertEquals(3, sent(userId, 2).size + sent(userId, 4).size)
    }

    @Test
    fun tappedMediaOpensItsViewerAtThatItemWhichPagesPlaysTheVideoAndSavesToPictures() {
        val userId = login(server, "viewer@example.com")
        val (big, small, clip) = ChatMedia.device(app)
        val act = open()
        ChatMedia.pick(act) { it.realPath == small.path }
        ChatMedia.pick(act) { it.realPath == clip.path }
        // After join, the server sends big to the user as a file from "agent", so the list holds
        // both own and agent media.
        server.join(userId)
        server.sendFile(userId, "agent", big.readBytes(), 2, "700", "500", "1")
        val rows = (act.binding.rvData.adapter as ChatAdapter).data
        // Waits until the agent photo and both own items are in the adapter and none is still
        // sending, so the clicks hit finished rows.
        waitUntil { rows.any { it is MessagePhotoServerBean } && rows.count { it is MessagePhotoBean || it is MineVideoMessageBean } == 2 &&
            rows.none { (it as BaseMessageBean).messageSendStatus == MessageSendStatus.SENDING } }
        // Clicks the given view in the first row of the given bean type and checks that the
        // started intent names the expected viewer. It then builds that viewer from the intent,
        // because Robolectric does not launch it.
        fun <T : Activity> view(type: Class<*>, id: Int, viewer: Class<T>): T {
            act.shown()
            act.binding.rvData.findViewHolderForAdapterPosition(rows.indexOfFirst { type.isInstance(it) })!!.itemView.requireViewById<View>(id).performClick()
            val intent = shadowOf(act).nextStartedActivity
            assertEquals(viewer.name, intent.component!!.className)
            return Robolectric.buildActivity(viewer, intent).also { screens += it }.setup().get()
        }
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "customerService")
        // Reads the one gallery file with the given ending, or gives null while there is none or
        // more than one.
        val saved = { suffix: String -> gallery.listFiles { f -> f.name.endsWith(suffix) }?.singleOrNull()?.readBytes() }

        // A long press on an own photo or video opens its window, and lifting the finger opens no viewer.
        while (shadowOf(act).nextStartedActivity != null) continue
        for ((type, id) in listOf(MessagePhotoBean::class.java to R.id.img_photo, MineVideoMessageBean::class.java to R.id.thumbnailImgView)) {
            act.shown()
            val media = act.binding.rvData.findViewHolderForAdapterPosition(rows.indexOfFirst { type.isInstance(it) })!!.itemView.requireViewById<View>(id)
            val down = SystemClock.uptimeMillis()
            // The down event, an idle past the long-press timeout plus 200 ms, then the up event
            // make the gesture a long press rather than a tap.
            media.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
            media.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // The popup is dismissed so the next item and the later clicks start without it.
            assertTrue(shadowOf(app).latestPopupWindow.isShowing)
            shadowOf(app).latestPopupWindow.dismiss()
            assertEquals(null, shadowOf(act).nextStartedActivity)
        }

        // Tapping the own video opens BigPhotoAct at page 1, the item that was tapped, not at 0.
        val own = view(MineVideoMessageBean::class.java, R.id.thumbnailImgView, BigPhotoAct::class.java)
        assertEquals(1, own.binding.vpMain.currentItem)
        own.binding.vpMain.currentItem = 0
        // Page 0 has no play button; moving back to page 1 gives the video page.
        assertEquals(View.GONE, own.selectedMediaBrowser!!.requireViewById<View>(R.id.playVideoButton).visibility)
        own.binding.vpMain.currentItem = 1
        val players = mutableListOf<ShadowMediaPlayer>()
        // A new listener collects only the players made from here on, so single() counts just the
        // video's player.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val page = own.selectedMediaBrowser!!
        page.requireViewById<View>(R.id.playVideoButton).performClick()
        waitUntil { players.single().state == ShadowMediaPlayer.State.STARTED && page.requireViewById<View>(R.id.playerView).visibility == View.VISIBLE }
        page.requireViewById<View>(R.id.fl_download_btn).performClick()
        // The download waits for the network a while first, and goes on.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The newest download request is marked paused with a size of 1. The 300 ms sleep and the
        // idle give the app time to see that state before the download is completed.
        shadowOf(downloads.getRequest(downloads.requestCount - 1L)).apply { totalSize = 1; status = DownloadManager.STATUS_PAUSED }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The saved .mp4 in the gallery folder must hold exactly the clip's bytes.
        waitUntil { ChatMedia.completeDownloads(app); saved(".mp4")?.contentEquals(clip.readBytes()) == true }

        val agent = view(MessagePhotoServerBean::class.java, R.id.img_photo, BigPhoto2Act::class.java)
        // The agent's photo opens BigPhoto2Act at page 0, being the one agent item.
        assertEquals(0, agent.binding.vpMain.currentItem)
        // The agent's image, its URL without an extension, fails to save where the gallery can't be written.
        gallery.deleteRecursively() && gallery.createNewFile()
        // With a plain file sitting at the gallery path, nothing can be written inside it, so the
        // fail toast is expected.
        all(agent.binding.vpMain).single { it.id == R.id.fl_download_btn }.performClick()
        waitUntil { lastToast() == act.getString(R.string.sdk_services_save_fail) }
        // Deleting that file lets the second save create the folder and succeed, and the saved
        // file gets a .jpg ending.
        gallery.delete()
        all(agent.binding.vpMain).single { it.id == R.id.fl_download_btn }.performClick()
        waitUntil { saved(".jpg")?.contentEquals(big.readBytes()) == true && lastToast() == act.getString(R.string.sdk_services_save_success) }
    }
}
