/*
 * Checks the robot side of ServicesAct against CsStandIn.server. The screen's chips, guess cards,
 * thumbs and popup rows are tapped. Each test then waits for the server's answer text and checks
 * the command frames sent with sent(userId, command). The "more" popup is read through
 * Robolectric's latest popup window. The resend test relies on the server dropping messages past
 * its rate.
 */
package cn.ixnolia.services.system.activity.services

import android.view.View
import android.widget.TextView
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.login
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.dialog.WaitingForServingDialog
import cn.ixnolia.services.system.widget.ChatGuessView
import cn.ixnolia.services.system.widget.ProblemCategoryView
import cn.ixnolia.services.system.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's robot side: quick questions, guesses, answer ratings, the "more" window, resending. */
@RunWith(RobolectricTestRunner::class)
class ServicesActRobotTest : ChatScreen() {
    private val server = CsStandIn.server

    @Test
    fun aQuestionChipAsksItAndALineChipSwitchesToItsLine() {
        // Logged in by the host app (open id), the user gets every chip, the dedicated line too.
        CsStandIn.connect(server)
        var done = false
        // Unlike the visitor login in ServicesActTest, this login takes an open id, so the test
        // waits on its own done flag.
        ServicesSDK.login("Chip", "chip-open-id", "", 0, object : ServicesSDK.LoginBack {
            override fun success() { done = true }
            override fun failure(message: String?) {}
        }, 1)
        waitUntil { done }
        val act = open()
        // Both chips, the question and the line, must be bound before the taps.
        waitUntil { act.binding.rvAskQuickly.adapter!!.itemCount == 2 }
        tap(act.window.decorView, "How do I reset my password?")
        waitUntil { act.shows("Open Settings, then Security, then Reset password.") }
        tap(act.window.decorView, "VIP line")
        waitUntil { act.shows("You are now on the line: VIP line") }
        // Switching line sends command 43 with lineId 7, and the frame is looked up by the open
        // id's user.
        assertEquals(7, server.sent(server.userId("chip-open-id"), 43).single()!!.asJsonObject["lineId"].asInt)
    }

    @Test
    fun aGuessedQuestionIsAskedAndChangeBatchReplacesTheGuesses() {
        val userId = login(server, "guess@example.com")
        val act = open()
        // Lays the list out again on each call, so a later wait sees rebuilt guess cards.
        val guesses = { act.shown(); all(act.binding.rvData).filterIsInstance<ChatGuessView>().map { it.data.problemContent } }
        assertEquals(listOf("How do I reset my password?", "How do I change my nickname?", "Why was my account locked?"), guesses())
        tap(act.window.decorView, "Why was my account locked?")
        waitUntil { act.shows("After five wrong passwords the account is locked for 30 minutes.") }
        // A question asked from a guess card is sent with guessAskStatus 1.
        assertEquals(1, server.sent(userId, 8).single()!!.asJsonObject["guessAskStatus"].asInt)

        // The ll_guess view swaps the guess batch, which sends exactly one frame of command 9.
        all(act.binding.rvData).first { it.id == R.id.ll_guess }.performClick()
        waitUntil { guesses().firstOrNull() == "Where is my deposit?" }
        assertEquals(1, server.sent(userId, 9).size)
    }

    @Test
    fun aThumbUpRatesTheRobotsAnswerAndThePromptGoes() {
        login(server, "thumbs@example.com")
        val act = open()
        act.binding.edtInput.setText("How do I change my nickname?")
        act.binding.tvSend.performClick()
        waitUntil { act.shows("Did this answer help you?") }
        // isShown skips thumb views that are in the tree but not shown, for example in other rows.
        all(act.binding.rvData).first { it.id == R.id.img_good && it.isShown }.performClick()
        waitUntil { act.shows("Glad it helped!") && !act.shows("Did this answer help you?") }
    }

    @Test
    fun theMoreWindowPagesHotProblemsListsEachCategoryAsksAProblemAndCallsAHuman() {
        val userId = login(server, "more@example.com")
        val act = open()
        act.binding.imgMore.performClick()
        // The popup's root is fetched again on each call, so lookups see its current views.
        val more = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.rootView }
        // Reads the problem texts inside one popup section, chosen by its container id.
        val rows = { id: Int -> all(all(more()).first { it.id == id }).filterIsInstance<ProblemCategoryView>().map { it.data.problemContent } }
        waitUntil { rows(R.id.ll_root_hot).size == 3 && rows(R.id.ll_root2).size == 3 }
        // The greeting is built from the user name, which login takes from the email before "@".
        assertEquals("Hi,more", all(more()).filterIsInstance<TextView>().first { it.id == R.id.tv_name }.text.toString())
        assertEquals("Where is my deposit?", rows(R.id.ll_root_hot).first())
        assertEquals("How do I reset my password?", rows(R.id.ll_root2).first())
        all(more()).first { it.id == R.id.ll_refresh }.performClick()
        // Refresh pages the hot list, so a different problem comes first.
        waitUntil { rows(R.id.ll_root_hot).first() == "How do I reset my password?" }
        // Tapping a category replaces the second section with that category's problems.
        tap(more(), "Payment")
        waitUntil { rows(R.id.ll_root2).first() == "Where is my deposit?" }
        tap(more(), "How long does a withdrawal take?")
        waitUntil { act.shows("Withdrawals take up to 24 hours.") }

        act.binding.imgMore.performClick()
        all(more()).first { it.id == R.id.ll_server }.performClick()
        // "Call a human" from the popup sends one frame of command 14 and opens the waiting
        // dialog.
        waitUntil { ShadowDialog.getLatestDialog() is WaitingForServingDialog }
        assertEquals(1, server.sent(userId, 14).size)
    }

    @Test
    fun aFailedMessageIsSentAgainFromItsIcon() {
        login(server, "resend@example.com")
        val act = open()
        // The server takes ten messages in five seconds; the eleventh gets no echo and fails.
        repeat(11) {
            act.binding.edtInput.setText("m$it")
            act.binding.tvSend.performClick()
        }
        val row = act.viewModel.dataList.first { it is MyMessageBean && it.message == "m10" }
        // The longer wait of 9000 covers the server's five-second window before the send fails.
        waitUntil(9000) { row.messageSendStatus == MessageSendStatus.SENT_FAILED }
        // last takes the newest failed icon, which belongs to m10, the only failed row.
        val icon = { all(act.binding.rvData).last { it.id == R.id.sentFailedICon } }
        // Called only to lay the rows out before the icon is read.
        act.shows("m10")
        assertEquals(View.VISIBLE, icon().visibility)
        icon().performClick()
        waitUntil { row.messageSendStatus == MessageSendStatus.SENT_SUCCEED }
        // The resend succeeds and the row gets a positive id from the server.
        assertTrue(row.id > 0)
    }
}
