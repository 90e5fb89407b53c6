package cn.ixnolia.services.system.activity.services

import android.Manifest
import android.app.DownloadManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import app.toast.TimedToast
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.login
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.widget.VoiceView
import cn.ixnolia.services.system.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
}
