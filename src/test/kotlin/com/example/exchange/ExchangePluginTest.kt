/*
 * Starts MainActivity as the app's Flutter host and plays Dart's part by calling and answering
 * method channels on the engines' messengers. host clears plugins and cached engines left by
 * earlier tests and creates the androidx-startup provider. It also answers "app.exchange.open"
 * calls from the host side. call turns an asynchronous channel reply into a return value, and
 * started finds the intent launched for a given activity. Screens are destroyed in reverse order
 * after each test.
 */
package com.example.exchange

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.ui.AppSettings
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.waitUntil
import com.seltarel.im.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The exchange plugins as the app's Flutter host registers them, with Dart played on the engines' Dart side. */
@RunWith(RobolectricTestRunner::class)
class ExchangePluginTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private lateinit var dart: BinaryMessenger

    @Before
    fun host() {
        // Plugins of engines that earlier tests left attached would answer first.
        (InnerPlugin::class.java.getDeclaredField("openPlugins").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        FlutterEngineCache.getInstance().clear()
        // Creates the androidx-startup provider the way process start would, before MainActivity
        // is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens += it }.setup().get()
        dart = main.flutterEngine.dartExecutor.dartMessenger
        // Plays Dart on the main engine: getLanguageCode answers "deu" and every other method
        // answers the token map. Calls the AB Pay engine makes for auth or language end up here.
        MethodChannel(dart, "app.exchange.open").setMethodCallHandler { call, result ->
            result.success(if (call.method == "getLanguageCode") "deu" else mapOf("token" to "t-9"))
        }
    }

    @After
    fun close() = screens.reversed().forEach { it.destroy() }

    private fun call(messenger: BinaryMessenger, channel: String, method: String, args: Any? = null): Any? {
        // The test object itself marks "no answer yet", because null is a valid reply; the
        // identity check !== tells them apart. An error becomes "error: " plus its message, and
        // notImplemented becomes a fixed string.
        var answer: Any? = this
        MethodChannel(messenger, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = "error: $message" }
            override fun notImplemented() { answer = "not implemented" }
        })
        waitUntil { answer !== this }
        return answer
    }

    private fun started(cls: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == cls.name }

    @Test
    fun abPayOnItsCachedEngineGetsEventsAuthAndLanguageThenCloses() {
        // openABPay answers null, leaves an engine cached as "abpay_wallet" and starts
        // AbPayMainActivity.
        assertEquals(null, call(dart, "app.exchange.open", "openABPay"))
        val engine = FlutterEngineCache.getInstance().get("abpay_wallet")!!
        // Built from the intent that was actually started, so AB Pay gets the same extras it would
        // get in the app.
        val abPay = Robolectric.buildActivity(AbPayMainActivity::class.java, started(AbPayMainActivity::class.java))
            .also { screens += it }.setup().get()
        assertEquals(engine, abPay.flutterEngine)

        val wallet = engine.dartExecutor.dartMessenger
        val events = mutableListOf<Any?>()
        // Plays the wallet's Dart side by recording each event's arguments and answering null.
        MethodChannel(wallet, "app.exchange").setMethodCallHandler { call, result -> events += call.arguments; result.success(null) }
        call(dart, "app.exchange.open", "sendThirdEvent", mapOf("event" to "paid", "data" to mapOf("amount" to 5)))
        waitUntil { events.isNotEmpty() }
        assertEquals(mapOf("event" to "paid", "data" to mapOf("amount" to 5)), events.single())
        // The event goes to this app alone, and only this app reaches the AB Pay engine's receiver.
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.last { it.action == BasePlugin.ACTION_ON_THIRD_EVENT }.`package`)
        val receivers = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(BasePlugin.ACTION_ON_THIRD_EVENT) }
        // Every receiver for that action was registered as not exported.
        assertTrue(receivers.isNotEmpty() && receivers.all { it.flags and Context.RECEIVER_NOT_EXPORTED != 0 })

        // Calls from the wallet engine are answered by the handler host set on the main engine.
        assertEquals(mapOf("token" to "t-9"), call(wallet, "app.exchange", "getAuthInfo"))
        assertEquals("deu", call(wallet, "app.exchange", "getLanguageCode"))

        call(dart, "app.exchange.open", "popABPay")
        // popABPay must finish the AB Pay activity.
        waitUntil { abPay.isFinishing }
    }

    @Test
    fun openChatServiceLogsInAsUserOrVisitorAndOpensTheChat() {
        val server = CsStandIn.connect()
        val prefs = AppSettings.getAppSp().prefs
        val args = mapOf("nickname" to "Ann", "openId" to "open-7", "domains" to server.host, "deviceCode" to "dev-7", "language" to "en")
        // Without a visitor flag, openChatService logs in as a user with openId and answers null
        // once ServicesAct has started.
        assertEquals(null, call(dart, "app.exchange.open", "openChatService", args))
        started(ServicesAct::class.java)
        assertEquals(server.userId("open-7"), prefs.getLong("USER_USERID", -1))
        assertEquals("open-7", prefs.getString("CS_SDK_OPEN_ID", ""))
        assertTrue(prefs.getBoolean("KEY_USER_WJJ", false))
        assertEquals("dev-7", AppSettings.getDeviceSp().getString("CS_SDK_DEVICE_ID", ""))
        assertEquals("en", AppSettings.getLanguageSp().getString("KEY_LANGUAGE_CODE_CONIFG", ""))

        // With visitor true, openId is used as the visitor's email and the stored CS_SDK_OPEN_ID
        // is cleared.
        assertEquals(null, call(dart, "app.exchange.open", "openChatService", args + mapOf("visitor" to true, "openId" to "v7@example.com")))
        started(ServicesAct::class.java)
        assertEquals(server.userId("v7@example.com"), prefs.getLong("USER_USERID", -1))
        assertEquals("", prefs.getString("CS_SDK_OPEN_ID", ""))

        // An unreachable domain fails the call with an error that has a non-empty message.
        val failed = call(dart, "app.exchange.open", "openChatService", args + mapOf("domains" to "127.0.0.1:9")) as String
        assertTrue(failed, failed.startsWith("error: ") && failed.length > 7)
    }
}
