/*
 * Walks the login screens against the shared server. The demo button on MainAct opens LoginAct,
 * and a password login opens the chat. The visitor path from LoginAct through VisitorAct opens the
 * chat too. Each login test then checks that the stored user id is the one the server gave that
 * account.
 */
package cn.ixnolia.services.system.activity.login

import android.app.Activity
import app.ui.AppSettings
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.activity.MainAct
import cn.ixnolia.services.system.activity.services.ServicesAct
import cn.ixnolia.services.system.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginActTest {
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun close() = screens.forEach { it.destroy() }

    /**
     * Builds and fully sets up one activity, and records its controller so close destroys it.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).also { screens += it }.setup().get()

    /**
     * Waits until the activity has started another, since the start can come after background
     * work, then checks the class that was started.
     */
    private fun Activity.opens(cls: Class<*>) {
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(cls.name, shadowOf(this).nextStartedActivity.component!!.className)
    }

    @Test
    fun demoPageOpensLoginAndAPasswordLoginOpensTheChat() {
        val server = CsStandIn.connect()
        val main = open(MainAct::class.java)
        main.binding.btnDemo.performClick()
        main.opens(LoginAct::class.java)

        val login = open(LoginAct::class.java)
        login.binding.edtUser.setText("demo")
        login.binding.edtPd.setText("d")
        assertFalse(login.binding.btnLogin.isEnabled)
        login.binding.edtPd.setText("demo123")
        login.binding.btnLogin.performClick()
        login.opens(ServicesAct::class.java)
        // USER_USERID in the app store must hold the server's id; the -1 default would mean
        // nothing was stored.
        assertEquals(server.userId("demo"), AppSettings.getAppSp().prefs.getLong("USER_USERID", -1))
    }

    @Test
    fun visitorLoginFromTheLoginPageOpensTheChat() {
        val server = CsStandIn.connect()
        // Robolectric only records started activities, so VisitorAct is checked as the next one
        // started and then built separately.
        open(LoginAct::class.java).apply { binding.llVisitor.performClick() }.opens(VisitorAct::class.java)
        val visitor = open(VisitorAct::class.java)
        visitor.binding.edtUser.setText("Vera")
        visitor.binding.edtPd.setText("vera@example.com")
        visitor.binding.btnLogin.performClick()
        visitor.opens(ServicesAct::class.java)
        assertEquals(server.userId("vera@example.com"), AppSettings.getAppSp().prefs.getLong("USER_USERID", -1))
    }
}
