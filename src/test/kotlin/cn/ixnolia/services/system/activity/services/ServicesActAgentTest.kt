/*
 * Drives ServicesAct against a CsServer through a human-agent chat. Each test logs a user in,
 * opens the screen, makes the server act (queue, join, say, typing, read, recall, rating request)
 * and waits for the screen to react. The test then checks the frames the app sent back with
 * sent(userId, command). dialog() blocks until the newest Robolectric dialog has the wanted type
 * and is showing, so later server events can swap which dialog a test gets. Most tests share
 * CsStandIn.server and keep their users apart by using distinct emails.
 */
package cn.ixnolia.services.system.activity.services

import android.app.Activity
import android.content.ClipboardManager
import android.text.Selection
import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.toast.TimedToast
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.ComplainActivity
import cn.ixnolia.services.system.activity.viewmodel.ComplaintReasonItem
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.login
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.bean.MessageSendStatus
import cn.ixnolia.services.system.bean.MessageServerTypingBean
import cn.ixnolia.services.system.dialog.EnterLineDialog
import cn.ixnolia.services.system.dialog.ServreEndDialog
import cn.ixnolia.services.system.dialog.ServreEvaDialog
import cn.ixnolia.services.system.dialog.WaitingForServingDialog
import cn.ixnolia.services.system.helper.ServerEvaType
import cn.ixnolia.services.system.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.cs.CsServer

/** The chat with a human agent: queue, lines, typing and reads, ending and rating, own messages, complaints. */
@RunWith(RobolectricTestRunner::class)
class ServicesActAgentTest : ChatScreen() {
    /**
     * The server shared by most tests, with each test logging in its own email.
     */
    private val server = CsStandIn.server

    private inline fun <reified T> dialog(): T {
        // Waits on the latest dialog, not on any shown one, so an earlier dialog of the same type
        // that is still open does not satisfy the wait.
        waitUntil { ShadowDialog.getLatestDialog().let { it is T && it.isShowing } }
        return ShadowDialog.getLatestDialog() as T
    }

    @Test
    fun askingForAHumanQueuesInADialogThatCancelsAndWarnsBeforeLeaving() {
        // This test starts its own CsServer instead of the shared one, and login connects the SDK
        // to it.
        val server = CsServer().start()
        val userId = login(server, "queue@example.com")
        val act = open()
        // The tv_server view inside the chat list asks for a human, which opens the waiting
        // dialog.
        all(act.binding.rvData).first { it.id == R.id.tv_server }.performClick()
        var waiting = dialog<WaitingForServingDialog>()
        // Before the server sends any queue update, the dialog shows position 1 of 1.
        assertEquals("You are number [1] in the queue, [1] people are waiting", waiting.binding.tipsView.text)
        // A server update to position 3 of 10 rewrites the tips text in the dialog that is already
        // open.
        server.queue(userId, 3, 10)
        waitUntil { waiting.binding.tipsView.text == "You are number [3] in the queue, [10] people are waiting" }
        waiting.binding.confirmButton.performClick()
        // While queued, text stays in the box and the dialog comes back.
        act.binding.edtInput.setText("Hello?")
        act.binding.tvSend.performClick()
        assertTrue(waiting.isShowing)
        assertEquals("Hello?", act.binding.edtInput.text.toString())
        waiting.binding.cancelButton.performClick()
        // Cancelling takes the user off the server's queue. The same send after that goes through
        // and the text appears in the chat.
        waitUntil { !server.isQueued(userId) }
        act.binding.tvSend.performClick()
        waitUntil { act.shows("Hello?") }

        // Queues the user again so the back-press path can be checked. dialog() waits for the new
        // waiting dialog.
        server.queue(userId, 1, 1)
        waiting = dialog()
        waiting.binding.confirmButton.performClick()
        // Pressing back while queued opens a second WaitingForServingDialog titled "Notice".
        // Confirming it finishes the screen and leaves the queue.
        act.onBackPressed()
        val warning = dialog<WaitingForServingDialog>()
        assertEquals("Notice", warning.binding.titleView.text)
        warning.binding.confirmButton.performClick()
        assertTrue(act.isFinishing)
        waitUntil { !server.isQueued(userId) }
    }

