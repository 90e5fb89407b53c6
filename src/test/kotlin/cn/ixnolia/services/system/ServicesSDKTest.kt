/*
 * Checks what ServicesSDK settings do to the app. The language code sets the screens' locale and
 * the language-config header. The theme and night mode set the chat screen's colours. init
 * installs an uncaught-exception handler that opens CrashAct with the trace. close destroys every
 * opened screen and resets language and theme, so no setting carries over to the next test.
 */
package cn.ixnolia.services.system

import android.graphics.drawable.ColorDrawable
import cn.ixnolia.common.crash.CrashAct
import cn.ixnolia.services.system.activity.MainAct
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.activity.services.ServicesActTest
import cn.ixnolia.services.system.helper.AttrHelper
import cn.ixnolia.services.system.helper.Theme
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.HttpConfigs
import io.reactivex.observers.TestObserver
import java.util.Locale
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ServicesSDKTest {
    /**
     * Every activity a test builds is kept here so close can destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        screens.forEach { it.destroy() }
        ServicesSDK.setLanguageCode("")
        ServicesSDK.setTheme(null)
    }

    @Test
    fun languageGivesTheScreensLocaleAndTheRequestsHeader() {
        CsStandIn.connect()
        ServicesSDK.setLanguageCode("deu")
        val main = Robolectric.buildActivity(MainAct::class.java).also { screens += it }.setup().get()
        assertEquals(Locale.GERMAN, main.resources.configuration.locales[0])

        // A one-response MockWebServer receives the host check, so that request's header can be
        // read.
        val web = MockWebServer().apply { enqueue(MockResponse().setBody("ok")) }
        HttpConfigs.TEST_HOST = "127.0.0.1:${web.port}"
        // TEST_HOST now names the mock server, so the pin request goes there; the TestObserver
        // only subscribes, and its result is not checked.
        HttpCenter.pinHostStatus(HttpConfigs.TEST_HOST, TestObserver())
        assertEquals("deu", web.takeRequest().getHeader("language-config"))
        web.shutdown()
    }

    @Test
    fun themeAndDarkModeGiveTheChatsColours() {
        // Login on the shared server comes before the chat screen opens.
        ServicesActTest.login(CsStandIn.server, "theme@example.com")
        ServicesSDK.setTheme(Theme.Green)
        val open = { Robolectric.buildActivity(ServicesAct::class.java).also { screens += it }.setup().get() }
        val light = open()
        assertEquals(0xFF34A853.toInt(), AttrHelper.getColor(light, R.attr.colorPrimary))
        // The light screen expects 0xFFEDEDED as its root background and the dark one 0xFF000000,
        // while colorPrimary is the same in both.
        assertEquals(0xFFEDEDED.toInt(), (light.rootView.background as ColorDrawable).color)

        // The +night qualifier applies to screens built after it; the light activity already built
        // is left as it was.
        RuntimeEnvironment.setQualifiers("+night")
        val dark = open()
        assertEquals(0xFF34A853.toInt(), AttrHelper.getColor(dark, R.attr.colorPrimary))
        assertEquals(0xFF000000.toInt(), (dark.rootView.background as ColorDrawable).color)
    }

    @Test
    fun aThreadDyingOfAnExceptionOpensTheCrashScreenWithIt() {
        val app = RuntimeEnvironment.getApplication()
        ServicesSDK.init(app)
        // The default handler is called directly on the current thread instead of letting a thread
        // die.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val crash = shadowOf(app).nextStartedActivity
        assertEquals(CrashAct::class.java.name, crash.component!!.className)
        // The extra holds the whole trace, so only its opening is matched.
        assertTrue(crash.getStringExtra("Exception")!!.startsWith("java.lang.IllegalStateException: boom"))
    }
}
