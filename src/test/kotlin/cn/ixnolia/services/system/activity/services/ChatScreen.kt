/*
 * Gives the chat tests their shared helpers. open builds and sets up a ServicesAct, records its
 * controller in screens so close destroys it after each test, and waits until the chat shows a
 * row. shows, sent and tap then read the chat's texts, the server's frames and click views.
 */
package cn.ixnolia.services.system.activity.services

import android.view.View
import android.widget.TextView
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.all
import cn.ixnolia.services.system.activity.services.ServicesActTest.Companion.shown
import cn.ixnolia.services.system.waitUntil
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import server.cs.CsServer

/** Opens ServicesAct (closed after each test) for the chat job tests. */
abstract class ChatScreen {
    /**
     * Holds every controller open has created, so close can destroy each one after the test.
     */
    private val screens = mutableListOf<ActivityController<ServicesAct>>()

    @After
    fun close() = screens.forEach { it.destroy() }

    fun open(): ServicesAct = Robolectric.buildActivity(ServicesAct::class.java).also { screens += it }.setup().get()
        .also { act -> waitUntil { act.shown().isNotEmpty() } }

    fun ServicesAct.shows(text: String) = shown().any { it.toString() == text }

    /** The payloads of the frames the user sent with this command. */
    fun CsServer.sent(userId: Long, command: Int) = frames.filter { it.userId == userId && it.command == command }.map { it.payload }

    /** Lays [root] out at phone size and clicks the view that shows [text] (or the row holding it). */
    fun tap(root: View, text: String) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // last picks the final match in tree order when a text appears twice, and throws if no
        // visible view shows the text.
        var view: View = all(root).filterIsInstance<TextView>().last { it.isShown && it.text.toString() == text }
        // Climbs the parents until one has a click listener, so tapping a label inside a clickable
        // row clicks the row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }
}
