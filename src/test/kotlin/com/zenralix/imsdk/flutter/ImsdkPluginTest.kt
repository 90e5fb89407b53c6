package com.zenralix.imsdk.flutter

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenralix.imsdk.LbeSdk
import com.zenralix.imsdk.ui.ChatActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ImsdkPluginTest {
    @Test
    fun setupSdkFromDartKeepsTheUserAndOpensTheChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val engine = FlutterEngine(app)
        GeneratedPluginRegistrant.registerWith(engine)
        val prefix = "dev.flutter.pigeon.imchat_sdk_platform_interface.IMPluginApi."
        val codec = ImsdkPigeon.IMPluginApi.getCodec()
        val param = ImsdkPigeon.IMInitSDKParam.Builder()
            .setDomain("http://im.example:8080").setIdentityID("user-1").setGroupID("g1").setSign("sig")
            .setNickName("Ann").setNickId("7").setDevice("pixel").setHeadIcon("").setPhone("123")
            .setEmail("a@b.c").setLangType(2L).setSource("3").build()
        val replies = mutableListOf<Any?>()
        BasicMessageChannel(engine.dartExecutor.dartMessenger, prefix + "setupSDK", codec).send(arrayListOf(param)) { replies += it }
        BasicMessageChannel(engine.dartExecutor.dartMessenger, prefix + "getPlatformVersion", codec).send(null) { replies += it }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf(true), listOf("Not impl.")), replies)
        assertEquals(listOf("user-1", "Ann", "7", "2", "3", "http://im.example:8080"),
            listOf(LbeSdk.uid, LbeSdk.nickName, LbeSdk.nickId, LbeSdk.language, LbeSdk.source, LbeSdk.domain))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
