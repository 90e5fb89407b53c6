/*
 * Checks LoginViewModel's password and visitor logins against the CsStandIn server. Results are
 * read both from the view model's uiState and from the app's shared preferences. Each test
 * connects the server first and then calls a login method. Logins finish asynchronously, so every
 * check polls with waitUntil before asserting.
 */
package cn.ixnolia.services.system.activity.viewmodel

import app.ui.AppSettings
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.activity.uistatus.LoginStatus
import cn.ixnolia.services.system.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * A getter, so every use fetches AppSettings' prefs afresh and never holds an older instance.
     */
    private val prefs get() = AppSettings.getAppSp().prefs
    /**
     * The safe cast yields null while uiState holds anything other than a LoginStatus, so the
     * waits treat that as not yet done.
     */
    private fun LoginViewModel.status() = uiState.value as? LoginStatus

    @Test
    fun passwordAndVisitorLoginsStoreTheUserAndToken() {
        val server = CsStandIn.connect()
        val vm = LoginViewModel()
        vm.loginUser("demo", "demo123", 0)
        waitUntil { vm.status()?.isLoginSuccess == true }
        assertEquals(server.userId("demo"), prefs.getLong("USER_USERID", -1))
        assertEquals("Demo", prefs.getString("USER_USERNAME", ""))
        val token = prefs.getString("USER_KEY_TOKEN", "")!!
        assertNotEquals("", token)

        vm.loginVisitor("Guest", "guest@example.com")
        // Waits on the stored name, not on isLoginSuccess, because that flag is already true from
        // the first login.
        waitUntil { prefs.getString("USER_USERNAME", "") == "Guest" }
        assertEquals(true, vm.status()?.isLoginSuccess)
        assertEquals(server.userId("guest@example.com"), prefs.getLong("USER_USERID", -1))
        // A different token shows that the visitor login replaced the token stored by the password
        // login.
        assertNotEquals(token, prefs.getString("USER_KEY_TOKEN", ""))
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessage() {
        CsStandIn.connect()
        // Read before the failing login, so the last assertion shows that a failed login leaves
        // the stored token as it was.
        val token = prefs.getString("USER_KEY_TOKEN", "")
        val vm = LoginViewModel()
        vm.loginUser("demo", "demo321", 0)
        waitUntil { vm.status()?.msg?.isNotEmpty() == true }
        assertEquals(false, vm.status()?.isLoginSuccess)
        assertEquals("Wrong user name or password", vm.status()?.msg)
        assertEquals(token, prefs.getString("USER_KEY_TOKEN", ""))
    }
}