    @Test
    fun offeredLinesOpenTheirDialogAndTheChosenOnesAreSent() {
        val userId = login(server, "lines@example.com")
        open()
        server.offerLines(userId)
        val lines = dialog<EnterLineDialog>()
        // Start with no line chosen does nothing, and the dialog stays open.
        lines.binding.startButton.performClick()
        assertTrue(lines.isShowing)
        tap(lines.window!!.decorView, "Payment")
        lines.binding.startButton.performClick()
        waitUntil { server.sent(userId, 40).isNotEmpty() }
        // The frame holds only the tapped line's id, which is 2 for "Payment" here.
        assertEquals("[2]", server.sent(userId, 40).single()!!.asJsonObject["categoryIds"].toString())
        // Once the line is chosen, the user is queued and the waiting dialog appears.
        dialog<WaitingForServingDialog>()
    }

    @Test
    fun typingShowsBothWaysAndReadsAreSentAndShown() {
        val userId = login(server, "typing@example.com")
        val act = open()
        act.binding.edtInput.setText("a")
        server.join(userId)
        waitUntil { act.viewModel.isInCustomerServing() }
        // Typing goes out only while an agent serves.
        assertTrue(server.sent(userId, 19).isEmpty())
        // A lambda, so each wait reads the current list again.
        val typingRow = { act.viewModel.dataList.any { it is MessageServerTypingBean } }
        server.typing(userId, true)
        waitUntil { typingRow() }
        // The typing row right after the guess card gets a time label: the time it arrived.
        assertFalse(act.shown().any { it.contains("1970") })
        server.typing(userId, false)
        waitUntil { !typingRow() }

        act.binding.edtInput.setText("Hi")
        // Text typed while an agent serves marks the user as typing on the server. Sending clears
        // that, and the own row is labelled "Unread".
        waitUntil { server.isTyping(userId) }
        act.binding.tvSend.performClick()
        waitUntil { !server.isTyping(userId) && act.shows("Unread") }

        val said = server.say(userId, "Anything else?")
        waitUntil { act.shows("Anything else?") && server.sent(userId, 17).isNotEmpty() }
        // The agent's new message is marked read with command 17, and the frame carries exactly
        // its id. The server's read then turns the label into "Read".
        assertEquals("[$said]", server.sent(userId, 17).single()!!.asJsonObject["messageIds"].toString())
        server.read(userId)
        waitUntil { act.shows("Read") }
    }

    @Test
    fun theAgentIsRatedAndTheUserEndsTheServiceWhichClosesTheScreen() {
        val userId = login(server, "end@example.com")
        val act = open()
        server.join(userId)
        // The title bar's right view ends the service. It becomes visible only after an agent
        // joins.
        val end = act.titleView!!.getRightRootView()
        waitUntil { end.visibility == View.VISIBLE }
        val rating = server.askRating(userId)
        val eva = dialog<ServreEvaDialog>()
        eva.binding.imgGood.performClick()
        // A thumb-up alone leaves confirm disabled. Choosing the solved option enables it.
        assertFalse(eva.binding.tvConfirm.isEnabled)
        eva.binding.tvSolve.performClick()
        eva.binding.tvConfirm.performClick()
        // The server stores GOOD for this rating request, and the rating prompt leaves the chat.
        waitUntil { server.commentStatus(userId, rating) == ServerEvaType.GOOD.type && !act.shows("Please rate this service") }

        end.performClick()
        dialog<ServreEndDialog>().binding.tvYes.performClick()
        waitUntil { act.isFinishing }
        // No end dialog is left showing once the screen finishes.
        assertTrue(ShadowDialog.getShownDialogs().none { it is ServreEndDialog && it.isShowing })
    }

