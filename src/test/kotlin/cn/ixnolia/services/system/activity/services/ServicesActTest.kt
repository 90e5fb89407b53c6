/*
 * Opens ServicesAct over a logged-in visitor and checks the chat history, agent rows, title layout
 * and emoji input. The companion's login, all and shown are shared with the other chat test
 * classes. login connects the SDK to a CsServer and blocks until the visitor login succeeds. all
 * flattens a view tree, and shown lays the window out at 1080×1920 before reading the chat list's
 * texts. open keeps each controller so close destroys it after the test.
 */
package cn.ixnolia.services.system.activity.services

import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.SpUtils
import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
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
import server.cs.CsServer

@RunWith(RobolectricTestRunner::class)
class ServicesActTest {
    private val screens = mutableListOf<ActivityController<ServicesAct>>()

    @After
    fun close() = screens.forEach { it.destroy() }

    companion object {
        /** Logs a visitor in the way the SDK's callers do; returns the user's id on [server]. */
        fun login(server: CsServer, email: String): Long {
            CsStandIn.connect(server)
            var done = false
            ServicesSDK.loginVisitor(email.substringBefore('@'), email, object : ServicesSDK.LoginBack {
                override fun success() { done = true }
                override fun failure(message: String?) {}
            })
            waitUntil { done }
            // Returns the server's id for this email, which tests pass to sent and the server
            // actions.
            return server.userId(email)
        }

        /** [view] and every view under it. */
        fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        /** The texts of the chat's rows, laid out at phone size first. */
        fun ServicesAct.shown(): List<CharSequence> {
            // A layout pass is needed so the RecyclerView binds its rows before they are read.
            window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            window.decorView.layout(0, 0, 1080, 1920)
            return all(binding.rvData).filterIsInstance<TextView>().map { it.text }
        }
    }

    private fun open(): ServicesAct = Robolectric.buildActivity(ServicesAct::class.java).also { screens += it }.setup().get()
        .also { act -> waitUntil { act.shown().isNotEmpty() } }

    private fun ServicesAct.shows(text: String) = shown().any { it.toString() == text }

    @Test
    fun chatShowsTheHistoryAndAnAgentsReply() {
        val server = CsStandIn.server
        val userId = login(server, "history-act@example.com")
        open().also { server.say(userId, "Earlier answer") }.also { act -> waitUntil { act.shows("Earlier answer") } }
        // Removes the first screen from the list before destroying it, so close does not destroy
        // it a second time.
        screens.removeAt(0).destroy()

        val act = open()
        waitUntil { act.shows("Earlier answer") }
        server.join(userId)
        server.say(userId, "An agent here")
        waitUntil { act.shows("An agent here") }
        // The second agent row hides its avatar and keeps the first one's column.
        assertEquals(1, all(act.binding.rvData).filter { it is TextView && it.text.toString() in setOf("Earlier answer", "An agent here") }.map { it.left }.distinct().size)

        // A title beside the left logo is laid out again once, not on every frame.
        repeat(2) { act.titleView!!.setModeAndLogo("Help", "", 3) }
        val title = act.titleView!!.requireViewById<View>(R.id.tv_title).apply { requestLayout() }
        var tasks = 0
        // Runs at most 20 main-looper tasks. The check below fails if layout is still requested
        // after them.
        while (title.isLayoutRequested && tasks++ < 20) shadowOf(Looper.getMainLooper()).runOneTask()
        assertFalse(title.isLayoutRequested)
    }

    @Test
    fun typedTextAndAnEmojiAreSentAndShownAndTheEmojiKeptAsRecent() {
        login(CsStandIn.server, "emoji-act@example.com")
        // Clears the stored recent emojis so the list starts from its default.
        SpUtils.getDefaultInstance().prefs.edit().remove("cs_sdk_emoji_list").commit()
        val act = open()
        // The caret is placed at 6, the end of "Hello ", so the emoji is inserted after it.
        act.binding.edtInput.apply { setText("Hello "); setSelection(6) }
        act.binding.imgEmoji.performClick()
        act.shown()
        val emojis = all(act.binding.flBottom).filterIsInstance<RecyclerView>().single()
        // "Recently used" with its eight, then "All emojis" and [::1::] first
        emojis.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        assertEquals("Hello [::1::]", act.binding.edtInput.text.toString())
        act.binding.tvSend.performClick()

        waitUntil { act.shows("Hello [::1::]") }
        val row = act.shown().first { it.toString() == "Hello [::1::]" } as Spanned
        // The emoji code in the row is drawn as exactly one ImageSpan.
        assertEquals(1, row.getSpans(0, row.length, ImageSpan::class.java).size)
        val recent = SpUtils.getDefaultInstance().getString("cs_sdk_emoji_list", "").split("|")
        assertEquals("[::1::]", recent.first())
        // The used emoji moves to the front and the list stays at eight entries.
        assertEquals(8, recent.size)
    }
}
