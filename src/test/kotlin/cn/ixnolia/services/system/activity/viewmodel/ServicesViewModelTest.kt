/*
 * Drives ServicesViewModel through a Robolectric activity and the CsStandIn chat server. login
 * signs a visitor in, and openChat attaches a new view model to a started screen and waits for its
 * first row. The tests then send text, let the server act, and poll dataList until the expected
 * rows or statuses appear. Every screen built is kept in screens and destroyed after the test, so
 * no chat from one test outlives it.
 */
package cn.ixnolia.services.system.activity.viewmodel

import androidx.appcompat.app.AppCompatActivity
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.adapter.AskQuicklyBean
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.http.data.ConfigParams
import cn.ixnolia.services.system.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import server.cs.CsServer

@RunWith(RobolectricTestRunner::class)
class ServicesViewModelTest {
    /**
     * Controllers of every screen a test opens; closeScreens destroys them all after each test.
     */
    private val screens = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun closeScreens() = screens.forEach { it.destroy() }

    private fun login(server: CsServer, email: String): Long {
        CsStandIn.connect(server)
        var done = false
        ServicesSDK.loginVisitor(email.substringBefore('@'), email, object : ServicesSDK.LoginBack {
            override fun success() {
                done = true
            }

            override fun failure(message: String?) {}
        })
        waitUntil { done }
        return server.userId(email)
    }

    /** The chat's view model as its screen joins it, once the websocket handshake has ended. */
    private fun openChat(before: (ServicesViewModel) -> Unit = {}): ServicesViewModel {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { screens += it }
        // The theme is set before setup, so the activity is created with it.
        screen.get().setTheme(R.style.Theme_CSSDK_LIGHT)
        screen.setup()
        val vm = ServicesViewModel()
        vm.activity = screen.get()
        // As a lifecycle observer, the view model follows the screen's lifecycle until
        // closeScreens destroys it.
        screen.get().lifecycle.addObserver(vm)
        // before runs ahead of initData, so subscriptions made there catch the first values the
        // subjects emit.
        before(vm)
        vm.initData()
        // The first row arrives once the chat has opened; the first test shows it is a
        // MessageGuessBean.
        waitUntil { vm.dataList.isNotEmpty() }
        return vm
    }

    /**
     * Only the user's own rows with exactly this text, so tests can count duplicates.
     */
    private fun ServicesViewModel.rows(text: String) = dataList.filter { it is MyMessageBean && it.message == text }

    @Test
    fun chatOpensWithConfigQuickQuestionsAndTheUsersHistory() {
        val server = CsStandIn.server
        val userId = login(server, "history@example.com")
        val first = openChat()
        assertTrue(first.dataList.single() is MessageGuessBean)
        first.sendTextMessage("How do I reset my password?", false)
        waitUntil { first.dataList.any { it is MessageRebootBean } }
        // The first screen is destroyed before the second openChat, so the second chat must load
        // the user's history from the server.
        screens.removeAt(0).destroy()

        var config: ConfigParams? = null
        var questions: List<*>? = null
        val vm = openChat { vm ->
            vm.configParamsSubject.subscribe { config = it }
            vm.askQuicklySubject.subscribe { questions = it }
        }
        waitUntil { questions != null }
        assertEquals("Customer Service", config?.title)
        assertEquals(listOf("How do I reset my password?"), questions?.map { (it as AskQuicklyBean).name })
        // The exact order of commands this user sent across both openings and the one message. Any
        // extra, missing or reordered frame fails the test.
        assertEquals(listOf(6, 7, 8, 6, 7), server.frames.filter { it.userId == userId }.map { it.command })
        val rows = vm.dataList
        assertTrue((rows[0] as MessageGuessBean).isGuessBean)
        // History brings the question back once; reloading it must not add a second copy.
        assertEquals(1, vm.rows("How do I reset my password?").size)
        assertEquals("Open Settings, then Security, then Reset password.", rows.filterIsInstance<MessageRebootBean>().single().message)
        assertTrue(rows.any { it is MessageDesBean && it.des == R.string.sdk_services_server_his_info })
    }

    @Test
    fun sentTextIsMarkedSentByItsEchoAndTheAgentsReplyJoinsTheList() {
        val server = CsStandIn.server
        val userId = login(server, "agent@example.com")
        val vm = openChat()
        server.join(userId)
        // Waits until the server's join reaches the view model, so the text is sent while an agent
        // is serving.
        waitUntil { vm.isInCustomerServing() }
        vm.sendTextMessage("Hello", false)
        val row = vm.rows("Hello").single()
        // Checked straight after sending, before the server's echo can arrive, so the row is still
        // SENDING.
        assertEquals(MessageSendStatus.SENDING, row.messageSendStatus)
        waitUntil { row.messageSendStatus == MessageSendStatus.SENT_SUCCEED }
        // The echo that marks the row sent also gives it a server id above zero.
        assertTrue(row.id > 0)

        server.say(userId, "Hi, how can I help?")
        waitUntil { vm.dataList.any { it is MessageServerBean && it.message == "Hi, how can I help?" } }
        // The agent's reply must not add a second copy of the user's row.
        assertEquals(1, vm.rows("Hello").size)
        assertEquals("Agent Lee", vm.servingCustomerName)
    }

    @Test
    fun unansweredTextIsMarkedFailedAfterTheAckTimeout() {
        // A private server rather than the shared one, because this test shuts it down.
        val server = CsServer().start()
        login(server, "lost@example.com")
        val vm = openChat()
        server.shutdown()
        vm.sendTextMessage("Anyone there?", false)
        val row = vm.rows("Anyone there?").single()
        // Waits longer than usual, since the row turns failed only after the acknowledgement
        // timeout runs out.
        waitUntil(8000) { row.messageSendStatus == MessageSendStatus.SENT_FAILED }
    }
}