    @Test
    fun ownMessagesAreCopiedRecalledOrDeletedAndAnAgentsRecallRemovesItsMessage() {
        val userId = login(server, "recall@example.com")
        val act = open()
        listOf("first", "second", "third").forEach {
            act.binding.edtInput.setText(it)
            act.binding.tvSend.performClick()
        }
        waitUntil { act.viewModel.dataList.count { it.messageSendStatus == MessageSendStatus.SENT_SUCCEED } == 3 }
        // The selection menu of a message's text, its first three characters selected and the
        // handles then dragged across, so that the selection runs backwards; an item runs as the
        // user picks it.
        fun pick(text: String, item: Int): Boolean {
            // Called for its layout side effect, so the rows exist as views before they are
            // searched.
            act.shown()
            val view = all(act.binding.rvData).filterIsInstance<TextView>().first { it.text.toString() == text }
            assertTrue(view.isTextSelectable)
            Selection.setSelection(view.text as Spannable, 0, 3)
            // The second call swaps the ends, giving anchor 3 and focus 0, which is a backwards
            // selection of the same three characters.
            Selection.setSelection(view.text as Spannable, 3, 0)
            val mode = view.startActionMode(view.customSelectionActionModeCallback)!!
            val menuItem = mode.menu.findItem(item)
            // Hidden items are not run, so pick returns false and changes nothing when the option
            // is not offered.
            if (menuItem.isVisible) view.customSelectionActionModeCallback.onActionItemClicked(mode, menuItem)
            return menuItem.isVisible
        }
        pick("first", R.id.menu_copy)
        val clipboard = act.getSystemService(ClipboardManager::class.java)!!
        // Copy takes only the selected "fir", not the whole message.
        assertEquals("fir", clipboard.primaryClip!!.getItemAt(0).text)
        pick("first", R.id.menu_recall)
        // Recall replaces the row with a notice. Delete below removes the row and shows no notice.
        waitUntil { act.shows("A message was recalled") && !act.shows("first") }
        pick("second", R.id.menu_del)
        waitUntil { !act.shows("second") }
        // Past the recall limit (the server's withdrawTime, 2 minutes) recall is not offered.
        act.viewModel.dataList.first { it.message == "third" }.time -= 3 * 60_000
        // The row's time is moved three minutes back, past the two-minute limit, so the recall
        // item is hidden.
        assertFalse(pick("third", R.id.menu_recall))

        server.join(userId)
        val said = server.say(userId, "Oops")
        waitUntil { act.shows("Oops") }
        // The agent's recall names its message by id, and that row leaves the chat.
        server.recall(userId, said)
        waitUntil { !act.shows("Oops") }
    }

    @Test
    fun aComplaintWhileServedCommitsAReasonAndIsSent() {
        val userId = login(server, "complain@example.com")
        val act = open()
        val entry = all(act.binding.flBottom).first { it.id == R.id.img_complain }
        // The complaint entry stays hidden until an agent serves.
        assertEquals(View.GONE, entry.visibility)
        server.join(userId)
        waitUntil { entry.visibility == View.VISIBLE }
        entry.performClick()
        // The click starts ComplainActivity for a result. Robolectric does not launch it, so the
        // test builds it from the recorded intent.
        waitUntil { shadowOf(act).peekNextStartedActivityForResult() != null }
        val started = shadowOf(act).nextStartedActivityForResult
        val complain = Robolectric.buildActivity(ComplainActivity::class.java, started.intent).setup().get()
        // The server offers three reasons.
        waitUntil { complain.binding.reasonListView.childCount == 3 }
        // No reason chosen: nothing is committed.
        complain.binding.commitButton.performClick()
        assertFalse(complain.isFinishing)
        // A rebuilt list holds no earlier choice, and shows a reason that comes checked.
        val reasons = complain.binding.reasonListView
        tap(complain.window.decorView, "Impolite")
        // Replacing the list drops the earlier "Impolite" choice, so after tapping "Late" the
        // checked id is 7.
        reasons.setupItemList(listOf(ComplaintReasonItem(7, "Late")))
        tap(complain.window.decorView, "Late")
        assertEquals(7L, reasons.checkedId)
        // An item created as checked shows the checked drawable as soon as the list is built.
        reasons.setupItemList(listOf(ComplaintReasonItem(8, "Rude", true)))
        assertEquals(R.mipmap.cs_sdk_ic_complaint_reason_checked,
            shadowOf(reasons.getChildAt(0).requireViewById<ImageView>(R.id.checkView).drawable).createdFromResId)
        complain.viewModel.fetchReasonItemList()
        // Fetching again reloads the three server reasons and clears the checked id to null.
        waitUntil { reasons.childCount == 3 && reasons.checkedId == null }
        tap(complain.window.decorView, "Impolite")
        complain.binding.reasonView.setText("Too slow")
        complain.binding.commitButton.performClick()
        assertTrue(complain.isFinishing)
        // Hands ComplainActivity's result back to the chat by hand, since Robolectric does not
        // deliver it.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(complain).resultIntent)
        waitUntil { server.sent(userId, 18).isNotEmpty() }
        // The frame sends the chosen reason id, 2 for "Impolite", with the typed text.
        assertEquals("""{"id":2,"content":"Too slow"}""", server.sent(userId, 18).single().toString())

        // The next complaint waits for this one.
        entry.performClick()
        // A second complaint before this one is handled shows a TimedToast instead of opening the
        // screen.
        waitUntil { (ShadowToast.getLatestToast() as? TimedToast)?.textView?.text == "Your complaint is being processed" }
    }
}
