/*
 * Checks the OkHttp client that HttpClientFactory builds, against a MockWebServer. One call must
 * carry the JSON body, the content type, the saved language code and the extra headers. A second
 * call, made after the saved code is cleared, must send the system language. Another test checks
 * that body logging depends on the app's debuggable flag.
 */
package cn.ixnolia.common.network

import android.content.pm.ApplicationInfo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.AppSettings
import app.util.AppContext
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AndroidJUnit4::class)
class HttpClientFactoryTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sendsJsonBodyLanguageAndExtraHeaders() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // Two responses are queued, one for each call the test makes.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val language = AppSettings.getLanguageSp()
        language.putString("KEY_LANGUAGE_CODE_CONIFG", "fra")
        val client = HttpClientFactory().apply { headers = mapOf("token" to "t1") }.createClient()

        val body = JsonBodyCreator.createBody(mapOf("userName" to "u", "type" to 2))
        client.newCall(Request.Builder().url(server.url("/login")).post(body).build()).execute().close()
        val first = server.takeRequest()
        // mapOf keeps insertion order, so the keys appear in that order, and the Int stays a JSON
        // number.
        assertEquals("""{"userName":"u","type":2}""", first.body.readUtf8())
        assertEquals("application/json; charset=utf-8", first.getHeader("Content-Type"))
        assertEquals("fra", first.getHeader("language-config"))
        assertEquals("t1", first.getHeader("token"))

        // The same client reads the language store again for each request, so the cleared code
        // shows at once as the system's "en".
        language.putString("KEY_LANGUAGE_CODE_CONIFG", "")
        client.newCall(Request.Builder().url(server.url("/config")).build()).execute().close()
        assertEquals("en", server.takeRequest().getHeader("language-config"))
    }

    @Test
    fun onlyADebuggableBuildLogsBodies() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // Builds a new client on each call and reads the level of its single logging interceptor,
        // so the level reflects the flags at build time.
        val level = { HttpClientFactory().createClient().interceptors.filterIsInstance<HttpLoggingInterceptor>().single().level }
        // Clearing and then setting FLAG_DEBUGGABLE on the application's info is the only change
        // between the two checks.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertEquals(HttpLoggingInterceptor.Level.NONE, level())
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertEquals(HttpLoggingInterceptor.Level.BODY, level())
    }
}
